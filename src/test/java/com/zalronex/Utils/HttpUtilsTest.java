/*
 * Tests HttpUtils against a local HTTP server that answers with the request method, a space and
 * the body. The same server and the polling wait are shared with the other tests.
 */
package com.zalronex.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	static String url;

	public static String serve() throws Exception {
		// The server starts once per JVM and is then reused; port 0 lets the system choose a free
		// port.
		if (url == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				byte[] body = exchange.getRequestBody().readAllBytes();
				// A length of 0 sends the reply chunked, so it can be of any size.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write((exchange.getRequestMethod() + " " + new String(body)).getBytes());
				exchange.close();
			});
			server.start();
			url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		return url;
	}

	public static void await(BooleanSupplier done) throws Exception {
		// Polls up to 200 times, 50 ms apart, which is about ten seconds. It returns quietly on
		// timeout, so the caller must check the result itself.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Idling the main looper runs tasks posted to the UI thread, such as async callbacks.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void postsAndGetGiveTheReplyOrNull() throws Exception {
		HttpUtils http = new HttpUtils();
		// The map form writes each pair followed by &, and the echo shows the value sent
		// unencoded.
		assertEquals("POST a=x y&", http.HttpPost(serve(), Map.of("a", "x y"), "UTF-8"));
		assertEquals("POST s=t", http.HttpPost(url, "s=t"));
		assertEquals("GET ", http.HttpGet(url));
		// Nothing listens on port 1, so both calls give null rather than throwing.
		assertNull(http.HttpPost("http://127.0.0.1:1/", "s=t"));
		assertNull(http.HttpGet("http://127.0.0.1:1/"));
	}

	@Test
	public void postAsyncHandsTheReplyToTheUiThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> replies = new ArrayList<>();
		// The " on ui" suffix records whether the callback ran on the main looper.
		new HttpUtils().HttpPostAsync(activity, serve(), "p=q", s -> replies.add(s + (Looper.myLooper() == Looper.getMainLooper() ? " on ui" : "")));
		await(() -> replies.size() == 1);
		assertEquals("[POST p=q on ui]", replies.toString());
	}
}
