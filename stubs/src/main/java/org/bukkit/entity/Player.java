// Stand-in for Bukkit's Player: a named sender with the permissions it is given.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name, Collection<String> permissions) {
		super(name, permissions);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}
}
