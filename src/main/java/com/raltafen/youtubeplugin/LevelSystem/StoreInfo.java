/*
 * Records each player's highest reached level in players.yml under their name, and writes the file
 * after each change. The handler runs at HIGHEST priority, so LevelUpEvent reads the old maximum
 * before it is raised here.
 */
package com.raltafen.youtubeplugin.LevelSystem;

import com.raltafen.youtubeplugin.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class StoreInfo implements Listener {
	
	Main plugin = Main.getInstance();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLevelChange(PlayerLevelChangeEvent event) {
		Player player = event.getPlayer();
		String pname = player.getName();
		int newLevel = event.getNewLevel();
		
		String playerInfo = plugin.getPlayersConfig().getString(pname);
		// A null here means the name has no entry yet, so one is created with the current level.
		if (playerInfo == null) {
			FileConfiguration pl = plugin.getPlayersConfig();
			pl.set(pname, "");
			pl.set(pname + ".level", newLevel);
			// This saveConfig is Main's version, which writes players.yml.
			plugin.saveConfig();
			
		}
		else {
			int storedLevel = plugin.getPlayersConfig().getInt(pname + ".level");
			// The stored value is only ever raised, never lowered, so it stays the player's
			// highest level.
			if (storedLevel < newLevel) {
				FileConfiguration pl = plugin.getPlayersConfig();
				pl.set(pname + ".level", newLevel);
				plugin.saveConfig();
			}	
		}
		
		
	}

}
