/*
 * Opens a barcode capture screen to read a vehicle VIN and hands the decoded text back to
 * JavaScript. execute stores the callback id and launches the scan, returning NO_RESULT with the
 * callback kept open. onActivityResult later completes that same callback with the VIN or an
 * error.
 */
package com.zalmeto.ais.mobile.android.plugins.vinScanner;

import android.content.Intent;
import android.os.Bundle;

import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.scanner.CaptureActivity;

import org.json.JSONArray;

public class VinScanner extends Plugin { 
	Bundle msg = new Bundle();
	private static final int VIN= 1;
	public String callback;
	

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		
		// Stored in a field because onActivityResult needs it to answer; a second scan before the
		// first returns replaces it.
		callback= callbackId;
		 PluginResult toReturn;
		 
		  if (action.equals("scan")) {
			  scan();
		      toReturn = new PluginResult(PluginResult.Status.NO_RESULT);
		      toReturn.setKeepCallback(true);
		  } else {
			  toReturn = new PluginResult(PluginResult.Status.INVALID_ACTION);
		   } 
		  
		  return toReturn;
	}
	
	
	public void scan()
	{
		Intent myIntent = new Intent(ctx,CaptureActivity.class );
		msg.putBoolean("showCancel", true);
		msg.putString("license", "YOUR_LICENSE_KEY");
		myIntent.putExtras(msg);
		// Passing this plugin routes the activity's result to its onActivityResult.
		ctx.startActivityForResult(this, myIntent, VIN);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent){	
		// Any result other than RESULT_OK, such as a cancel, reports ERROR.
		if (resultCode == ctx.RESULT_OK)
		{
			String decodedString = intent.getStringExtra("VehicleVin");
			
			this.success(new PluginResult(PluginResult.Status.OK, decodedString),callback);
		}
		else
		{
			this.error(new PluginResult(PluginResult.Status.ERROR),callback);
		}
	
	}

}
