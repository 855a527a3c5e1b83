// Stand-in for a Bukkit server, which no registry here serves: runs the plugin plugin.yml names; main reads console lines
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final List<String> out = new ArrayList<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	final List<Listener> listeners = new ArrayList<>();
	final JavaPlugin plugin;

	// The plugin's data folder is pluginsFolder/<name>.
	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
		plugin.onEnable();
	}
	/**
	 * This returns the server itself, unlike Bukkit, where it returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}
	/**
	 * The plugin argument is ignored in this stub.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	// The console: a message is kept in out and printed.
	public void sendMessage(String message) {
		out.add(message);
		System.out.println(message);
	}
	public void fire(Object event) throws Exception {
		for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}
	/**
	 * Tasks advance only when a test or the console calls this, unlike Bukkit, whose scheduler
	 * runs on the server's own clock of 20 ticks a second.
	 */
	public void tick(int ticks) {
		while (ticks-- > 0) for (BukkitRunnable task : List.copyOf(tasks)) task.tick();
	}
	// A typed line such as "/deathswap start Bob".
	public void type(CommandSender sender, String line) {
		String[] words = line.trim().substring(1).split(" +");
		Command command = commands.get(words[0]);
		command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	// The last word, empty after a space, is the one being completed.
	public List<String> tab(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ", 2);
		return plugin.onTabComplete(sender, commands.get(words[0]), words[0], (words.length > 1 ? words[1] : "").split(" ", -1));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" +");
			try {
				switch (w[0]) {
				case "join" -> {
					Player player = new Player(w[1], new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
					if (w.length > 6) {
						player.health = Double.parseDouble(w[5]);
						player.food = Integer.parseInt(w[6]);
						player.inventory.addAll(Arrays.asList(w).subList(7, w.length));
					}
					server.players.put(w[1], player);
				}
				case "tick" -> server.tick(Integer.parseInt(w[1]));
				case "die" -> server.fire(new EntityDeathEvent(server.players.get(w[1])));
				case "look" -> System.out.println(server.players.get(w[1]));
				case "tab" -> System.out.println(server.tab(server.players.get(w[1]), line.split(" ", 3)[2]));
				default -> server.type(w[0].equals("console") ? server : server.players.get(w[0]), line.trim().split(" +", 2)[1]);
				}
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
