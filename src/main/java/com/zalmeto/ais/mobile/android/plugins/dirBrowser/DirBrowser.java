/*
 * Lists the entry names of a directory on external storage for a JavaScript caller, newest first.
 * execute routes the "listFiles" action to listFiles. listFiles checks that storage is mounted,
 * then resolves the requested path against the storage root with constructFilePaths. Any path
 * whose canonical form falls outside that root is rejected. A null listing becomes an ERROR
 * result, while an empty array means nothing was listed.
 */
package com.zalmeto.ais.mobile.android.plugins.dirBrowser;

import android.os.Environment;

import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.json.JSONArray;
import org.json.JSONException;

public class DirBrowser extends Plugin {
	
	public DirBrowser() {
	}

	/**
	 * Executes the request and returns PluginResult.
	 *
	 * @param action the action to execute.
	 * @param args the JsonArray of arguments for the plugin.
	 * @param callbackId the callback id used when calling back into JavaScript.
	 * @return A PluginResult object with a status and message.
	 */
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		PluginResult.Status status = PluginResult.Status.OK;
		JSONArray retVal = new JSONArray();
		PluginResult out = null;
		try {
				// Any other action falls through and still returns OK with an empty array.
				if (action.equals("listFiles")) {
					
					retVal = listFiles(args.getString(0));
					// Only an exception caught inside listFiles yields null; an unmounted card,
					// empty name or rejected path gives an empty array with OK.
					if (retVal == null)
						status = PluginResult.Status.ERROR;
					
				}
				
			out = new PluginResult(status, retVal);
		} catch (JSONException e) {
			out = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
		}
		return out;
	}

	/**
	 * Reports listFiles as synchronous, so execute's result goes straight back to the caller.
	 */
	public boolean isSynch(String action) {
		if (action.equals("listFiles"))
				return true;
		else
				return false;
	}

	@Override
	public void onDestroy() {
		
	}

	
	public JSONArray listFiles(String targetDir) {
	 
		JSONArray retVal = new JSONArray();
		try {
	        // The empty-name check keeps the storage root itself from being listed by default.
	        if (testSaveLocationExists() && !targetDir.equals("")) {	        
	            File sdDir = Environment.getExternalStorageDirectory();
	            File outdir = constructFilePaths(sdDir.toString(), targetDir);
	            if (outdir != null && outdir.isDirectory()) {
	                File[] dirListing = outdir.listFiles();
	                // LASTMODIFIED_REVERSE puts the most recently modified entry first.
	                Arrays.sort(dirListing, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
	                try {
		                for (int i=0; i < dirListing.length; i++) {
		                    retVal.put(dirListing[i].getName());
		                }
	                } catch (Exception e) {
	                	e.printStackTrace();
	                }
	            }
	        }
	        
		} catch (Exception e) {
 			 System.out.println("DirBrowser: Error getting file listings: " + targetDir + ":" + e.toString());
			 retVal = null;
		}
		return retVal;
		
	}
	
	/**
	 * With base /mnt/sdcard, target photos becomes /mnt/sdcard/photos, while a target already
	 * starting with the base is used as is; a target such as ../x resolves outside the base and
	 * yields null.
	 */
	private static File constructFilePaths (String baseDir, String targetDir) {
        File retFile = null;
        if (targetDir.startsWith(baseDir)) {
            retFile = new File(targetDir);
        }
        else {
            retFile = new File(baseDir + "/" + targetDir);
        }
        if (!isInsideBase(new File(baseDir), retFile)) {
            return null;
        }
        return retFile;
    }

	private static boolean isInsideBase(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// Appending the separator keeps a sibling such as /mnt/sdcard2 from matching base
			// /mnt/sdcard; the base itself is accepted.
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			// A path that cannot be canonicalized counts as outside the base.
			return false;
		}
	}
	
	/**
	 * Returns true only for MEDIA_MOUNTED; read-only or removed media count as absent.
	 */
	protected static boolean testSaveLocationExists() {

	        boolean sdDirExists = false;
	        String externalStorageState = Environment.getExternalStorageState();
	        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
	           // Can read and write the media
	            sdDirExists = true;
	        } else {
	            sdDirExists = false;
	        }
	        return sdDirExists;
	}
}
