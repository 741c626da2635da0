/*
 * Shows a barcode scanner view with an instruction line, decodes one code and hands its text back
 * to the caller as a RESULT_OK result, then closes. The scanner preview follows the activity
 * lifecycle: it resumes in onResume and pauses in onPause. Key presses are offered to the scanner
 * before the default handling. The page registers itself with ActivityManager on create and
 * removes itself on destroy.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.peldeza.finance.R;
import com.peldeza.finance.utils.ActivityManager;

/**
 * 扫描二维码，结果以 "SCAN_RESULT" 返回
 */
public class ScanActivity extends MyBaseActivity {

    @BindView(R.id.dbv)
    DecoratedBarcodeView dbv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);
        dbv.setStatusText("将二维码放入框内，即可自动扫描");
        // decodeSingle delivers only the first decoded code, so the callback runs once and the
        // page finishes right after setting the result.
        dbv.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT", result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        dbv.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dbv.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume fall through to the
        // normal activity handling.
        return dbv.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
