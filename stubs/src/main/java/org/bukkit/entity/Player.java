// Stand-in for the Bukkit API: a player with a name, a level, an operator flag and granted permissions.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final Set<String> permissions = new HashSet<>();
	private int level;
	private boolean op;

	public Player(String name, PrintStream out) {
		super(name, out);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("sound " + getName() + ": " + sound);
	}

	/**
	 * Only prints the amount, whereas Bukkit adds it to the player's experience.
	 */
	public void giveExp(int amount) {
		out.println("exp " + getName() + ": +" + amount);
	}
}
