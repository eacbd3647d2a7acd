/*
 * Lets a player with the commandwatcher.cw permission turn watching on or off, either for
 * themselves with no arguments or for an online player named as the one argument, or list everyone
 * watching with "List". Each toggle adds or removes a name in the plugin's shared enabled list,
 * sends messages taken from the config, and then writes the whole list to Enabled.CW-Enabled and
 * saves. Senders that are not players get an error and change nothing.
 */
package me.nite.commandwatcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CwCmd implements CommandExecutor {
	/**
	 * Shared plugin that supplies the config and the enabled list this command edits.
	 */
	Main plugin;

	public CwCmd(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player)sender;
			if (!player.hasPermission("commandwatcher.cw")) {
				// Config messages have '&' swapped for '§' so colour codes render, and %sender% is
				// filled with the caller's name.
				player.sendMessage(plugin.getConfig().getString("No-Permission").replace('&', '§').replace("%sender%", player.getName()));
				return true;
			}
			if (args.length == 0) {
				// Presence in the list decides the action, so each plain /cw flips the caller's
				// state.
				if (!plugin.enabled.contains(player.getName())) {
					plugin.enabled.add(player.getName());
					player.sendMessage(plugin.getConfig().getString("Enabled-Self").replace('&', '§').replace("%sender%", player.getName()));
					// If the Enabled section is missing, the null section throws, and the catch
					// creates the section and repeats the write and save.
					try {
						plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
						plugin.saveConfig();
					} catch (NullPointerException e) {
						plugin.getConfig().createSection("Enabled");
						plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
						plugin.saveConfig();
					}
				} else {
					plugin.enabled.remove(player.getName());
					player.sendMessage(plugin.getConfig().getString("Disabled-Self").replace('&', '§').replace("%sender%", player.getName()));
					try {
						plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
						plugin.saveConfig();
					} catch (NullPointerException e) {
						plugin.getConfig().createSection("Enabled");
						plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
						plugin.saveConfig();
					}
				}
			}
			if (args.length == 1) {
				// "List" is checked case-insensitively before any name lookup, so it is never
				// treated as a player name here.
				if (args[0].equalsIgnoreCase("List")) {
					player.sendMessage("§7Currently §e" + plugin.enabled.size() + " Player(s) §7have CommandWatcher enabled!");
					// The list's own text form, for example "[Alex, Sam]", loses its brackets to
					// read "Alex, Sam"; an empty list prints nothing after the label.
					player.sendMessage("§7Enabled: §e" + plugin.enabled.toString().replace("]", "").replace("[", ""));
					return true;
				}
				try {
					// An offline or unknown target yields null and ends in the catch below
					Player target = Bukkit.getPlayerExact(args[0]);
					if (!plugin.enabled.contains(target.getName())) {
						plugin.enabled.add(target.getName());
						// The target's message names who made the change, and the sender's message
						// names whose state changed.
						target.sendMessage(plugin.getConfig().getString("Enabled-Other-Target").replace('&', '§').replace("%sender%", player.getName()).replace("%target%", target.getName()));
						player.sendMessage(plugin.getConfig().getString("Enabled-Other-Sender").replace('&', '§').replace("%sender%", player.getName()).replace("%target%", target.getName()));
						
						try {
							plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
							plugin.saveConfig();
						} catch (NullPointerException e) {
							plugin.getConfig().createSection("Enabled");
							plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
							plugin.saveConfig();
						}
					} else {

						plugin.enabled.remove(target.getName());
						target.sendMessage(plugin.getConfig().getString("Disabled-Other-Target").replace('&', '§').replace("%sender%", player.getName()).replace("%target%", target.getName()));
						player.sendMessage(plugin.getConfig().getString("Disabled-Other-Sender").replace('&', '§').replace("%sender%", player.getName()).replace("%target%", target.getName()));
						try {
							plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
							plugin.saveConfig();
						} catch (NullPointerException e) {
							plugin.getConfig().createSection("Enabled");
							plugin.getConfig().getConfigurationSection("Enabled").set("CW-Enabled", plugin.enabled);
							plugin.saveConfig();
						}
					}
				} catch (NullPointerException e) {
					player.sendMessage(ChatColor.RED + "Player can not be found!");
				}
			}
		} else {
			sender.sendMessage("§4Error§f: §7You must be a player to execute this command!");
			return true;
		}
		// Reached for no arguments and one argument as well, which are handled above; only more
		// than one argument returns false, so that Bukkit shows the usage text.
		return args.length < 2;
	}
}
