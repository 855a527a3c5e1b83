// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity {
	Location location;
	public LivingEntity(Location location) {
		this.location = location;
	}
	public Location getLocation() {
		return location;
	}
	public void teleport(Location location) {
		this.location = location;
	}
	public void teleport(LivingEntity entity) {
		location = entity.location;
	}
}
