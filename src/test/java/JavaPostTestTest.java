/*
 * Points JavaPostTest.main at JobsTest's local /hook listener on a free port and expects one
 * form-encoded post with body content=2, recorded before main returns, because the listener is
 * stopped right after that.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;
import jalritro.soulrekindling.JobsTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JavaPostTestTest {
	@Test
	void postsFormEncodedBodyToTheUrlGiven() throws Exception {
		List<String> posts = new ArrayList<>();
		HttpServer listener = JobsTest.listen(posts);
		try {
			JavaPostTest.main(new String[] {"http://127.0.0.1:" + listener.getAddress().getPort() + "/hook"});
		} finally {
			listener.stop(0);
		}
		assertEquals(List.of("application/x-www-form-urlencoded content=2"), posts);
	}
}
