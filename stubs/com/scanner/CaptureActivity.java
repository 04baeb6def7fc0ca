// Stand-in for the VIN scanner library's capture screen, which no registry serves. There is no
// camera and no licence here, so it refuses the licence, whatever key it is given, and answers
// RESULT_CANCELED at once.
package com.scanner;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
