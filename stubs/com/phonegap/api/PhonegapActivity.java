// Stand-in for the activity of PhoneGap 1.x that hosts the plugins, which no registry serves: it
// starts screens for a plugin, passes their answers back to it, and keeps the last result sent to
// each callback id, as the page's JavaScript would receive it.
package com.phonegap.api;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class PhonegapActivity extends Activity {
	private final Map<String, PluginResult> results = new HashMap<>();
	private Plugin activityResultPlugin;

	public void startActivityForResult(Plugin plugin, Intent intent, int requestCode) {
		activityResultPlugin = plugin;
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		activityResultPlugin.onActivityResult(requestCode, resultCode, intent);
	}

	public void sendResult(PluginResult result, String callbackId) {
		results.put(callbackId, result);
	}

	public PluginResult getResult(String callbackId) {
		return results.get(callbackId);
	}
}
