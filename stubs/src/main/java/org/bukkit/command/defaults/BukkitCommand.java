// Stand-in for Bukkit's BukkitCommand: the base of commands registered in code.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {
	protected BukkitCommand(String name) {
		super(name);
	}
}
