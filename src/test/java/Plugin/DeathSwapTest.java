package Plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the plugin through the stand-in server with the real plugin.yml and config.yml.
class DeathSwapTest {
	Server server;
	Player alice, bob;

	// A null config lets the plugin copy its default config.yml.
	@BeforeEach
	void load() throws Exception {
		load("plugins", null);
	}
	void load(String folder, String config) throws Exception {
		// The old config.yml is deleted first because saveDefaultConfig copies the default only
		// when no file exists, so a file left by an earlier run would otherwise be kept.
		File file = new File("target/" + folder + "/DeathSwap/config.yml");
		file.delete();
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		// Building the Server enables the plugin, so the players join afterwards; the players map
		// keeps insertion order, so a broadcast reaches Alice, then Bob, then the console.
		server = new Server(new File("target/" + folder));
		alice = new Player("Alice", new Location(0, 64, 0));
		bob = new Player("Bob", new Location(100, 64, 0));
		server.players.put("Alice", alice);
		server.players.put("Bob", bob);
	}
	String last() {
		return server.out.get(server.out.size() - 1);
	}
	double x() {
		return alice.getLocation().x();
	}

	@Test
	void start() {
		alice.health = 5;
		alice.food = 3;
		alice.inventory.add("dirt");
		server.type(alice, "/deathswap start Bob");
		assertEquals("§aDeathSwap started!", last());
		// Starting resets both players, not only the sender: 20 health, 20 food, saturation raised
		// from the stub's 5 to 20, and an emptied inventory.
		for (Player p : List.of(alice, bob)) assertEquals("20.0 20 20.0 []", p.health + " " + p.food + " " + p.saturation + " " + p.inventory);
		// With the default config a round lasts 1200 ticks, so nothing moves after 1199 ticks and
		// the swap lands on tick 1200.
		server.tick(1199);
		assertEquals(0, x());
		server.tick(1);
		assertEquals(100, x());
	}

	@Test
	void startErrors() {
		// The console's reply has no name prefix because Server.sendMessage adds none.
		server.type(server, "/deathswap start Bob");
		server.type(alice, "/deathswap start");
		server.type(alice, "/deathswap start Carl");
		server.type(alice, "/deathswap start Alice");
		server.type(alice, "/deathswap start Bob x");
		server.type(alice, "/deathswap start Bob 0");
		server.tick(2000);
		server.type(alice, "/deathswap start Bob");
		server.type(bob, "/deathswap start Alice");
		// Each rejected start produces one error line, and even 2000 ticks later no swap has
		// happened; a valid start is then broadcast three times, and a second start is refused.
		assertEquals(List.of("§cYou are not a player!", "Alice: §cIncomplete command!", "Alice: §cPlayer not found!",
				"Alice: §cYou can't play with yourself!", "Alice: §cWrong value!", "Alice: §cWrong value!",
				"Alice: §aDeathSwap started!",
				"Bob: §aDeathSwap started!", "§aDeathSwap started!", "Bob: §cDeathSwap arledy started!"), server.out);
	}

	@Test
	void countdownAndSwap() {
		server.type(alice, "/deathswap start Bob 12");
		server.tick(39);
		assertEquals("§aDeathSwap started!", last());
		server.tick(1);
		// The argument is in seconds: 12 gives 240 ticks, and "Swapping in 10!" arrives 200 ticks
		// before the swap, at tick 40; 199 ticks later the last count shows, and the swap comes on
		// tick 240.
		assertEquals("§6Swapping in 10!", last());
		server.tick(199);
		assertEquals("§6Swapping in 1!", last());
		server.tick(1);
		assertEquals("§6Death Swap!", last());
		assertEquals(List.of(100.0, 0.0), List.of(x(), bob.getLocation().x()));
	}

	@Test
	void time() {
		server.type(alice, "/deathswap start Bob");
		server.type(bob, "/deathswap time 1");
		server.tick(20);
		assertEquals(100, x());
		// Zero, non-numbers and a missing value are rejected without touching the 20-tick interval
		// set by "time 1", which the swap back at the next 20 ticks confirms.
		server.type(bob, "/deathswap time 0");
		assertEquals("Bob: §cWrong value!", last());
		server.type(bob, "/deathswap time x");
		assertEquals("Bob: §cWrong value!", last());
		server.type(bob, "/deathswap time");
		assertEquals("Bob: §cIncomplete command!", last());
		server.tick(20);
		assertEquals(0, x());
	}

	@Test
	void stop() {
		server.type(alice, "/deathswap start Bob 1");
		server.tick(10);
		server.type(bob, "/deathswap stop");
		assertEquals("§cDeathSwap has been stopped!", last());
		server.type(bob, "/deathswap stop");
		assertEquals("Bob: §cDeathSwap isn't started!", last());
		server.tick(100);
		assertEquals(0, x());
		// After a restart the 20-tick count begins again from zero, so 19 ticks bring no swap.
		server.type(alice, "/deathswap start Bob 1");
		server.tick(19);
		assertEquals(0, x());
	}

	@Test
	void death() throws Exception {
		server.type(alice, "/deathswap start Bob 1");
		// The death of an entity that is not a player adds no message.
		server.fire(new EntityDeathEvent(new LivingEntity(new Location(5, 64, 5))));
		server.tick(20);
		server.fire(new EntityDeathEvent(bob));
		// Bob's death ends the game with Alice as winner, so Alice's later death adds nothing, and
		// the next 20 ticks do not swap her back.
		server.fire(new EntityDeathEvent(alice));
		server.tick(20);
		assertEquals(100, x());
		assertEquals(List.of("§6Death Swap!", "Alice: §aAlice wins!", "Bob: §aAlice wins!", "§aAlice wins!"), server.out.subList(5, 9));
		assertEquals(9, server.out.size());
	}

	@Test
	void tab() {
		assertEquals(List.of("start", "time", "stop"), server.tab(alice, "/deathswap "));
		assertEquals(List.of("start", "stop"), server.tab(alice, "/deathswap st"));
		assertEquals(List.of("start"), server.tab(alice, "/deathswap start"));
		// After a space the player names are offered, and the sender is left out.
		assertEquals(List.of("Bob"), server.tab(alice, "/deathswap start "));
	}

	@Test
	void language() throws Exception {
		// A separate folder keeps the default copy under target/plugins untouched; this config
		// sets only the language.
		load("ru", "language: ru\n");
		alice.health = 5;
		server.type(alice, "/deathswap start Bob");
		server.fire(new EntityDeathEvent(alice));
		assertEquals("§aBob победил!", last());
		// The health stays 5 because the config names no healing on start, and a missing key reads
		// as false.
		assertEquals(5, alice.health);
	}
}
