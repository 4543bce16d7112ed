/*
 * Each test builds a server on a fresh temporary folder and loads the plug-in through the test
 * class loader, so plugin.yml and config.yml come from the test class path. It then feeds batches
 * of console lines and compares the printed lines. All output goes into one buffer, and run clears
 * it first, so each assertion sees only its own batch. Files under plugins/YoutubePlugin are read
 * back or edited between steps, and an edit takes effect only through the reload command it sends.
 */
package com.raltafen.youtubeplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in into the stand-in server and types console lines, as a server owner would.
 */
class MainTest {
	
	/**
	 * Printed by Player.playSound for the sound config.yml names; level tests expect it before any
	 * other line.
	 */
	static final String SOUND = "sound Bob: ENTITY_PLAYER_LEVELUP";
	
	@TempDir
	File folder;
	/**
	 * Shared by every start within one test, so output from a restarted server lands in the same
	 * buffer.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	void start() throws Exception {
		// Autoflush pushes each println into out at once, and UTF-8 keeps the § colour sign as one
		// character when toString decodes it.
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
	}
	
	List<String> run(String... lines) {
		// Clearing first keeps lines printed by start or earlier batches out of the result.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		// An empty buffer gives an empty list, which unknownSoundStillRecordsLevel relies on.
		return out.toString(StandardCharsets.UTF_8).lines().toList();
	}
	
	String players() throws Exception {
		return Files.readString(new File(folder, "plugins/YoutubePlugin/players.yml").toPath());
	}
	
	// Edits the plug-in's config.yml, then reloads it.
	List<String> edit(String line, String newLine) throws Exception {
		Path config = new File(folder, "plugins/YoutubePlugin/config.yml").toPath();
		// Every match of the text is replaced, and readString throws if config.yml was never
		// written to the data folder.
		Files.writeString(config, Files.readString(config).replace(line, newLine));
		// Returns what the reload printed, which reloadUsageAndHello checks.
		return run("levelgestion reload");
	}
	
	@Test
	void chatPrefixByOperatorAndPermission() throws Exception {
		start();
		run("level Bob 3");
		assertEquals(List.of("to all: <Bob> hi"), run("chat Bob hi"));
		// Both prefixes appear with Member first, though Bob was granted VIP first, and the VIP
		// prefix shows the level 3 set earlier.
		assertEquals(List.of("to all: §a[Member] §r§6[VIP 3] §r<Bob> hi"), run("perm Bob prefix.vip", "perm Bob prefix.member", "chat Bob hi"));
		// An operator passes every Player.hasPermission check, yet only the OP prefix is expected,
		// with level 0 because Ann's level was never set.
		assertEquals(List.of("to all: §c[OP 0] §r<Ann> hi"), run("op Ann", "perm Ann prefix.vip", "chat Ann hi"));
	}
	
	@Test
	void expBoostAndGroupBonus() throws Exception {
		start();
		// The plug-in grants 3 extra, then the server adds the event's own 7.
		assertEquals(List.of("to Bob: §aExp boost: +3 exp", "exp Bob: +3", "exp Bob: +7"), run("exp Bob 7"));
		assertEquals(List.of("to Bob: §aExp boost: +3 exp", "exp Bob: +3", "to Bob: §6vip bonus: +7 exp", "exp Bob: +7", "exp Bob: +7"),
				run("perm Bob expboostperma.vip", "exp Bob 7"));
	}
	
	@Test
	void joinMessageOnlyWhileBoostIsOn() throws Exception {
		start();
		assertEquals(List.of("to all: §aThe exp boost is on!"), run("join Bob"));
		edit("ExpBoostEnable: true", "ExpBoostEnable: false");
		assertEquals(List.of("to all: Bob joined the game"), run("join Bob"));
	}
	
	@Test
	void levelUpRegionAndReward() throws Exception {
		start();
		// The region command is not registered on this server, so the console gets the
		// unknown-command reply.
		assertEquals(List.of(SOUND, "to Bob: §aYou are now level 5, Bob!", "to Bob: §aYou may now enter the town.",
				"to console: Unknown command: region addmember town Bob -w world"), run("level Bob 5"));
		assertEquals(List.of(SOUND, "to Bob: §aYou are now level 10, Bob!", "to all: §eBob reached level 10!",
				"to Bob: §bA reward for level 10!", "to console: Unknown command: give Bob diamond 1"), run("level Bob 10"));
	}
	
	@Test
	void regionAtExactLevelAndRewardOnce() throws Exception {
		start();
		run("level Bob 4");
		// Going from 4 to 6 skips 5, and no region message follows.
		assertEquals(List.of(SOUND, "to Bob: §aYou are now level 6, Bob!"), run("level Bob 6"));
		edit("ReBroadcastEnable: false", "ReBroadcastEnable: true");
		run("level Bob 10", "level Bob 3");
		// Even with rebroadcast on, reaching 10 a second time gives no diamond reward.
		assertEquals(List.of(SOUND, "to Bob: §aYou are now level 10, Bob!", "to all: §eBob reached level 10!"), run("level Bob 10"));
	}
	
	@Test
	void highestLevelKeptAcrossRestart() throws Exception {
		start();
		run("level Bob 10", "level Bob 3", "stop");
		// After going 10 then 3, the saved level is the highest one, 10.
		assertTrue(players().contains("level: 10"));
		start();
		assertEquals(List.of(SOUND, "to Bob: §aYou are now level 10, Bob!"), run("level Bob 10"));
	}
	
	@Test
	void malformedPlayersFileIsNotOverwritten() throws Exception {
		new File(folder, "plugins/YoutubePlugin").mkdirs();
		Files.writeString(new File(folder, "plugins/YoutubePlugin/players.yml").toPath(), "Bob: [");
		start();
		run("level Bob 4");
		// A file that is not valid YAML keeps exactly its broken text after a level change.
		assertEquals("Bob: [", players());
	}
	
	@Test
	void unknownSoundStillRecordsLevel() throws Exception {
		start();
		edit("ENTITY_PLAYER_LEVELUP", "NOPE");
		// Nothing at all is printed, yet level 4 is saved without any stop.
		assertEquals(List.of(), run("level Bob 4"));
		assertTrue(players().contains("level: 4"));
	}
	
	@Test
	void reloadUsageAndHello() throws Exception {
		start();
		assertEquals(List.of("to console: §aThe config has been reloaded!"), edit("You are now", "Now at"));
		assertEquals("to Bob: §aNow at level 2, Bob!", run("level Bob 2").get(1));
		// With no argument Config returns false, so the usage is printed with <command> replaced
		// by the label.
		assertEquals(List.of("to console: /levelgestion reload"), run("levelgestion"));
		assertEquals(List.of("to Bob: §eHello Bob!"), run("as Bob hello"));
	}
	
}
