/*
 * Base activity that blocks screenshots, removes the title bar and, on its first start, tiles a
 * text watermark over the root view's background. The watermark is the stored user name plus the
 * last four digits of the phone number. It is drawn as grey rotated text onto a screen-sized
 * bitmap built from a plain color background; image backgrounds are left alone. getMap hands out
 * one shared static parameter map carrying the session id.
 */
package com.peldeza.finance.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.MDSuccessBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class MyBaseActivity extends AppCompatActivity {
    protected ErrorBean errorBean;
    protected MDSuccessBean mdSuccessBean;
    protected SuccessBean successBean;
    protected OderAction oderAction;
    private String name, tel;
    private static String WATER_COLOR = "#A9A9A9";
    private static int WATER_SIZE = 40;
    private View viewGroup;
    protected static Map<String, String> map;// 通用map

    /**
     * Returns the same static map on each call after clearing it, so a map held from an earlier
     * call loses its entries; only JSESSIONID is put back.
     */
    public static Map<String, String> getMap() {
        if (map == null) {
            map = new HashMap<String, String>();
        } else {
            map.clear();
        }
        map.put("JSESSIONID", MyApplication.getJsessionid()); // 通用参数
        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // viewGroup is set only once, so the watermark is applied on the first onStart and skipped
        // on later ones.
        if (viewGroup == null) {
            viewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            try {
                // Only a ColorDrawable background yields a bitmap. Other backgrounds, including
                // one already replaced by a BitmapDrawable, give null and are left unchanged.
                Bitmap bitmap = getBitmapFromDrawable(viewGroup.getBackground());
                if (bitmap != null) {
                    name = MyUtil.getName(this);
                    tel = MyUtil.getUserTel(this);
                    // A number of 11 or more characters is cut to its last four, for example
                    // 12345678901 becomes 8901; shorter numbers are used whole.
                    if (!TextUtils.isEmpty(tel) && tel.length() >= 11) {
                        tel = tel.substring(tel.length() - 4, tel.length());
                    }
                    bitmap = createWatermark(bitmap, name + tel);
                    viewGroup.setBackground(new BitmapDrawable(bitmap));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 添加水印
     */
    public Bitmap createWatermark(Bitmap bitmap, String mark) {
        // Draws onto the given bitmap in place, so the bitmap must be mutable, and returns that
        // same object.
        int w = bitmap.getWidth();//获取屏幕宽
        int h = bitmap.getHeight();//获取屏幕高
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        p.setColor(Color.parseColor(WATER_COLOR));//水印文字颜色
        p.setTextSize(WATER_SIZE);//文字大小
        p.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.save();
        // Rotating the whole canvas by -30 degrees tilts every text line. Rows start at -30 and
        // step down by 140 pixels until h + 30.
        canvas.rotate(-30);
        float textWidth = p.measureText(mark);
        for (int cursor = -30, row = 0; cursor <= h + 30; cursor += 140, row++) {
            // Each row starts at -0.58 times h so the tilted text still reaches the left edge. Odd
            // rows shift by one text width, and marks repeat every two widths, giving a staggered
            // pattern. With h = 2000 and textWidth 300, row 0 starts at -1160 and row 1 at -860.
            float length = h * -0.58F + row % 2 * textWidth;//错开位移
            while (length < w) {
                canvas.drawText(mark, length, cursor, p);
                length += 2 * textWidth;
            }
        }
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return null;
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                bitmap = Bitmap.createBitmap(getWindowManager().getDefaultDisplay()
                        .getWidth(), getWindowManager()
                        .getDefaultDisplay().getHeight(), config);
                Canvas canvas = new Canvas(bitmap);
                // Fills with a fixed light grey rather than the drawable's own color, so the
                // watermarked background replaces the original color.
                canvas.drawColor(Color.parseColor("#f6f6f6"));
            } else {
                return null;
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
