// Stand-in for a Minecraft server: loads plug-ins and runs typed console lines as players' acts.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.console = new ConsoleCommandSender(out);
		// A new server silently replaces the last, unlike Bukkit.setServer, which refuses a second
		// one.
		Bukkit.server = this;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Bukkit's broadcastMessage returns the number of recipients; this returns nothing and prints
	 * one line whoever is online.
	 */
	public void broadcastMessage(String message) {
		out.println("to all: " + message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		// A command with no usage in plugin.yml gets none here, so a false result prints nothing;
		// in Bukkit the usage defaults to a slash and the command name.
		declared.forEach((name, command) -> commands.put(name, new Command(command == null ? null : (String) command.get("usage"))));
		try {
			plugin.onEnable();
			plugins.add(plugin);
		} catch (RuntimeException e) {
			getLogger().severe("Could not enable " + description.get("name") + ": " + e);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, out));
	}

	public boolean run(String line) {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
			case "join" -> {
				PlayerJoinEvent event = pluginManager.callEvent(new PlayerJoinEvent(player(words[1]), words[1] + " joined the game"));
				if (event.getJoinMessage() != null) {
					broadcastMessage(event.getJoinMessage());
				}
			}
			case "op" -> player(words[1]).setOp(true);
			case "perm" -> player(words[1]).addPermission(words[2]);
			case "chat" -> {
				AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(player(words[1])));
				broadcastMessage(String.format(event.getFormat(), words[1], words[2]));
			}
			case "exp" -> {
				PlayerExpChangeEvent event = pluginManager.callEvent(new PlayerExpChangeEvent(player(words[1]), Integer.parseInt(words[2])));
				event.getPlayer().giveExp(event.getAmount());
			}
			case "level" -> {
				Player player = player(words[1]);
				player.setLevel(Integer.parseInt(words[2]));
				pluginManager.callEvent(new PlayerLevelChangeEvent(player, player.getLevel()));
			}
			case "as" -> dispatchCommand(player(words[1]), words[2]);
			case "stop" -> {
				plugins.forEach(JavaPlugin::onDisable);
				return false;
			}
			default -> dispatchCommand(console, line);
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && (line.isBlank() || server.run(line.trim())); line = in.readLine()) {
		}
	}
}
