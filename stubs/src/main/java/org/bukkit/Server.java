package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's Server and PluginManager, and for the Minecraft server.
public class Server {
	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * Returns this server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	// Enables the plugin from plugin.yml, then runs console lines
	public static void main(String[] args) throws Exception {
		String yml = new Scanner(Server.class.getResourceAsStream("/plugin.yml")).useDelimiter("\\Z").next();
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.replaceAll("(?s).*main: (\\S+).*", "$1")).getDeclaredConstructor().newInstance();
		// Log lines are printed plainly
		Logger.getLogger("Minecraft").setFilter(record -> {
			System.out.println(record.getMessage());
			return false;
		});
		plugin.init(new Server());
		plugin.onEnable();
		Map<String, Entity> players = new HashMap<>();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().split(" ");
			if (words[0].equals("op") || words[0].equals("join")) {
				players.put(words[1], new Player(words[1], words[0].equals("op")));
				continue;
			}
			if (words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? message -> System.out.println("console: " + message) : (Player) players.get(words[0]);
				String label = words[1].substring(1);
				if (!yml.contains("\n  " + label + ":\n")) {
					sender.sendMessage("Unknown command");
				} else if (!plugin.onCommand(sender, new Command(), label, new String[0])) {
					sender.sendMessage(yml.replaceAll("(?s).*\n  " + label + ":\n    usage: ([^\n]*).*", "$1"));
				}
				continue;
			}
			// A name that has not joined is a mob
			String name = words[words.length - 2];
			Entity victim = players.getOrDefault(name, new Entity() {});
			int damage = Integer.parseInt(words[words.length - 1]);
			EntityDamageEvent event = words[0].equals("hit") ? new EntityDamageByEntityEvent(players.getOrDefault(words[1], new Entity() {}), victim, damage)
					: new EntityDamageEvent(victim, EntityDamageEvent.DamageCause.valueOf(words[0].toUpperCase()), damage);
			for (Listener listener : plugin.getServer().listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Each matching @EventHandler method runs in reflection order, with no
					// priorities and no ignoreCancelled check as Bukkit applies.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
			// Prints what the listeners leave of the damage
			System.out.println(name + (event.isCancelled() ? " cancelled" : " took " + event.getDamage()));
		}
	}
}
