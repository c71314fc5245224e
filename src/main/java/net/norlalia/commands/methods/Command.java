/*
 * Models one configured command: its name, text lines, follow-up command, permission and mode
 * flags. load() registers an inner BukkitCommand in the server's command map. When a player runs
 * it with no arguments, it shows the text and/or makes the player run the function command.
 */
package net.norlalia.commands.methods;

import java.lang.reflect.Field;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class Command {
	// Command Info
	private String command;
	/**
	 * Command line the player is made to run through performCommand when functionMode is set.
	 */
	private String function;
	/**
	 * All message lines joined, each followed by a separator character, and split back apart when
	 * the command runs.
	 */
	private String text;
	private String permission;
	private String hasNoPermission;
	private boolean functionMode;
	private boolean textMode;
	private boolean needPermission;

	public Command(String command, String function, String text, String permission, String hasNoPermission,
			boolean functionMode, boolean textMode, boolean needPermission) {
		this.command = command;
		this.function = function;
		this.text = text;
		this.permission = permission;
		this.hasNoPermission = hasNoPermission;
		this.functionMode = functionMode;
		this.textMode = textMode;
		this.needPermission = needPermission;
	}

	// Getter
	public String getCommand() {
		return command;
	}

	public String getFunction() {
		return function;
	}

	public String getText() {
		return text;
	}

	public String getPermission() {
		return permission;
	}

	public String getHasNoPermissionMessage() {
		return hasNoPermission;
	}

	public boolean getFunctionMode() {
		return functionMode;
	}

	public boolean getTextMode() {
		return textMode;
	}

	public boolean getNeedPermission() {
		return needPermission;
	}

	// Create Command
	public void load() {
		// Any failure, such as a server class without a commandMap field, is printed, and the
		// command stays unregistered.
		try {
			// Reflectively gets the Field "commandMap" from the Object "BukkitServer"
			Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");

			// Ignore Access from Java
			bukkitCommandMap.setAccessible(true);

			// Gets the CommandMap value from Object "BukkitServer"
			CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

			// Register Command from BukkitCommand
			commandMap.register(command, new Cmd(command));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Inner non-static class, so execute reads the enclosing Command's fields directly.
	 */
	private class Cmd extends BukkitCommand {
		public Cmd(String name) {
			super(name);
		}

		@Override
		public boolean execute(CommandSender sender, String alias, String[] args) {
			// Non-players are refused, since the text is sent to a Player and the function runs as
			// one.
			if (!(sender instanceof Player)) {
				sender.sendMessage("[Commands] You must be a Player!");
				return true;
			}
			Player player = (Player) sender;
			// The permission is checked only when needPermission is true.
			if (needPermission && !player.hasPermission(permission)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', hasNoPermission));
				return true;
			}
			if (args.length == 0) {
				if (textMode) {
					// split drops trailing empty strings, so the separator after the last line
					// adds no blank message: two stored lines give two messages, not three.
					for (String line : text.split("\u00b5")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
					}
				}
				if (functionMode) {
					// Runs after the text, dispatched as the player, so the player's own
					// permissions apply to the function command.
					player.performCommand(function);
				}
				return false;
			} else {
				return true;
			}
		}
	}
}
