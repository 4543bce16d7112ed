// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED is defined, unlike Bukkit's ChatColor, which has every colour and format code.
	 */
	RED;

	@Override
	public String toString() {
		return "\u00a7c";
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(altColorChar + "") + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
