package com.raltafen.youtubeplugin.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /hello greets the sender, a player or the console, by name.
 */
public class Hello implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eHello " + sender.getName() + "!"));
		return true;
	}

}
