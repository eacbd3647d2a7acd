/*
 * Runs the plug-in end to end: each test builds a Server on the JUnit temporary folder with the
 * named players online, feeds it typed lines, and compares the captured "[Name] message" output or
 * the config.yml left under CommandWatcher/. The file is read only after run returns, which is
 * after onDisable. When one test calls run several times, every run uses the same folder, so each
 * run starts from the state the previous one saved, as after a restart.
 */
package me.nite.commandwatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test starts the stand-in server on a temporary plugins folder, so Main is loaded from
 * plugin.yml and every line runs as a player would type it.
 */
public class CommandWatcherTest {

	/**
	 * Player spec in the Server's Name:permissions form: Alex online, holding only
	 * commandwatcher.cw.
	 */
	private static final String WATCHER = "Alex:commandwatcher.cw";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Captures one full server lifetime as UTF-8, so the § colour codes compare exactly.
	 */
	private String run(String input, String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"), players).run(new BufferedReader(new StringReader(input)));
		return out.toString("UTF-8");
	}

	private File configFile() {
		return new File(folder.getRoot(), "CommandWatcher/config.yml");
	}

	@Test
	public void startWritesDefaultsOnlyWhenNoConfigExists() throws Exception {
		// A config that already exists must come through startup byte for byte; the second half
		// deletes it to check that the defaults are written.
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), "Format: mine\n");
		run("");
		assertEquals("Format: mine\n", Files.readString(configFile().toPath()));

		configFile().delete();
		run("");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile());
		assertEquals(8, config.getKeys(false).size());
		assertEquals("&7[&6CW&7] %sender% &7 &6&o| &e%command%", config.getString("Format"));
		assertEquals("&4Error&f: &7You do not have the correct permission to do this!", config.getString("No-Permission"));
	}

	@Test
	public void cwTogglesWatchingAndSavesTheList() throws Exception {
		assertEquals("[Alex] §aSuccess§f: §7CommandWatcher §aenabled§7!\n"
				+ "[Alex] §aSuccess§f: §7CommandWatcher §cdisabled§7!\n", run("Alex /cw\nAlex /cw\n", WATCHER));
		// Enabling and then disabling leaves the saved list present but empty; an absent key would
		// give null here.
		assertEquals(List.of(), YamlConfiguration.loadConfiguration(configFile()).getList("Enabled.CW-Enabled"));
	}

	@Test
	public void cwWithANameTogglesThatPlayer() throws Exception {
		// On the second line Sam is already watching, so he sees Alex's "/cw Sam" before being
		// disabled; Nobody is not online, so the lookup fails.
		String out = run("Alex /cw Sam\nAlex /cw Sam\nAlex /cw Nobody\n", WATCHER, "Sam");
		assertEquals("[Sam] §aSuccess§f: §7CommandWatcher §aenabled §7by: §eAlex\n"
				+ "[Alex] §aSuccess§f: §7CommandWatcher §aenabled §7for: §eSam\n"
				+ "[Sam] §7[§6CW§7] Alex §7 §6§o| §e/cw Sam\n"
				+ "[Sam] §aSuccess§f: §7CommandWatcher §cdisabled §7by: §eAlex\n"
				+ "[Alex] §aSuccess§f: §7CommandWatcher §cdisabled §7for: §eSam\n"
				+ "[Alex] §cPlayer can not be found!\n", out);
	}

	@Test
	public void cwListNamesTheWatchers() throws Exception {
		String out = run("Alex /cw\nAlex /cw Sam\nAlex /cw list\n", WATCHER, "Sam");
		// endsWith skips the toggle messages from the first two lines.
		assertTrue(out.endsWith("[Alex] §7Currently §e2 Player(s) §7have CommandWatcher enabled!\n"
				+ "[Alex] §7Enabled: §eAlex, Sam\n"));
	}

	@Test
	public void consoleAndPlayersWithoutPermissionAreRefused() throws Exception {
		// "console" is the reserved sender name in Server input; Sam is online with no
		// permissions.
		assertEquals("[Console] §4Error§f: §7You must be a player to execute this command!\n"
				+ "[Sam] §4Error§f: §7You do not have the correct permission to do this!\n", run("console /cw\nSam /cw\n", "Sam"));
	}

	@Test
	public void watchersSeeOtherPlayersCommandsButNotExemptOnes() throws Exception {
		// Bob holds commandwatcher.exempt, and Alex, the only watcher, must not see his own /cw
		// lines either.
		String out = run("Alex /cw\nSam /spawn home\nBob /vanish\nAlex /cw list\n", WATCHER, "Sam", "Bob:commandwatcher.exempt");
		assertTrue(out.contains("[Alex] §7[§6CW§7] Sam §7 §6§o| §e/spawn home\n"));
		assertFalse(out.contains("/vanish"));
		assertFalse(out.contains("§6§o| §e/cw"));
	}

	@Test
	public void savedWatchersWatchAgainAfterARestartAndKeepTheirStateWhileOffline() throws Exception {
		// Three lifetimes on one folder: Alex enables, then still sees Sam after a restart, then
		// stays saved while offline as Sam enables.
		run("Alex /cw\n", WATCHER, "Sam");
		assertTrue(run("Sam /spawn\n", WATCHER, "Sam").contains("[Alex] §7[§6CW§7] Sam §7 §6§o| §e/spawn\n"));
		run("Sam /cw\n", "Sam:commandwatcher.cw");
		assertEquals(List.of("Alex", "Sam"), YamlConfiguration.loadConfiguration(configFile()).getList("Enabled.CW-Enabled"));
	}
}
