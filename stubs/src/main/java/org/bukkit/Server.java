// Stand-in for a Bukkit server: loads the plugin jars in plugins/ and runs the command lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	// Read by plugins through reflection, as on a real server.
	final CommandMap commandMap = new CommandMap();
	// Each player's permissions, as a list under the player's name.
	private final YamlConfiguration players = YamlConfiguration.loadConfiguration(new File("players.yml"));

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(jar.toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;)
			server.type(line);
	}

	// Registers the commands of the plugin.yml at the url, then enables its main class.
	public void load(URL url) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { url }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		for (Object name : commands == null ? Arrays.asList() : commands.keySet())
			commandMap.register((String) description.get("name"), new PluginCommand((String) name));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.onEnable();
	}

	// Runs "<sender> <command line>": the sender console holds every permission, any other is a player.
	public void type(String line) {
		String[] parts = line.trim().split(" +", 2);
		if (parts.length < 2)
			return;
		CommandSender sender = parts[0].equals("console") ? new CommandSender("console", null)
				: new Player(parts[0], players.getStringList(parts[0]));
		dispatch(sender, parts[1].startsWith("/") ? parts[1].substring(1) : parts[1]);
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commandMap.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
