// Stand-in for Bukkit's CommandSender: prints each message as "<name>: <message>" without colour codes.
package org.bukkit.command;

import java.util.Collection;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {
	private final String name;
	// null holds every permission, as the console does.
	private final Collection<String> permissions;

	public CommandSender(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + ChatColor.stripColor(message));
	}

	// A null permission name is refused, as on a real server.
	public boolean hasPermission(String permission) {
		if (permission == null)
			throw new IllegalArgumentException("Permission name cannot be null");
		return permissions == null || permissions.contains(permission);
	}
}
