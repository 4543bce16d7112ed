/*
 * Prefixes chat messages with level tags by prepending to the event's chat format. Operators get
 * OperatorPrefix. Other players get every "prefix" group whose permission they hold. In each
 * prefix, %plevel% is replaced with the sender's current experience level.
 */
package com.raltafen.youtubeplugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerListener implements Listener {

	Main plugin = Main.getInstance();	
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerchatevent(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		int plevel = p.getLevel(); // Then we're getting the player's level
		String colorOpPrefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("OperatorPrefix"));
		String replaceColorOpPrefix = colorOpPrefix.replace("%plevel%", plevel + "");
		// Operators get only the operator prefix and skip the permission groups.
		if (p.isOp()) {
			e.setFormat(replaceColorOpPrefix + e.getFormat()); //Changing the chat format if the player is operator.
		} else {
			for (String prefix : plugin.getConfig().getConfigurationSection("prefix").getKeys(false)) {
				String configPrefix = plugin.getConfig().getString("prefix." + prefix);
				String colorConfigPrefix = ChatColor.translateAlternateColorCodes('&', configPrefix);
				String replaceConfigPrefix = colorConfigPrefix.replace("%plevel%", plevel + "");
				// Each matching group is prepended in turn, so with groups a then b the format
				// becomes b + a + original.
				if (p.hasPermission("prefix." + prefix)) {
					e.setFormat(replaceConfigPrefix + e.getFormat()); //Changing the chat format 
				}
			}
			
		}
		
	}
	
	
}
