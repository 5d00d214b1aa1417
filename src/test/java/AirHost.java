/*
 * Runs the extension end to end against a running server. It creates the context and gives it a
 * Robolectric Activity, then points AdvertService at the server and calls init and reportEvent
 * with values taken from system properties. Finally it waits for the reply and disposes both
 * objects.
 */
import android.app.Activity;
import com.adobe.fre.FREContext;
import com.example.androidmuheadanejava.AndroidMuheADAneExtension;
import com.example.androidmuheadanejava.AndroidMuheADAneExtensionTest;
import com.zalronex.service.AdvertService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: does AIR's part under Robolectric, the Android host (see README).
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		AndroidMuheADAneExtension extension = new AndroidMuheADAneExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// The default is the path and port 9090 that the local AdServer listens on; -Dserver
		// overrides it.
		AdvertService.SERVER_URL = System.getProperty("server", "http://127.0.0.1:9090/advertise/ad/event.json");
		// A system property that is not set is passed on as null.
		AndroidMuheADAneExtensionTest.call(context, "init", System.getProperty("gameid"));
		AndroidMuheADAneExtensionTest.call(context, "reportEvent", System.getProperty("event"), System.getProperty("uid"));
		// Waits up to about ten seconds and does not check the reply.
		AndroidMuheADAneExtensionTest.awaitReply();
		context.dispose();
		extension.dispose();
	}
}
