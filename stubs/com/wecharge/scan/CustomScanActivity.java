// Stand-in for the scan screen of com.wecharge.scan (the camera): it returns the next code put in
// front of the camera (ScanHelper.present) as its result, under the "CAPTURE_MSG" extra and as
// the intent's data, or RESULT_CANCELED when there is none.
package com.wecharge.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = ScanHelper.getInstance().next();
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.parse(code)).putExtra("CAPTURE_MSG", code));
        }
        finish();
    }
}
