// Stand-in for PhoneGap 1.x's PluginResult, which no registry serves: a plugin's answer to one
// call, with only the members that the plugins and the example use.
package com.phonegap.api;

import org.json.JSONArray;

public class PluginResult {
	public enum Status { NO_RESULT, OK, INVALID_ACTION, JSON_EXCEPTION, ERROR }

	private final Status status;
	private final String message;
	private boolean keepCallback;

	public PluginResult(Status status) {
		this(status, (String) null);
	}

	public PluginResult(Status status, JSONArray message) {
		this(status, String.valueOf(message));
	}

	public PluginResult(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public boolean getKeepCallback() {
		return keepCallback;
	}

	@Override
	public String toString() {
		return status + " " + message + " keepCallback=" + keepCallback;
	}
}
