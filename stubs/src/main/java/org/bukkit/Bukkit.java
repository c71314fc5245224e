// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.command.PluginCommand;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginCommand getPluginCommand(String name) {
		return (PluginCommand) server.commandMap.getCommand(name);
	}
}
