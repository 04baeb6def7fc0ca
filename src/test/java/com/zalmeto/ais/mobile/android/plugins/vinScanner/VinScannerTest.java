/*
 * Tests VinScanner's scan action through the host activity's result hand-off. execute only starts
 * the capture screen and answers NO_RESULT with the callback kept open. The real answer reaches
 * callback "vin1" later, when the host's onActivityResult passes the screen's result to the
 * plugin, which sends its own result back to the host. The test checks the launch intent, then
 * feeds in first the screen's own cancelled answer and then a hand-made OK answer, reading the
 * last result kept for "vin1" after each.
 */
package com.zalmeto.ais.mobile.android.plugins.vinScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.phonegap.api.PhonegapActivity;
import com.phonegap.api.PluginResult;
import com.scanner.CaptureActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VinScannerTest {
	private final PhonegapActivity activity = Robolectric.setupActivity(PhonegapActivity.class);
	private final VinScanner vinScanner = new VinScanner();

	@Test
	public void scanAnswersTheKeptCallback() {
		vinScanner.setContext(activity);
		PluginResult started = vinScanner.execute("scan", new JSONArray(), "vin1");
		assertEquals(PluginResult.Status.NO_RESULT, started.getStatus());
		assertTrue(started.getKeepCallback());

		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("showCancel", false));
		assertTrue(intent.hasExtra("license"));

		// Here the capture screen sets RESULT_CANCELED with no intent and finishes in onCreate, so
		// setup() leaves a cancelled answer.
		ShadowActivity screen = shadowOf(Robolectric.buildActivity(CaptureActivity.class, intent).setup().get());
		shadowOf(activity).receiveResult(intent, screen.getResultCode(), screen.getResultIntent());
		// A cancelled scan is reported as ERROR on the kept callback.
		assertEquals(PluginResult.Status.ERROR, activity.getResult("vin1").getStatus());

		// Behind the licence: a good scan as the library would answer it.
		Intent scanned = new Intent().putExtra("VehicleVin", "1HGCM82633A004352");
		// The same intent is answered a second time; the host keeps only the last result per
		// callback id, so this replaces the ERROR.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, scanned);
		assertEquals(PluginResult.Status.OK, activity.getResult("vin1").getStatus());
		// The message is the VehicleVin extra, passed on as given.
		assertEquals("1HGCM82633A004352", activity.getResult("vin1").getMessage());
	}

	@Test
	public void otherActionIsInvalid() {
		vinScanner.setContext(activity);
		// An unknown action is answered directly from execute and starts no screen.
		assertEquals(PluginResult.Status.INVALID_ACTION,
				vinScanner.execute("other", new JSONArray(), "vin1").getStatus());
	}
}
