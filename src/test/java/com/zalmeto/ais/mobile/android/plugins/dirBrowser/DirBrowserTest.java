/*
 * Tests DirBrowser's listFiles action against a temporary folder mounted as Robolectric's external
 * storage. Each test gets a fresh folder and a fresh plugin, and the @Before method mounts the
 * folder and gives the plugin a host activity before any execute call. One test checks that names
 * come back newest first, whether the directory is given by name under the card or by its own
 * path. The other checks that bad paths, unknown actions and an unmounted card give an empty list,
 * and a missing argument a JSON_EXCEPTION status.
 */
package com.zalmeto.ais.mobile.android.plugins.dirBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.phonegap.api.PhonegapActivity;
import com.phonegap.api.PluginResult;

import java.io.File;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DirBrowserTest {
	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();

	private final DirBrowser dirBrowser = new DirBrowser();

	@Before
	public void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A bare name such as "docs" is expected to resolve under this root.
		ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
		dirBrowser.setContext(Robolectric.setupActivity(PhonegapActivity.class));
	}

	private PluginResult listFiles(String dir) {
		return dirBrowser.execute("listFiles", new JSONArray().put(dir), "cb");
	}

	@Test
	public void listFilesGivesNamesNewestFirst() throws Exception {
		File docs = sdcard.newFolder("docs");
		for (String name : new String[] {"b", "c", "a"}) {
			File file = new File(docs, name);
			// The times come from character codes: 'a' 97 % 3 + 1 = 2, 'b' 98 % 3 + 1 = 3, 'c' 99
			// % 3 + 1 = 1, each times 10^12 ms, so newest first is b, a, c. The check fails if a
			// file already exists or its time can't be set.
			assertTrue(file.createNewFile() && file.setLastModified((name.charAt(0) % 3 + 1) * 1000000000000L));
		}

		PluginResult result = listFiles("docs");
		assertEquals(PluginResult.Status.OK, result.getStatus());
		assertEquals("[\"b\",\"a\",\"c\"]", result.getMessage());
		assertEquals(result.getMessage(), listFiles(docs.getPath()).getMessage());
		assertTrue(dirBrowser.isSynch("listFiles"));
	}

	@Test
	public void errorPathsGiveEmptyListOrJsonException() throws Exception {
		// The root is made non-empty, so the empty lists below come from the paths themselves and
		// from the unmounted card, not from an empty folder.
		sdcard.newFile("a");
		assertEquals("[]", listFiles("").getMessage());
		assertEquals("[]", listFiles("../").getMessage());
		// An unknown action is expected to give an empty list here, not INVALID_ACTION.
		assertEquals("[]", dirBrowser.execute("other", new JSONArray(), "cb").getMessage());
		// The card is unmounted after setContext, so the mount state is expected to be checked on
		// each call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		PluginResult unmounted = listFiles(sdcard.getRoot().getPath());
		assertEquals(PluginResult.Status.OK, unmounted.getStatus());
		assertEquals("[]", unmounted.getMessage());

		PluginResult noArgument = dirBrowser.execute("listFiles", new JSONArray(), "cb");
		assertEquals(PluginResult.Status.JSON_EXCEPTION, noArgument.getStatus());
	}
}
