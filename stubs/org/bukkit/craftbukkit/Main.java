// Stand-in for the Minecraft server (CraftBukkit), which can't run here: it loads and enables the plug-in
// that plugin.yml names, turns each input line "<player> <groups> <message...>" into a chat event and
// prints the chat line as the server shows it, and disables the plug-in at the end of the input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main {
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = enable(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println(chat(line));
		}
		plugin.onDisable();
	}

	public static JavaPlugin enable(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public static String chat(String line) throws ReflectiveOperationException {
		String[] part = line.split(" ", 3);
		Player player = () -> part[0];
		if (!part[1].equals("-")) {
			for (String group : part[1].split(",")) {
				PermissionsEx.getUser(player).addGroup(group);
			}
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, part.length > 2 ? part[2] : "");
		Bukkit.getPluginManager().callEvent(event);
		return String.format(event.getFormat(), player.getName(), event.getMessage());
	}
}
