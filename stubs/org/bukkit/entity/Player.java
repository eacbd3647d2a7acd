// Stand-in for the Bukkit API (see README): an online player with the permissions the server gave it.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final List<String> permissions;

	public Player(String name, PrintStream out, List<String> permissions) {
		super(name, out);
		this.permissions = permissions;
	}

	public Player getPlayer() {
		return this;
	}

	/**
	 * Only the listed names count here. Bukkit also applies operator status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
