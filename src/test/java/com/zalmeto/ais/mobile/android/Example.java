// The start: does the PhoneGap host's part under Robolectric; not in the normal test run (see README).
package com.zalmeto.ais.mobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.phonegap.api.PhonegapActivity;
import com.zalmeto.ais.mobile.android.plugins.dirBrowser.DirBrowser;
import com.zalmeto.ais.mobile.android.plugins.vinScanner.VinScanner;

import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		// Both system properties must be supplied to the JVM: "sdcard" becomes Robolectric's
		// external storage root here, and "dir" is the directory that listFiles is asked for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("sdcard")));
		// The plugins must get this host through setContext before execute, because their results
		// reach the page through the host's sendResult.
		PhonegapActivity activity = Robolectric.setupActivity(PhonegapActivity.class);
		DirBrowser dirBrowser = new DirBrowser();
		dirBrowser.setContext(activity);
		VinScanner vinScanner = new VinScanner();
		vinScanner.setContext(activity);

		JSONArray args = new JSONArray().put(System.getProperty("dir"));
		System.out.println("listFiles: " + dirBrowser.execute("listFiles", args, "dir1"));
		// scan only launches the capture screen through the host, so this prints the immediate
		// NO_RESULT; the real answer arrives later under callback id "vin1".
		System.out.println("scan: " + vinScanner.execute("scan", new JSONArray(), "vin1"));

		// Robolectric records a screen started for result instead of running it, so it is launched
		// by hand from the recorded intent.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		Class<? extends Activity> screenClass =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ShadowActivity screen = shadowOf(Robolectric.buildActivity(screenClass, intent).setup().get());
		// The host's onActivityResult forwards this answer to the plugin that started the screen,
		// which sends its result to "vin1".
		shadowOf(activity).receiveResult(intent, screen.getResultCode(), screen.getResultIntent());
		System.out.println("scan callback vin1: " + activity.getResult("vin1"));
	}
}
