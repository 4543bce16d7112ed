package com.raltafen.youtubeplugin.commands;

import com.raltafen.youtubeplugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /levelgestion reload reads config.yml again; players.yml is left as it is.
 */
public class Config implements CommandExecutor {
	
	Main plugin = Main.getInstance();
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			plugin.reloadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aThe config has been reloaded!"));
			return true;
		}
		// False makes the server show the usage from plugin.yml.
		return false;
	}

}
