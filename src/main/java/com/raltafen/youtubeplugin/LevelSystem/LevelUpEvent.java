/*
 * Reacts to every level change in a fixed order. It plays a configured sound and messages the
 * player, then broadcasts at milestone levels. It then adds the player to a region for each region
 * whose required level was just hit, and runs reward commands as the console. Broadcasts and
 * rewards compare against the highest level stored in players.yml. This handler has default
 * priority, so it runs before StoreInfo's HIGHEST handler and still reads the previous maximum.
 */
package com.raltafen.youtubeplugin.LevelSystem;

import com.raltafen.youtubeplugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class LevelUpEvent implements Listener {
	
	Main plugin = Main.getInstance();
	
	@EventHandler
	public void onPlayerLevelChange(PlayerLevelChangeEvent event) {
		Player player = event.getPlayer();
		String pname = player.getName();
		int newLevel = event.getNewLevel();
		String levelUpSound = plugin.getConfig().getString("LevelUpSound");
		// Sound.valueOf throws IllegalArgumentException when the configured name is not a Sound
		// constant, and that stops the rest of this handler.
		player.playSound(player.getLocation(), Sound.valueOf(levelUpSound), 1, 1);
		//Play a sound when the player levels up, the sound name is taken from the config.
		//level up message(only for the player)
		String levelUpMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("LevelUpMessage"));
		String replaceLevelUpMessage = levelUpMessage.replace("%newlevel%", newLevel + "").replace("%player%", pname);
		player.sendMessage(replaceLevelUpMessage);
		
		//broadcast level up message
		String broadcastLevelUpMessage = ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("broadcastLevelUpMessage"));
		String replaceBroadcastLevelUpMessage = broadcastLevelUpMessage.replace("%newlevel%", newLevel + "").replace("%player%", pname);
		
		String broadcastLevelUp = plugin.getConfig().getString("broadcastLevelUp");
		
		// A player with no stored entry reads as 0, so every positive level counts as new.
		int storedLevel = plugin.getPlayersConfig().getInt(pname + ".level");
		if (plugin.getConfig().getBoolean("ReBroadcastEnable")) {
			// broadcastLevelUp is a comma-separated list such as "10,20,30". Integer.parseInt
			// rejects spaces, so "10, 20" throws a NumberFormatException on " 20".
			for (String splitBroadcast : broadcastLevelUp.split(",")) {
				if (newLevel == Integer.parseInt(splitBroadcast)) {
					Bukkit.broadcastMessage(replaceBroadcastLevelUpMessage);
				}
			}
		}
		else {
			for (String splitBroadcast : broadcastLevelUp.split(",")) {
				// For example, a player whose stored level is 20 drops to 5 and climbs back to 10.
				// Because 20 is not below 10, no broadcast is sent.
				if (newLevel == Integer.parseInt(splitBroadcast) && storedLevel < newLevel) {
					Bukkit.broadcastMessage(replaceBroadcastLevelUpMessage);
				}
			}
		}
		
		//region system
		for (String region : plugin.getConfig().getConfigurationSection("regions").getKeys(false)) {
			String regionName = plugin.getConfig().getString("regions." + region + ".RegionName");
			int levelRequire = plugin.getConfig().getInt("regions." + region + ".LevelRequire");
			String message = plugin.getConfig().getString("regions." + region + ".Message");
			String colorMessage = ChatColor.translateAlternateColorCodes('&', message);
			String world = plugin.getConfig().getString("regions." + region + ".World");
			// Region membership ignores the stored level, so the message and command repeat each
			// time the player lands exactly on the required level.
			if (newLevel == levelRequire) {
				player.sendMessage(colorMessage);
				ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
				// With region "spawn", player "Steve" and world "world", this dispatches "region
				// addmember spawn Steve -w world".
				String command = "region addmember " + regionName + " " + pname + " -w " + world;
				Bukkit.dispatchCommand(console, command);
			}
			
		}
		
		for(String reward : plugin.getConfig().getConfigurationSection("rewards").getKeys(false)) {
			int levelReward = plugin.getConfig().getInt("rewards." + reward + ".Level");
			String messageReward = plugin.getConfig().getString("rewards." + reward + ".Message");
			String colorMessageReward = ChatColor.translateAlternateColorCodes('&', messageReward);
			// With RegiveReward true, the reward runs on every arrival at its level. Otherwise it
			// runs only when that level is above the stored maximum.
			if (plugin.getConfig().getBoolean("rewards." + reward + ".RegiveReward")) {
				if (newLevel == levelReward) {
					player.sendMessage(colorMessageReward);
					for(String command : plugin.getConfig().getStringList("rewards." + reward + ".Command")) {
						// The %newlevel% and %player% placeholders are substituted in each command
						// before it runs as the console.
						String replaceCommand = command.replace("%newlevel%", newLevel + "").replace("%player%", pname);
						ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
						Bukkit.dispatchCommand(console, replaceCommand);
				}
			}	
			}
			else {
				if (newLevel == levelReward && storedLevel < newLevel) {
					player.sendMessage(colorMessageReward);
					for(String command : plugin.getConfig().getStringList("rewards." + reward + ".Command")) {
						String replaceCommand = command.replace("%newlevel%", newLevel + "").replace("%player%", pname);
						ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
						Bukkit.dispatchCommand(console, replaceCommand);
					}
				}
			}
			
		}
	}
}
