/*
 * Relays the full text of each command typed by a player without the commandwatcher.exempt
 * permission to every online player whose name is in plugin.enabled, as a fixed-format chat line.
 */
package me.nite.commandwatcher;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CmdEvent implements Listener {

	Main plugin;

	public CmdEvent(Main plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent event) {

		Player player = event.getPlayer();

		if (!player.hasPermission("commandwatcher.exempt")) {
			for (Player oP : Bukkit.getOnlinePlayers()) {

				// Watchers are matched by name only, so an enabled sender also receives their own
				// command.
				if (plugin.enabled.contains(oP.getName())) {
					oP.sendMessage("§7[§6CW§7] §7" + player.getName() + " §6§o| §e" + event.getMessage());
				}
			}
		}
	}
}
