// Stand-in for the Bukkit API: the sounds config.yml names.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP
}
