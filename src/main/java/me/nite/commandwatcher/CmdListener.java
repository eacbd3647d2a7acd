/*
 * Relays commands from players lacking commandwatcher.exempt to online players whose names are in
 * plugin.enabled, building each line from the config's Format template.
 */
package me.nite.commandwatcher;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CmdListener implements Listener {

	Main plugin;

	public CmdListener(Main plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent event) {

		Player player = event.getPlayer();

		if (!player.hasPermission("commandwatcher.exempt")) {
			for (Player oP : Bukkit.getOnlinePlayers()) {

				if (plugin.enabled.contains(oP.getName())) {
					if (oP.getPlayer().getName() == player.getName()) {
					} else {
						// Ampersands in the template become § colour codes before %sender% and
						// %command% are filled in, so an & typed inside the command itself stays
						// as typed.
						oP.sendMessage(
								plugin.getConfig().getString("Format").replace('&', '§').replace("%sender%", player.getName()).replace("%command%", event.getMessage()));
					}
				}
			}
		}
	}

}
