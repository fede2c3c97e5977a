package jalritro.soulrekindling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the mod, run as the README starts the server: its own JVM, console lines on standard input.
 */
class JobsTest {
	static final String STEVE_DIES = "join Steve\njoin Alex\nkill Steve\n";
	static final String STEVE_UUID = "5627dd98-e6be-3c21-b8a8-e92344183641";

	@TempDir
	Path dir;

	String run(String lines) throws IOException, InterruptedException {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write(lines.getBytes(StandardCharsets.UTF_8));
		}
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(server.waitFor(60, TimeUnit.SECONDS));
		return out;
	}

	@Test
	void serverStartWritesDefaultConfigAndRegistersBlocksAndItems() throws Exception {
		String out = run("join Steve\ngive Steve soulrekindling:rekindling_altar\nplace Steve 3 64 3\nblock 3 64 3\n");
		assertTrue(out.contains("[block] soulrekindling:rekindling_altar {}"), out);
		assertTrue(Files.readString(dir.resolve("config/soulrekindling.json")).contains("\"webhook_url\": \"\""));
	}
}
