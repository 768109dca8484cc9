/*
 * Tests drive the plug-in through Main: enable loads it into a temporary plugins folder, and chat
 * turns a "<player> <groups> <message>" line into a chat event and returns the formatted line.
 * System.out is swapped around each test because the console sender prints there. Each test uses
 * its own player names, because group membership stays in a static map between tests.
 */
package Main;

import static org.bukkit.craftbukkit.Main.chat;
import static org.bukkit.craftbukkit.Main.enable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MainTest {
	@TempDir
	File plugins;

	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private final PrintStream out = System.out;

	@BeforeEach
	void captureConsole() throws Exception {
		System.setOut(new PrintStream(console, true, "UTF-8"));
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(out);
	}

	@Test
	void enableWritesTheDefaultConfigAndShowsTheBanner() throws Exception {
		enable(plugins);
		Map<?, ?> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		Map<?, ?> written = new Yaml().load(new FileInputStream(new File(plugins, "RankChatDev/config.yml")));
		assertEquals(defaults, written);
		assertTrue(console.toString("UTF-8").contains("§6Plugin aktivated"));
	}

	@Test
	void chatTakesThePrefixOfTheFirstGroupInTheListenersOrder() throws Exception {
		enable(plugins);
		assertEquals("§4Owner §7Alice§8: §fhello", chat("Alice Owner hello"));
		// A dash means no groups, giving the plain grey name and message.
		assertEquals("§7Bob§8: §7hi", chat("Bob - hi"));
		// Carol is in Developer and Owner, yet Owner's prefix is the one shown.
		assertEquals("§4Owner §7Carol§8: §fhi", chat("Carol Developer,Owner hi"));
		// The message is passed as a format argument, so its % and %s come out literally.
		assertEquals("§7Dave§8: §7100% sure, %s", chat("Dave - 100% sure, %s"));
	}

	@Test
	void anEditedPrefixIsUsedOnceEnabledAgain() throws Exception {
		JavaPlugin plugin = enable(plugins);
		plugin.onDisable();
		Files.write(new File(plugins, "RankChatDev/config.yml").toPath(),
				"Prefix:\n  Owner: '&a[Player] > '\n".getBytes(StandardCharsets.UTF_8));
		plugin.onEnable();
		assertEquals("§aErin > hi", chat("Erin Owner hi"));
	}

	@Test
	void disableShowsItOnTheConsole() throws Exception {
		enable(plugins).onDisable();
		assertTrue(console.toString("UTF-8").contains("§cPlugin stoped"));
	}
}
