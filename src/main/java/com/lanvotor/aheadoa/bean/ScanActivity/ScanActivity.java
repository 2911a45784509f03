/*
 * Barcode scanning screen that reuses the library's capture activity and adds nothing to its
 * creation step.
 */
package com.lanvotor.aheadoa.bean.ScanActivity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

}
