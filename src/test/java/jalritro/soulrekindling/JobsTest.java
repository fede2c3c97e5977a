/*
 * Drives the mod end to end: each test starts a fresh JVM on the stub Launcher in its own
 * temporary directory, writes console commands such as join, kill, use, place and block to its
 * standard input, and collects everything the process prints. assertShows then looks for expected
 * lines in a given order, so unrelated output between them does not matter. writeConfig has to be
 * called before run for the launched process to find the config file in its working directory. The
 * webhook tests point that config either at listen's local HTTP listener or at a socket that never
 * replies, then check what was posted.
 */
package jalritro.soulrekindling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the mod, run as the README starts the server: its own JVM, console lines on standard input.
 */
public class JobsTest {
	/**
	 * Two players join and Steve is killed; many scenarios continue from here, with Alex as the
	 * survivor who finds and carries the soul.
	 */
	static final String STEVE_DIES = "join Steve\njoin Alex\nkill Steve\n";
	/**
	 * Matched literally, so the UUID stored on Steve's soul block must come out the same in every
	 * run and after a restart.
	 */
	static final String STEVE_SOUL = "[block] soulrekindling:crystallized_soul {waterlogged=false} {uuid=5627dd98-e6be-3c21-b8a8-e92344183641}";
	/**
	 * The lines Alex sees in chat after using a compass (a listed spot, or none) and after a
	 * rekindling.
	 */
	static final String STEVE_SPOT = "[chat Alex] Soul of Steve at 8 64 8 in minecraft:overworld";
	static final String NO_SOULS = "[chat Alex] There are no lost souls.";
	static final String REKINDLED = "[chat Alex] The soul of Steve has been rekindled!";

	/**
	 * A fresh empty directory for each test, used as the server's working directory, so nothing
	 * the server writes carries over into another test.
	 */
	@TempDir
	Path dir;

	/**
	 * The supplier is already true, so the console closes as soon as the lines are written.
	 */
	String run(String lines) throws IOException, InterruptedException {
		return run(lines, () -> true);
	}

	/** Types the lines, then waits up to 30 s for stopNow before the console closes. */
	String run(String lines, BooleanSupplier stopNow) throws IOException, InterruptedException {
		// Uses this JVM's java binary and class path, so the server sees the same mod, stubs and
		// libraries as the test; stderr is merged into stdout so error lines appear in the
		// returned text.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// Leaving this block closes standard input, after which the server is expected to exit;
		// stopNow is polled every 100 ms for up to 300 rounds (30 s), which gives background work
		// such as webhook posts time to finish first.
		try (OutputStream in = server.getOutputStream()) {
			in.write(lines.getBytes(StandardCharsets.UTF_8));
			in.flush();
			for (int i = 0; i < 300 && !stopNow.getAsBoolean(); i++) {
				Thread.sleep(100);
			}
		}
		// readAllBytes blocks until the process closes its output, so the whole log is collected
		// first and waitFor only has to confirm the exit within 60 s.
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(server.waitFor(60, TimeUnit.SECONDS));
		return out;
	}

	/**
	 * Each search starts where the previous match began, not where it ended, so the expected
	 * strings must appear in the given order; a string may also overlap the previous match, as "b"
	 * after "ab" in "ab".
	 */
	static void assertShows(String out, String... expected) {
		int at = 0;
		for (String line : expected) {
			at = out.indexOf(line, at);
			assertTrue(at >= 0, "missing, in this order: " + line + "\n" + out);
		}
	}

