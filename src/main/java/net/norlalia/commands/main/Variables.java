/*
 * Holds message settings that config overwrites on enable, and formats chat text by translating &
 * colour codes, adding the translated prefix and a space when ShowPrefix is true.
 */
package net.norlalia.commands.main;

import net.md_5.bungee.api.ChatColor;

public class Variables {
	public static boolean ShowPrefix = true;
	public static String PREFIX = "&7[&5Commands&7]";
	public static String NOPERMISSIONS = "&cYou have no rights!";

	public static String transfer(String text) {
		String result = "";
		if (ShowPrefix)
			result = ChatColor.translateAlternateColorCodes('&', PREFIX) + " ";
		result += ChatColor.translateAlternateColorCodes('&', text);
		return result;
	}
}
