/*
 * Plugin entry point: on enable it loads the config, merges in the bundled defaults and saves the
 * result. It then registers the chat listener, which reads its settings from this plugin's config,
 * and logs a console banner. On disable it rereads the config and logs a stop banner.
 */
package Main;

import Listener.AsyncPlayerChat_Listener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		// The config is prepared before the listener is registered, because the listener reads
		// Prefix entries on every chat message.
		onConfig();
		onListener();

		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8] §7---------- §aRankChatDev §7----------");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8] §6Plugin aktivated§8!");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8] §7---------- §aRankChatDev §7----------");
	}

	@Override
	public void onDisable() {
		reloadConfig();

		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8] §7---------- §aRankChatDev §7----------");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8] §cPlugin stoped§8!");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8]");
		Bukkit.getConsoleSender().sendMessage("§8[§eAsyncPlayerChat§8] §7---------- §aRankChatDev §7----------");
	}

	public void onConfig() {
		reloadConfig();

		getConfig().options().copyDefaults(true);

		saveConfig();
	}

	public void onListener() {
		Bukkit.getPluginManager().registerEvents(new AsyncPlayerChat_Listener(this), this);
	}

}
