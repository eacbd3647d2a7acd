package me.nite.commandwatcher;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Built at field initialisation, so the listeners hold this instance before onEnable runs.
	 */
	public CwCmd cwCommand = new CwCmd(this);
	public CmdListener cmdListener = new CmdListener(this);
	/**
	 * Names of players currently watching commands; held only in memory, so it empties on restart.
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

	}

	@Override
	public void onDisable() {
	}

	public void setUpConfig() {

		File resetFile;
		resetFile = new File(getDataFolder(), "config.yml");

		// An existing config.yml is left untouched, so keys added later never reach older files.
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
