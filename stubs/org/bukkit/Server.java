// Stand-in for the server that loads the plug-in (see README): it enables the plug-in that plugin.yml
// names, with the players given as arguments (Name or Name:perm1,perm2) online, then runs the lines
// "<name> <text>" or "console /<command>" from standard input, printing each message as [Name] message.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server, which is an interface, this is a class that reads typed lines and
 * dispatches them itself.
 */
public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final File pluginsFolder;
	private final PrintStream out;

	public Server(File pluginsFolder, PrintStream out, String... players) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		for (String player : players) {
			String[] parts = player.split(":", 2);
			List<String> permissions = parts.length > 1 ? Arrays.asList(parts[1].split(",")) : List.of();
			this.players.put(parts[0], new Player(parts[0], out, permissions));
		}
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void run(BufferedReader in) throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new PluginCommand(description.getString("commands." + name + ".usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.getString("name")));
		plugin.onEnable();
		CommandSender console = new CommandSender("Console", out);
		for (String line; (line = in.readLine()) != null;) {
			String[] parts = line.split(" ", 2);
			CommandSender sender = parts[0].equals("console") ? console : players.get(parts[0]);
			if (sender == null || parts.length < 2) {
				out.println("Not online, or nothing typed: " + line);
				continue;
			}
			if (!parts[1].startsWith("/")) {
				continue;
			}
			if (sender instanceof Player) {
				// In Bukkit a cancelled PlayerCommandPreprocessEvent stops the command; this stub
				// has no cancelling, so the command always runs after the listeners.
				pluginManager.callEvent(new PlayerCommandPreprocessEvent((Player) sender, parts[1]));
			}
			String[] words = parts[1].substring(1).split(" ");
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), System.out, args).run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
