package me.nite.commandwatcher;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * These fields run during construction, before onEnable, so the executor and listener hold
	 * this instance before its config is loaded.
	 */
	public CwCmd cwCommand = new CwCmd(this);
	public CmdListener cmdListener = new CmdListener(this);
	
	/**
	 * Holds the names of all players who have watching on, online or not; every toggle writes the
	 * whole list back to the config.
	 */
	public ArrayList<String> enabled = new ArrayList<String>();
	
	@Override
	public void onEnable() {
		/**
		 * Set up config
		 */
		setUpConfig();
		/**
		 * Get plugin manager
		 */
		PluginManager pm = getServer().getPluginManager();
		
		/**
		 * Register commands
		 */
		getCommand("cw").setExecutor(cwCommand);
		
		/**
		 * Register events
		 */
		pm.registerEvents(cmdListener, this);
		
		
		
		// Restore the whole saved list, so that offline watchers keep their state on the next save
		// and watch again when they join.
		try {
			enabled.addAll(getConfig().getConfigurationSection("Enabled").getStringList("CW-Enabled"));
		} catch (NullPointerException e) {
			getConfig().createSection("Enabled");
		}
	}
	
	@Override
	public void onDisable() {
	}
	
	public void setUpConfig() {
		File resetFile = new File(getDataFolder(), "config.yml");
		// Defaults are written only when no config file exists, so an existing file missing some
		// keys keeps those keys unset.
		if (resetFile.exists()) {
			return;
		}
		if (!resetFile.exists()) {
			// Defaults are written only on first run; all messages use '&' colour codes.
			getConfig().set("Format", "&7[&6CW&7] %sender% &7 &6&o| &e%command%");
			getConfig().set("Enabled-Self", "&aSuccess&f: &7CommandWatcher &aenabled&7!");
			getConfig().set("Enabled-Other-Target", "&aSuccess&f: &7CommandWatcher &aenabled &7by: &e%sender%");
			getConfig().set("Enabled-Other-Sender", "&aSuccess&f: &7CommandWatcher &aenabled &7for: &e%target%");
			getConfig().set("Disabled-Self", "&aSuccess&f: &7CommandWatcher &cdisabled&7!");
			getConfig().set("Disabled-Other-Target", "&aSuccess&f: &7CommandWatcher &cdisabled &7by: &e%sender%");
			getConfig().set("Disabled-Other-Sender", "&aSuccess&f: &7CommandWatcher &cdisabled &7for: &e%target%");
			getConfig().set("No-Permission", "&4Error&f: &7You do not have the correct permission to do this!");
			saveConfig();
			try {
				// saveConfig has already written the file, so this call normally finds it present.
				resetFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
