// Stand-in for the Bukkit API (see README): the colour codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {

	RED;

	@Override
	public String toString() {
		return "§c";
	}
}
