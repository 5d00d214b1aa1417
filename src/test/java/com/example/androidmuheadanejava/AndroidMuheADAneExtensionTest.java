/*
 * Calls the extension's functions through its FREContext against the local echo server from
 * HttpUtilsTest. It decrypts the signature that reportEvent posts to check the event's fields. The
 * static call and awaitReply helpers are also used by AirHost.
 */
package com.example.androidmuheadanejava;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.Base64;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.zalronex.Utils.HttpUtilsTest;
import com.zalronex.service.AdvertService;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidMuheADAneExtensionTest {
	@Test
	public void reportsSignedEventsAndDisposeRestartsTheService() throws Exception {
		AndroidMuheADAneExtension extension = new AndroidMuheADAneExtension();
		FREContext context = extension.createContext("a");
		// Every context type string gets back the same context.
		assertSame(context, extension.createContext("b"));
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		AdvertService.SERVER_URL = HttpUtilsTest.serve();
		call(context, "init", "game1");
		// A second init before dispose is ignored, so the event still carries game1.
		call(context, "init", "game2");
		// The leading & lets the first field also match as "&name=".
		String event = "&" + report(context);
		for (String p : new String[] { "eventName=login&uid=user1&time=", "gameid=game1&", "brand=robolectric&", "model=robolectric&", "osversion=15&", "mac=02:00:00:00:00:00&" }) {
			assertTrue(event, event.contains("&" + p));
		}
		context.dispose();
		// After dispose, init accepts the new game id.
		call(context, "init", "game2");
		assertTrue(report(context).contains("&gameid=game2&"));
	}

	public static void call(FREContext context, String function, String... args) {
		context.getFunctions().get(function).call(context, Arrays.stream(args).map(FREObject::newObject).toArray(FREObject[]::new));
	}

	public static String awaitReply() throws Exception {
		// The reply is the second log line under this tag.
		HttpUtilsTest.await(() -> ShadowLog.getLogsForTag("com.example.AdvertService").size() == 2);
		return ShadowLog.getLogsForTag("com.example.AdvertService").get(1).msg;
	}

	static String report(FREContext context) throws Exception {
		// Clearing the log first means awaitReply counts only the lines from this report.
		ShadowLog.clear();
		call(context, "reportEvent", "login", "user1");
		String reply = awaitReply();
		byte[] key = "REPLACE_WITH_24BYTE_KEY!".getBytes();
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(key, 0, 8));
		// The signature after "POST signature=" is URL-decoded and then Base64-decoded. It is
		// decrypted with 3DES-CBC, with the key's first 8 bytes as the IV.
		return new String(cipher.doFinal(Base64.decode(java.net.URLDecoder.decode(reply.split("POST signature=")[1], "UTF-8"), Base64.DEFAULT)));
	}
}
