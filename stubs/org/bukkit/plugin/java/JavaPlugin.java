// Stand-in for the Bukkit API: the plug-in base class, with its config in <data folder>/config.yml
// over the defaults of the config.yml inside the plug-in's jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	// the server hands each plug-in its folder before enabling it
	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		Yaml yaml = new Yaml();
		Map<String, Object> defaults = yaml.load(getClass().getResourceAsStream("/config.yml"));
		Map<String, Object> values = new LinkedHashMap<>();
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				// An empty file gives null, not Bukkit's empty config.
				values = yaml.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		config = new FileConfiguration(defaults, values);
	}

	public void saveConfig() {
		try {
			Files.createDirectories(dataFolder.toPath());
			Files.write(new File(dataFolder, "config.yml").toPath(),
					getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Throws; Bukkit logs a failed save instead.
			throw new UncheckedIOException(e);
		}
	}
}
