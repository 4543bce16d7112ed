/*
 * Registered as a listener, but it handles no events and only holds the plugin reference.
 */
package com.raltafen.youtubeplugin.LevelSystem;

import com.raltafen.youtubeplugin.Main;

import org.bukkit.event.Listener;

public class LevelMax implements Listener {
	
	Main plugin = Main.getInstance();

}
