// Stand-in for Bukkit's CommandMap: the server's commands by lower-cased name.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommandMap {
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public void register(String fallbackPrefix, Command command) {
		commands.put(command.getName().toLowerCase(Locale.ROOT), command);
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}
}
