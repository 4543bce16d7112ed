/*
 * Adds bonus experience on top of each experience gain, and may replace the join message. A global
 * percentage boost applies when ExpBoostEnable is true. Separately, each ExpBoostPerma group whose
 * permission the player holds adds its own bonus. Each bonus is announced with a colored message
 * carrying the whole-number amount.
 */
package com.raltafen.youtubeplugin.LevelSystem;

import com.raltafen.youtubeplugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ExpBoost implements Listener {
	
	Main plugin = Main.getInstance();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerExpChange(PlayerExpChangeEvent event) {
		Player player = event.getPlayer();
		if (plugin.getConfig().getBoolean("ExpBoostEnable")) {
			int ExpAmount = event.getAmount();
			int ExpBoost = plugin.getConfig().getInt("ExpBoost");
			// The float cast makes the division keep fractions. For example, a boost of 50 with 15
			// gained experience gives 0.5 * 15 = 7.5, which the int casts below turn into 7.
			float ExpBoostPercent = (float) ExpBoost/100;
			float ExpBonus = ExpAmount * ExpBoostPercent;
			String expBoostGetExpMessage = plugin.getConfig().getString("ExpBoostGetExpMessage");
			String colorExpBoostGetExpMessage = ChatColor.translateAlternateColorCodes('&', expBoostGetExpMessage);
			String replaceExpBoostGetExpMessage = colorExpBoostGetExpMessage.replace("%expbonus%", (int) ExpBonus + "");
			player.sendMessage(replaceExpBoostGetExpMessage);
			// The bonus is given separately through giveExp, while the event's own amount is left
			// unchanged.
			player.giveExp((int) ExpBonus);
			
		}
		// This loop runs whether or not ExpBoostEnable is set. Every group the player has
		// permission for adds its own bonus, so groups of 10 and 20 on 10 experience give 1 and 2
		// extra.
		for (String expBoostPermission : plugin.getConfig().getConfigurationSection("ExpBoostPerma").getKeys(false)) {
			if (player.hasPermission("expboostperma." + expBoostPermission) ) {
				int ExpAmount = event.getAmount();
				int ExpBoostPerma = plugin.getConfig().getInt("ExpBoostPerma." + expBoostPermission);
				float ExpBoostPermaPercent = (float) ExpBoostPerma/100;
				float ExpBonus = ExpAmount * ExpBoostPermaPercent;
				String expBonusGetExpMessage = plugin.getConfig().getString("ExpBonusGetExpMessage");
				String colorExpBonusGetExpMessage = ChatColor.translateAlternateColorCodes('&', expBonusGetExpMessage);
				String replaceExpBonusGetExpMessage = colorExpBonusGetExpMessage.replace("%expbonus%", (int) ExpBonus + "").replace("%group%", expBoostPermission);
				player.sendMessage(replaceExpBonusGetExpMessage);
				player.giveExp((int) ExpBonus);	
			}
		}
		
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
		String expBoostJoinServerMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ExpBoostJoinServerMessage"));
		// When the translated message is empty, the server's default join message is kept.
		if (plugin.getConfig().getBoolean("ExpBoostEnable") && expBoostJoinServerMessage.length()>0) {
			event.setJoinMessage(expBoostJoinServerMessage);
			
		}
	}

}
