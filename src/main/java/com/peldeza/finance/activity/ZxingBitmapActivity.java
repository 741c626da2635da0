/*
 * Shows the id passed in the intent both as text and as a QR code generated on the device.
 * onCreate encodes the id through createQRCode and puts the resulting bitmap into the image view.
 * Encoding errors are only logged, which leaves the image empty.
 */
package com.peldeza.finance.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldeza.finance.R;
import com.peldeza.finance.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动二维码：工作人员扫描后加入活动
 */
public class ZxingBitmapActivity extends MyBaseActivity {

    /**
     * Requested width and height of the code in pixels. The encoder scales the modules to fill
     * this square.
     */
    private static final int SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxingbitmap);
        ActivityManager.getActivityManager().pushActivity(this);
        String id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_titletwo)).setText("活动二维码");
        ((TextView) findViewById(R.id.tv_zxing_id)).setText("活动编号：" + id);
        findViewById(R.id.iv_title_backtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A WriterException is logged and swallowed, so the screen still opens with its title and
        // id text but without a code.
        try {
            ((ImageView) findViewById(R.id.iv_zxing_code)).setImageBitmap(createQRCode(id));
        } catch (WriterException e) {
            Log.e("LOG_TAG", "二维码生成失败" + e.getMessage());
        }
    }

    private Bitmap createQRCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets ids with non-ASCII characters be encoded. A margin of 1 keeps the quiet zone
        // one module wide, narrower than the library default of 4.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix is at least SIZE by SIZE but can be larger when the code needs more modules.
        // That is why width and height are read back from the matrix rather than assumed.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row. For a 600-wide matrix, the point x=5, y=2 goes to
                // index 2*600+5 = 1205.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 stores the opaque black and white colour ints exactly.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }
}
