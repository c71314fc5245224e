/*
 * Plugin entry point. On enable it stores itself as the static instance and copies config values
 * into Variables. It then builds the CommandManager, attaches the commands executor, writes a
 * sample commands.yml if absent and registers each listed command.
 */
package net.norlalia.commands.main;

import net.norlalia.commands.commands.Commands_Cmd;
import net.norlalia.commands.methods.CommandManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Commands extends JavaPlugin {
	private CommandManager commandManager;
	private static Commands instance;

	@Override
	public void onEnable() {
		instance = this;
		init();
	}

	@Override
	public void onDisable() {
	}

	public static Commands getInstance() {
		return instance;
	}

	private void init() {
		saveDefaultConfig();
		loadConfig();
		// Built before the executor is used, because Commands_Cmd reaches the manager only through
		// the static instance this constructor sets.
		commandManager = new CommandManager("plugins/Commands", "commands.yml");
		Bukkit.getPluginCommand("commands").setExecutor(new Commands_Cmd());
		// Runs before loading, so a first start reads the freshly written sample.
		commandManager.createCommandsFile();
		commandManager.loadCommandsFromFile();
	}

	private void loadConfig() {
		Variables.ShowPrefix = getConfig().getBoolean("Settings.ShowPrefix");
		Variables.PREFIX = getConfig().getString("Messages.PREFIX");
		Variables.NOPERMISSIONS = getConfig().getString("Messages.NOPERMISSIONS");
	}
}
