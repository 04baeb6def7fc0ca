// Stand-in for PhoneGap 1.x's Plugin, which no registry serves: the base of a plugin that the
// host hands its activity to, with only the members that the plugins and the example use.
package com.phonegap.api;

import android.content.Intent;

import org.json.JSONArray;

public abstract class Plugin {
	public PhonegapActivity ctx;

	public void setContext(PhonegapActivity ctx) {
		this.ctx = ctx;
	}

	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public void success(PluginResult result, String callbackId) {
		ctx.sendResult(result, callbackId);
	}

	public void error(PluginResult result, String callbackId) {
		ctx.sendResult(result, callbackId);
	}
}
