import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JavaPostTestTest {
	@Test
	void postsFormEncodedBodyToTheUrlGiven() throws Exception {
		List<String> received = new ArrayList<>();
		HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		listener.createContext("/x", exchange -> {
			received.add(exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		listener.start();
		try {
			JavaPostTest.main(new String[] {"http://127.0.0.1:" + listener.getAddress().getPort() + "/x"});
		} finally {
			listener.stop(0);
		}
		assertEquals(List.of("application/x-www-form-urlencoded content=2"), received);
	}
}
