// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	long wait, period;
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		plugin.getServer().tasks.add(this);
	}
	// Called by the server once a tick.
	public void tick() {
		if (wait-- > 0) return;
		run();
		wait = period - 1;
	}
}
