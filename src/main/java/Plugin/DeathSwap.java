/*
 * Runs a two-player round in which the players' positions are swapped at a set interval until one
 * of them dies. The start subcommand fills players and time and sets started. A task that runs
 * every tick then counts elapsed ticks, broadcasts a countdown and swaps the two locations. A
 * death of either player, or the stop subcommand, ends the round through stop, which resets
 * elapsed and started. Values read from the config in onEnable supply the default interval, the
 * warning window and the heal, feed and clear effects applied at start.
 */
package Plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class DeathSwap extends JavaPlugin implements CommandExecutor, Listener{
	int defaultTime;
	int warning;
	/**
	 * Swap interval in seconds for the current round, taken from the start argument or defaultTime
	 * and changeable with the time subcommand.
	 */
	int time;
	/**
	 * Ticks since the round began or since the last swap; each swap and each stop reset it to 0.
	 */
	int elapsed = 0;
	boolean started = false;
    /**
     * Index 0 is the player who ran start, index 1 is the named opponent; each start replaces the
     * whole array.
     */
    Player[] players = new Player[2];
    boolean heal, feed, clear; 
    @Override
	public void onEnable() {
	    saveDefaultConfig();
        Translator.setLanguage(getConfig().getString("language"));
	    defaultTime = getConfig().getInt("time");
	    warning = getConfig().getInt("warning");
	    heal = getConfig().getBoolean("on-start.heal");
	    feed = getConfig().getBoolean("on-start.feed");
	    clear = getConfig().getBoolean("on-start.clear");
		getCommand("deathswap").setExecutor(this);
		getServer().getPluginManager().registerEvents(this,this);
		// Runs every tick; time and warning are in seconds (20 ticks each)
		new BukkitRunnable() {
			@Override
			public void run() {
				if (!started) return;
				elapsed++;
				// With time 60 the interval is 1200 ticks, so at elapsed 1100 this gives 100 ticks
				// left.
				int ticksLeft = time*20 - elapsed;
				if (ticksLeft != 0) {
					// Because time*20 is a multiple of 20, elapsed%20 == 0 only when ticksLeft is
					// whole seconds; with warning 5 and 100 ticks left it announces 5 once that
					// second.
					if (ticksLeft <= warning*20 && elapsed%20 == 0) {
						sendMessage("&6Swapping in %d!",ticksLeft/20);
					}
				}
				else {
					sendMessage("&6Death Swap!");
					System.out.println(elapsed);
					System.out.println(ticksLeft);
				}
				// Uses >= so that lowering time below the ticks already counted still swaps on
				// this tick instead of never.
				if (elapsed >= time*20) {
					elapsed=0;
					// The first location is saved before teleporting because players[0] has moved
					// by the time players[1] is sent there.
					Location loc = players[0].getLocation();
					players[0].teleport(players[1]);
					players[1].teleport(loc);
				}
			}
		}.runTaskTimer(this,0,1);
    }
    static void sendMessage(String message, Object... objects) {
    	Bukkit.broadcastMessage(Translator.translate(message,objects));
    }
    static void sendMessage(Player player, String message, Object... objects) {
    	player.sendMessage(Translator.translate(message,objects));
    }
    static void sendMessage(CommandSender sender, String message, Object... objects) {
    	sender.sendMessage(Translator.translate(message,objects));
    }
    void stop(String message, Object... objects) {
    	// The guard means only the first death or stop in a round broadcasts a message.
    	if (!started) return;
    	sendMessage(message, objects);
    	elapsed = 0;
    	started = false;
    }
    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
    	// Entities are compared by reference, so deaths of any other entity leave the round
    	// running.
    	if (e.getEntity() == players[0]) {
    		stop("&a%s wins!",players[1].getDisplayName());
    	}
    	else if (e.getEntity() == players[1]) {
    		stop("&a%s wins!",players[0].getDisplayName());
    	}
    }
    @Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	System.out.println(1);
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("start")) {
				if (args.length > 1) {
					if (sender instanceof Player) {
						if (!started) {
							boolean found = false;
					        for (Player player : Bukkit.getOnlinePlayers()) {
					        	// Matches the display name exactly and with case.
					        	if (player.getDisplayName().equals(args[1])) {
					        		if (player == sender) {
					        			sendMessage(sender,"&cYou can't play with yourself!");
					        			return true;
					        		}
					        		// The pair is set before the time argument is checked, and a
					        		// bad value returns before started is set, so the round does
					        		// not begin.
					        		players = new Player[] { (Player) sender, player };
					                if (args.length > 2) {
					                    try {
					                        time = Integer.parseInt(args[2]);
					                        if (time <= 0) throw new NumberFormatException();
					                    } catch (NumberFormatException e) {
					                    	sendMessage(sender,"&cWrong value!");
					                    	return true;
					                    }
					                }
					                else time = defaultTime;
					                started = true;
					                for (Player p : players) {
					                	// Each enabled effect is applied to both players: heal
					                	// sets health to 20, feed sets food and saturation to 20.
					                	if (heal) p.setHealth(20);
					                	if (feed) {
					                		p.setFoodLevel(20);
					                		p.setSaturation(20);
					                	}
					                	if (clear) p.getInventory().clear();
					                }
					                sendMessage("&aDeathSwap started!");
					                found = true;
					            }
					        }
					        if (!found) sendMessage(sender,"&cPlayer not found!");
				    	}
						else sendMessage(sender,"&cDeathSwap arledy started!");
				    }
				    else sendMessage(sender,"&cYou are not a player!");
				}
				else sendMessage(sender,"&cIncomplete command!");
			}
			else if (args[0].equalsIgnoreCase("time")) {
				if (args.length > 1) {
				    try {
				        // The timer reads time every tick, so changing it mid-round moves the next
				        // swap. A bad value, or one below 1, leaves it unchanged.
				        int value = Integer.parseInt(args[1]);
				        if (value <= 0) throw new NumberFormatException();
				        time = value;
				    } catch (NumberFormatException e) {
				    	sendMessage(sender,"&cWrong value!");
				    }
			    }
				else sendMessage(sender,"&cIncomplete command!");
			}
			else if (args[0].equalsIgnoreCase("stop")) {
				if (started) stop("&cDeathSwap has been stopped!");
				else sendMessage(sender,"&cDeathSwap isn't started!");
			}
			else sendMessage(sender,"&cIncomplete command!");
		}
    	return true;
    }
    void addSubcommand(String subcommand, String[] args, List<String> list) {
    	// Only the last typed argument is compared, and an empty one matches every subcommand.
    	if (subcommand.startsWith(args[args.length-1])) list.add(subcommand);
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
    	List<String> result = new ArrayList<>();
    	// Names of online players other than the sender are offered only for the second argument
    	// after start.
    	if (args[0].equalsIgnoreCase("start") && args.length == 2) {
    		for (Player player : Bukkit.getOnlinePlayers()) if (player != sender) result.add(player.getDisplayName());
    	}
    	// Subcommand names are offered only while the first argument is being typed.
    	if (args.length < 2) {
    		addSubcommand("start",args,result);
    		addSubcommand("time",args,result);
    		addSubcommand("stop",args,result);
    	}
		return result;
	}
}
