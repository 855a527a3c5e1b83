// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
	public static Server server;
	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
	public static void broadcastMessage(String message) {
		for (Player player : server.players.values()) player.sendMessage(message);
		server.sendMessage(message);
	}
}
