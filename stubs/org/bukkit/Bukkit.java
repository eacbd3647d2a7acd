// Stand-in for the Bukkit API (see README): static access to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * This lookup is case-sensitive, unlike Bukkit's, which ignores case.
	 */
	public static Player getPlayerExact(String name) {
		return server.players.get(name);
	}
}
