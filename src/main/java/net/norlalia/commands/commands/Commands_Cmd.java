/*
 * Lists every custom command loaded by CommandManager to senders with the admin permission, one
 * prefixed line per command name. Other senders get the configured no-permission message.
 */
package net.norlalia.commands.commands;

import net.norlalia.commands.main.Variables;
import net.norlalia.commands.methods.CommandManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands_Cmd implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("commands")) {
			if(sender.hasPermission("commands.use.admin")) {
				// With any arguments the command still counts as handled but sends nothing.
				if(args.length==0) {
					sender.sendMessage(Variables.transfer("&7All Commands:"));
					for(net.norlalia.commands.methods.Command cmd : CommandManager.getInstance().allCommands) {
						sender.sendMessage(Variables.transfer("&7- "+cmd.getCommand()));
					}
					return true;
				}
				return true;
			}
			sender.sendMessage(Variables.transfer(Variables.NOPERMISSIONS));
			return true;
		}
		return false;
	}
}