	/** A webhook listener on this machine that records each post as its content type and body. */
	public static HttpServer listen(List<String> posts) throws IOException {
		// Port 0 lets the system pick a free port, which callers read back through getAddress(); a
		// backlog of 0 means the system default.
		HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler runs on the HttpServer's own thread; the webhooks test reads posts while the
		// server is still running, which is why it passes a CopyOnWriteArrayList.
		listener.createContext("/hook", exchange -> {
			// Records, for example, "application/x-www-form-urlencoded content=2": the
			// Content-Type header, a space, then the body decoded as UTF-8; a missing header shows
			// as "null".
			posts.add(exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// 204 with a length of -1 sends no response body.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		listener.start();
		return listener;
	}

	void writeConfig(String json) throws IOException {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/soulrekindling.json"), json);
	}

	@Test
	void serverStartWritesDefaultConfigAndRegistersBlocksAndItems() throws Exception {
		// The altar is placed at 3 64 3 and read back, which shows it is registered as an item and
		// as a block; the start-up must also write a config whose webhook_url is empty.
		String out = run("join Steve\ngive Steve soulrekindling:rekindling_altar\nplace Steve 3 64 3\nblock 3 64 3\n");
		assertShows(out, "[block] soulrekindling:rekindling_altar {}");
		assertTrue(Files.readString(dir.resolve("config/soulrekindling.json")).contains("\"webhook_url\": \"\""));
	}

	@Test
	void unparsableConfigGivesDefaultsAndLogsAnError() throws Exception {
		// The JSON has no closing brace, so parsing fails; the server must log that failure, still
		// handle the death (Steve is kicked) and print no [error] line.
		writeConfig("{\"webhook_url\": \"http://127.0.0.1:9/x\"");
		String out = run(STEVE_DIES);
		assertShows(out, "Could not parse config", "[kick Steve]");
		assertFalse(out.contains("[error]"), out);
	}

	@Test
	void clientsPlayTheDeathSound() throws Exception {
		// Both the dying player's client and the other player's client receive the death sound.
		assertShows(run(STEVE_DIES), "[client Steve] sound soulrekindling:player_death", "[client Alex] sound soulrekindling:player_death");
	}

	@Test
	void deathPlacesSoulBroadcastsRecordsSpotBansAndKicks() throws Exception {
		// Steve is kicked once at death with a wait message and again with a different message
		// when he rejoins; Alex's compass then lists the spot.
		String out = run(STEVE_DIES + "block 8 64 8\njoin Steve\ngive Alex minecraft:compass\nuse Alex\n");
		assertShows(out, "[chat Alex] Steve has died! Their soul lies at 8 64 8 in minecraft:overworld.",
				"[kick Steve] Your soul has not been rekindled yet. Wait", STEVE_SOUL,
				"[kick Steve] Your soul has not been rekindled yet!", STEVE_SPOT);
		assertFalse(out.contains("[error]"), out);
	}

	@Test
	void soulMovesOffTakenSpotsAndStaysWithinTheDimension() throws Exception {
		// B's soul lands beside A's at 9 64 8; C, D and E are expected at heights inside their
		// dimension's limits (-100 gives -59, 400 gives 319, and -10 in the nether gives 5); F's
		// soul moves off the spawn altar at 0 64 0 to 1 64 0.
		String out = run("join A\njoin B\njoin C\njoin D\njoin E\njoin F\nkill A\nkill B\ntp C 8 -100 8\nkill C\ntp D 8 400 8\nkill D\n"
				+ "tp E 8 -10 8 minecraft:the_nether\nkill E\ntp F 0 64 0\nkill F\n");
		assertShows(out, "B has died! Their soul lies at 9 64 8 in minecraft:overworld", "C has died! Their soul lies at 8 -59 8 in",
				"D has died! Their soul lies at 8 319 8 in", "E has died! Their soul lies at 8 5 8 in minecraft:the_nether",
				"F has died! Their soul lies at 1 64 0 in");
	}

	@Test
	void hittingSoulInSurvivalIsStopped() throws Exception {
		// An attack on the soul at 8 64 8 in survival is stopped with SUCCESS and a message, while
		// an attack on the block below it, or any attack in creative, gives PASS.
		String out = run(STEVE_DIES + "attack Alex 8 64 8\nattack Alex 8 63 8\ngamemode Alex creative\nattack Alex 8 64 8\n");
		assertShows(out, "[actionbar Alex] This soul cannot be broken. Pick it up with an empty hand.\n[attack Alex] SUCCESS\n"
				+ "[attack Alex] PASS\n[attack Alex] PASS");
	}

	@Test
	void pickingUpSoulNeedsAnEmptyHand() throws Exception {
		// Bob's pickup is refused because he holds a compass; Alex's empty hand takes the soul and
		// leaves air, and Bob's compass then finds no lost souls.
		String out = run(STEVE_DIES + "join Bob\ngive Bob minecraft:compass\nuse Bob 8 64 8\nuse Alex 8 64 8\nblock 8 64 8\nuse Bob\n");
		assertShows(out, "[actionbar Bob] Your main hand must be empty to pick up a soul.",
				"[sound] minecraft:block.amethyst_cluster.break at 8 64 8", "[block] minecraft:air {}", "[chat Bob] There are no lost souls.");
	}

	@Test
	void placingSoulAwayFromAltarReturnsItToItsOrigin() throws Exception {
		// The carried soul placed at 20 64 20, away from any altar, goes back to 8 64 8 and leaves
		// air; a soul item given outright and placed at 5 64 5 just disappears, so the return
		// message must show exactly once.
		String out = run(STEVE_DIES + "use Alex 8 64 8\nplace Alex 20 64 20\nblock 20 64 20\nblock 8 64 8\n"
				+ "give Alex soulrekindling:crystallized_soul\nplace Alex 5 64 5\nblock 5 64 5\ngive Alex minecraft:compass\nuse Alex\n");
		assertShows(out, "[sound] minecraft:block.amethyst_cluster.place at 20 64 20", "[actionbar Alex] The soul returned to where it was lost.",
				"[block] minecraft:air {}", STEVE_SOUL, "[block] minecraft:air {}", STEVE_SPOT);
		// When the text does not end with the match, split returns one more piece than there are
		// matches, so length - 1 counts the occurrences.
		assertEquals(1, out.split("returned to where").length - 1, out);
	}

	@Test
	void droppingSoulOntoAltarRekindlesAndRemovesIt() throws Exception {
		// Alex drops the soul onto the altar at 0 64 0; after that Steve may join, and the later
		// discard must not bring back a soul that was already rekindled.
		String out = run(STEVE_DIES + "use Alex 8 64 8\ndrop Alex 0 64 0\ndiscard\njoin Steve\n");
		assertShows(out, REKINDLED, "[server] Steve joined");
		assertFalse(out.contains("lost soul has returned"), out);
	}

	@Test
	void placingSoulOnAltarLiftsTheBan() throws Exception {
		// 0 65 0 is the space just above the spawn altar.
		assertShows(run(STEVE_DIES + "use Alex 8 64 8\nplace Alex 0 65 0\njoin Steve\n"),
				"[client Alex] sound soulrekindling:rekindled", REKINDLED, "[server] Steve joined");
	}

	@Test
	void rekindlingLeavesABanWithAnotherReason() throws Exception {
		// A ban with the reason griefing is added by hand; rekindling must leave it in place, so
		// Steve is kicked with that reason and no rekindled message appears.
		String out = run(STEVE_DIES + "use Alex 8 64 8\nban Steve griefing\nplace Alex 0 65 0\njoin Steve\n");
		assertShows(out, "[kick Steve] griefing");
		assertFalse(out.contains("rekindled!"), out);
	}

	@Test
	void discardedSoulReturnsToItsOrigin() throws Exception {
		// Dropped at 5 63 5, the soul stays away from 8 64 8, which is still air, until discard
		// returns it there.
		String out = run(STEVE_DIES + "use Alex 8 64 8\ndrop Alex 5 63 5\nblock 8 64 8\ndiscard\nblock 8 64 8\ngive Alex minecraft:compass\nuse Alex\n");
		assertShows(out, "[block] minecraft:air {}", "[actionbar Alex] A lost soul has returned to where it was lost.", STEVE_SOUL, STEVE_SPOT);
	}

	@Test
	void compassListsSoulSpots() throws Exception {
		// The first compass use finds no souls, and the use while holding an altar prints nothing;
		// after Steve dies the compass lists him, so Alex gets exactly three chat lines: no souls,
		// the death broadcast and the spot.
		String out = run("join Alex\ngive Alex minecraft:compass\nuse Alex\ngive Alex soulrekindling:rekindling_altar\nuse Alex\n"
				+ "join Steve\nkill Steve\ngive Alex minecraft:compass\nuse Alex\n");
		assertShows(out, NO_SOULS, "[chat Alex] Steve has died", STEVE_SPOT);
		// The bracket is escaped because split takes a regular expression.
		assertEquals(3, out.split("\\[chat Alex]").length - 1, out);
	}

	@Test
	void explosionsSpareSoulsAndAltars() throws Exception {
		// Steve's soul lies at 1 64 0, next to the spawn altar; an explosion centred on the altar
		// must leave both blocks but clear the block under the altar at 0 63 0.
		String out = run("join Steve\ntp Steve 1 64 0\nkill Steve\nexplode 0 64 0 2\nblock 0 64 0\nblock 1 64 0\nblock 0 63 0\n");
		assertShows(out, "[block] soulrekindling:rekindling_altar", "[block] soulrekindling:crystallized_soul", "[block] minecraft:air");
	}

	@Test
	void shrineAltarStandsAtSpawn() throws Exception {
		// In a fresh world the altar stands at 0 64 0, and the space above it, where souls are
		// placed to rekindle them, is air.
		assertShows(run("block 0 64 0\nblock 0 65 0\n"), "[block] soulrekindling:rekindling_altar {}\n[block] minecraft:air {}");
	}

	@Test
	void clearCommandNeedsPermissionLevel2() throws Exception {
		// Run as Alex, the command is unknown and gives an error, so the spot remains; run from
		// the console it clears the list, and the compass then finds nothing.
		String out = run(STEVE_DIES + "give Alex minecraft:compass\nas Alex /soulrekindling soulspots clear\nuse Alex\n"
				+ "/soulrekindling soulspots clear\nuse Alex\n");
		assertShows(out, "[error] java.lang.IllegalArgumentException: Unknown or incomplete command", STEVE_SPOT,
				"[feedback] Cleared all soulspots", NO_SOULS);
	}

	@Test
	void soulSpotsAndSoulUuidSurviveRestart() throws Exception {
		// Both the soul block with its uuid and the spot list must survive the restart command.
		assertShows(run(STEVE_DIES + "restart\nblock 8 64 8\ngive Alex minecraft:compass\nuse Alex\n"), STEVE_SOUL, STEVE_SPOT);
	}

	@Test
	void webhooksPostFormEncodedBodiesToTheConfiguredUrl() throws Exception {
		List<String> posts = new CopyOnWriteArrayList<>();
		HttpServer listener = listen(posts);
		writeConfig("{\"webhook_url\": \"http://127.0.0.1:" + listener.getAddress().getPort() + "/hook\"}");
		try {
			// Waits until both posts have arrived, up to 30 s, before the console closes.
			run(STEVE_DIES + "use Alex 8 64 8\nplace Alex 0 65 0\n", () -> posts.size() == 2);
		} finally {
			listener.stop(0);
		}
		// Each post is sent on its own, so they may arrive in either order.
		assertEquals(List.of("application/x-www-form-urlencoded content=Steve has died and needs rescuing at [8, 64, 8]",
				"application/x-www-form-urlencoded content=The soul of Steve has been rekindled!"), posts.stream().sorted().toList());
	}

	@Test
	void webhookEndpointThatIsDownOrSlowHoldsUpNoJob() throws Exception {
		// Nothing ever calls accept, so connections sit in the backlog of 50 and never get a
		// reply.
		ServerSocket endpoint = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		writeConfig("{\"webhook_url\": \"http://127.0.0.1:" + endpoint.getLocalPort() + "/hook\"}");
		String rekindle = STEVE_DIES + "use Alex 8 64 8\nplace Alex 0 65 0\njoin Steve\n";
		// Closing the socket at the end of this block means the second run posts to a port where
		// nothing listens any more.
		try (endpoint) {
			// Accepts the connections but never answers.
			assertShows(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> run(rekindle)), REKINDLED, "[server] Steve joined");
		}
		// Second run, against the closed port: the job must still finish, and the failed post must
		// not print an [error] line.
		String out = run(rekindle);
		assertShows(out, REKINDLED, "[server] Steve joined");
		assertFalse(out.contains("[error]"), out);
	}
}
