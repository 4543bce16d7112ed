/*
 * Plugin entry point. The constructor publishes a static instance, which every listener reads in
 * its field initializer. onEnable copies the default config.yml, loads players.yml, and then
 * registers the listeners and command executors. The listeners share the players configuration
 * through getPlayersConfig and persist it through saveConfig.
 */
package com.raltafen.youtubeplugin;

import com.raltafen.youtubeplugin.LevelSystem.ExpBoost;
import com.raltafen.youtubeplugin.LevelSystem.LevelMax;
import com.raltafen.youtubeplugin.LevelSystem.LevelUpEvent;
import com.raltafen.youtubeplugin.LevelSystem.StoreInfo;
import com.raltafen.youtubeplugin.commands.Config;
import com.raltafen.youtubeplugin.commands.Hello;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;

	public Main() {
	    // This is set when the plugin object is constructed, before onEnable creates the
	    // listeners, so their Main.getInstance() calls find it.
	    instance = this;
	}
	public static Main getInstance() {
	    return instance;
	}
	
	FileConfiguration config;
	FileConfiguration players;
	File cfile;
	File pfile;
	
	public FileConfiguration getPlayersConfig() {
		return players;
	}
	/**
	 * This overrides JavaPlugin.saveConfig so that it writes the players data to players.yml, not
	 * config.yml.
	 */
	public void saveConfig() {
		try {
			players.save(pfile);

		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save file configuration!");
		}
	}
	
	public void onEnable() {
		
		getLogger().info("has been enabled! v1.3 ");
		config = getConfig();
		// saveDefaultConfig copies the bundled config.yml only when no file exists yet.
		saveDefaultConfig();
		cfile = new File(getDataFolder(), "config.yml");
		
		pfile = new File(getDataFolder(), "players.yml");
	    if (!pfile.exists()) {
		    pfile.getParentFile().mkdirs();
		    // On first run, the bundled players.yml is copied so the load below has a file.
		    saveResource("players.yml", false);
		 }
	    // If loading fails, enabling stops, so no save can overwrite the stored levels.
	    players = new YamlConfiguration();
	    try {
			players.load(pfile);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (InvalidConfigurationException e) {
			throw new IllegalStateException(e);
		}
		
		
		// The listeners are created only after players is loaded, so none of them sees a null
		// players configuration.
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);		
		getServer().getPluginManager().registerEvents(new LevelUpEvent(), this);
		getServer().getPluginManager().registerEvents(new ExpBoost(), this);
		getServer().getPluginManager().registerEvents(new StoreInfo(), this);
		getServer().getPluginManager().registerEvents(new LevelMax(), this);
		
		// getCommand returns null for a command that plugin.yml does not declare.
		getCommand("levelgestion").setExecutor(new Config());
		getCommand("hello").setExecutor(new Hello());
		
		
		
	}
	

	
	public void onDisable() {
		getLogger().info("has been disable!");
	    // After disable, getInstance returns null until a new instance is constructed.
	    instance = null;
	}

}
