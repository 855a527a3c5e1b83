// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	Server server;
	File config;
	FileConfiguration loaded;
	// Called by the server before onEnable.
	public void init(Server server, File dataFolder) {
		this.server = server;
		config = new File(dataFolder, "config.yml");
	}
	public void onEnable() {}
	public Server getServer() {
		return server;
	}
	public Command getCommand(String name) {
		return server.commands.get(name);
	}
	public void saveDefaultConfig() {
		try {
			config.getParentFile().mkdirs();
			if (!config.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	// Read once, on the first call.
	public FileConfiguration getConfig() {
		try {
			// A missing config.yml throws here, unlike Bukkit, which gives an empty configuration
			// with the jar's config.yml as defaults.
			if (loaded == null) loaded = new FileConfiguration(new Yaml().load(Files.readString(config.toPath())));
			return loaded;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return null;
	}
}
