// Stand-in for Bukkit's JavaPlugin: a plugin with its config.yml in plugins/<name from its plugin.yml>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final File configFile;
	private YamlConfiguration config;

	protected JavaPlugin() {
		try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	// Copies the jar's config.yml into the plugin's folder, only when it is absent there.
	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public YamlConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(configFile);
		return config;
	}
}
