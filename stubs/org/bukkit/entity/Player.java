// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	final String name;
	public double health = 20;
	public int food = 20;
	public float saturation = 5;
	public final List<String> inventory = new ArrayList<>();
	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}
	public String getDisplayName() {
		return name;
	}
	public void sendMessage(String message) {
		// The message goes to the console with the name in front, unlike Bukkit, which delivers it
		// to the player's client.
		Bukkit.server.sendMessage(name + ": " + message);
	}
	public void setHealth(double health) {
		this.health = health;
	}
	public void setFoodLevel(int food) {
		this.food = food;
	}
	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}
	public List<String> getInventory() {
		return inventory;
	}
	public String toString() {
		return name + " at " + location + ", health " + health + ", food " + food + ", saturation " + saturation + ", inventory " + inventory;
	}
}
