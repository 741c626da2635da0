/*
 * Full-screen camera screen that takes a photo and stamps text and icons onto it. onCreate reads
 * time, date, week, address, name, theme and a type code from the launching Intent into fields,
 * shows them over the preview, and gives the container a save root. A shutter tap disables the
 * button and asks the container for a picture. The container then calls onTakePictureEnd with a
 * file path: savePic decodes that file, straightens it by its stored rotation, draws the fields on
 * it through addTimeFlag and writes it back over the same path, and then a preview screen opens on
 * that path. The flash and camera-switch buttons share the isFront flag, which hides the flash
 * control while the front camera is in use.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linj.camera.view.CameraContainer;
import com.linj.camera.view.CameraView;
import com.peldeza.finance.R;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Registers itself as the container's picture listener, so the container's callbacks arrive in
 * onAnimtionEnd and onTakePictureEnd.
 */
public class CameraAty extends AppCompatActivity implements CameraContainer.TakePictureListener {

    @BindView(R.id.container)
    CameraContainer container;
    @BindView(R.id.tv_camera_time)
    TextView tvCameraTime;
    @BindView(R.id.tv_camera_date)
    TextView tvCameraDate;
    @BindView(R.id.tv_camera_address)
    TextView tvCameraAddress;
    @BindView(R.id.tv_camera_name)
    TextView tvCameraName;
    @BindView(R.id.iv_camera_light)
    ImageView ivCameraLight;
    @BindView(R.id.iv_camera_change)
    ImageView ivCameraChange;
    @BindView(R.id.iv_camera_take_pic)
    ImageView ivCameraTakePic;
    @BindView(R.id.tv_camera_week)
    TextView tvCameraWeek;
    @BindView(R.id.tv_camera_theme)
    TextView tvCameraTheme;
    @BindView(R.id.iv_camera_name)
    ImageView ivCameraName;
    @BindView(R.id.iv_camera_address)
    ImageView ivCameraAddress;


    /**
     * Overlay texts from the launching Intent; they are shown on screen in onCreate and drawn
     * again into the saved photo by addTimeFlag, so both places use the same values.
     */
    private String time;
    private String date;
    private String address;
    private String name;
    private String week;
    private String theme;
    /**
     * Type code from the Intent, -1 when absent; any value but 2 replaces the passed name with the
     * application-wide name.
     */
    private int type = -1;

    /**
     * Path given to the container as its root in onCreate.
     */
    private String mSaveRoot;
    private boolean mIsRecordMode = false;
    /**
     * Starts false for the back camera and is flipped only by the switch button; flash taps do
     * nothing while it is true.
     */
    private boolean isFront = false;//标记是否正在使用前置摄像头
    public static final String TAG = "CameraAty";
    /**
     * Icon bitmaps, decoded and scaled again on each addTimeFlag call and drawn beside the address
     * and name rows.
     */
    private Bitmap mAddressBit;
    private Bitmap mPeopleBit;
    private Bitmap mThemeBit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must be requested before setContentView, otherwise the window feature
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);
        // Binding fills the @BindView fields and wires onViewClicked; none of the views can be
        // used before this call.
        ButterKnife.bind(this);
        //获取传递过来的值
        type = getIntent().getIntExtra("type", -1);
        time = getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        week = getIntent().getStringExtra("week");
        theme = getIntent().getStringExtra("theme");

        // Only type 2 keeps the name sent by the caller; for -1 or any other value the stored
        // application name is shown and stamped instead.
        if (type != 2) {
            name = MyApplication.getName();
        }

        //设置值
        tvCameraTime.setText(time);
        tvCameraDate.setText(date);
        tvCameraAddress.setText(address);
        tvCameraName.setText(name);
        tvCameraWeek.setText(week);
        tvCameraTheme.setText(theme);

        // With no address, both its icon and text are removed from layout (GONE) so the name row
        // can move up, while an empty name below only hides its icon and keeps its space
        // (INVISIBLE).
        if (TextUtil.isEmpty(address)) {
            ivCameraAddress.setVisibility(View.GONE);
            tvCameraAddress.setVisibility(View.GONE);
        }

        if (TextUtil.isEmpty(name)) {
            ivCameraName.setVisibility(View.INVISIBLE);
        }

        mSaveRoot = "activity_main";
        container.setRootPath(mSaveRoot);
        //保存当前activity到栈
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    public void onAnimtionEnd(Bitmap bitmap, boolean anim) {

    }

    /**
     * 拍照结束后回调
     *
     * @param path 图片路径
     */
    @Override
    public void onTakePictureEnd(String path) {
        // Runs after the container has written the photo to path; savePic rewrites that same file
        // before the preview screen is started on it, so this order matters.
        Log.e("LOG_TAG", path);
        //保存图片到本地路径
        savePic(path);

        Intent intent = new Intent(CameraAty.this, BigBitmapActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", 1);

        // Request code 1; onActivityResult only forwards to super, so no result is acted on here.
        startActivityForResult(intent, 1);
        // Re-enables the shutter that onViewClicked disabled, allowing the next shot.
        ivCameraTakePic.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存图片,注意会压缩图片
     *
     * @param path 图片路径
     */
    private void savePic(String path) {
        // The output stream below targets the same file that was just decoded, so the stamped JPEG
        // replaces the camera's file.
        File mFile = new File(path);
        // Rotation read from the file by MyUtil; a nonzero value such as 90 turns the decoded
        // bitmap by that many degrees before stamping.
        int degree = MyUtil.getBitmapDegree(path);
        Log.e("LOG_TAG", "\u93c3\u5b2d\u6d46\u7459\u6391\u5bb3" + degree);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (degree != 0) {
            // 旋转图片
            bitmap = MyUtil.rotateBitmapByDegree(bitmap, degree);
        }
        // Any exception while opening, stamping or writing is only logged, and onTakePictureEnd
        // still goes on to open the preview.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(mFile);
            Bitmap timeBitmap = addTimeFlag(bitmap);
            // Quality 100 is the highest JPEG quality setting.
            timeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("LOG_TAG", e.getMessage());
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the photo's size (after any quarter turn) with the photo
     * at its origin and the overlay drawn on top; text and icon positions are percentages of width
     * and height, so the layout scales with the image.
     */
    private Bitmap addTimeFlag(Bitmap bitmap) {

        // Icons are scaled to fixed pixel sizes (32 for location, 35 for people and theme)
        // whatever the photo size, unlike the positions they are drawn at.
        mAddressBit = BitmapFactory.decodeResource(getResources(), R.mipmap.location);
        mAddressBit = Bitmap.createScaledBitmap(mAddressBit, 32, 32, true);

        mPeopleBit = BitmapFactory.decodeResource(getResources(), R.mipmap.people);
        mPeopleBit = Bitmap.createScaledBitmap(mPeopleBit, 35, 35, true);

        mThemeBit = BitmapFactory.decodeResource(getResources(), R.mipmap.theme);
        mThemeBit = Bitmap.createScaledBitmap(mThemeBit, 35, 35, true);

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // Forces a portrait canvas by swapping sides when the image is wider than tall; for a
        // 4000x3000 image the canvas becomes 3000x4000, and the picture is turned a quarter to
        // fill it.
        if (width > height) {
            bitmap = MyUtil.rotateBitmapByDegree(bitmap, 90);
            height = bitmap.getHeight();
            width = bitmap.getWidth();
        }

        Bitmap afterDraw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(afterDraw);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // paint draws the time at text size 45, textPaint draws date, week, address and name at
        // size 30, and paint1 smooths the icon bitmaps.
        Paint paint = new Paint();
        Paint paint2 = new Paint();

        paint2.setColor(Color.WHITE);
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(5);

        paint.setColor(Color.WHITE);
        paint.setTextSize(45);
        paint.setTextAlign(Paint.Align.LEFT);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.LEFT);

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setFilterBitmap(true);
        paint1.setDither(true);

        // First row at 5% of the height: on a 3000x4000 canvas the time starts at x=120, the date
        // at x=630 and the week at x=1260, all on baseline y=200; date and week are drawn only
        // when time is non-empty.
        if (!TextUtil.isEmpty(time)) {
            String text = time.toString();
            canvas.drawText(text, width * 4 / 100.0F, height * 5 / 100.0F, paint);
            canvas.drawText(date.toString(), width * 21 / 100.0F, height * 5 / 100.0F, textPaint);
            canvas.drawText(week, width * 42 / 100.0F, height * 5 / 100.0F, textPaint);

        }

        // Address row: icon top-left at (4%, 7%) and text baseline at (10%, 9.2%), which is icon
        // at (120, 280) and text at (300, 368) on a 3000x4000 canvas.
        if (!TextUtil.isEmpty(address)) {
            canvas.drawBitmap(mAddressBit, width * 4 / 100.0F, height * 7 / 100.0F, paint1);
            canvas.drawText(address, width * 10 / 100.0F, (float) (height * 9.2) / 100.0F, textPaint);
        }

        // The name takes the address row's place when no address is given; otherwise it gets a
        // second row with its icon at 10% and its baseline at 12.2%, that is 400 and 488 on a
        // 4000-tall canvas.
        if (!TextUtil.isEmpty(name)) {
            if (TextUtil.isEmpty(address)) {
                canvas.drawBitmap(mPeopleBit, width * 4 / 100.0F, height * 7 / 100.0F, paint1);
                canvas.drawText(name, width * 10 / 100.0F, (float) (height * 9.2) / 100.0F, textPaint);
            } else {
                canvas.drawBitmap(mPeopleBit, width * 4 / 100.0F, height * 10 / 100.0F, paint1);
                canvas.drawText(name, width * 10 / 100.0F, (float) (height * 12.2) / 100.0F, textPaint);
            }
        }
        canvas.save();
        canvas.restore();

        return afterDraw;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除栈中的记录
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.iv_camera_light, R.id.iv_camera_change, R.id.iv_camera_take_pic})
    public void onViewClicked(View view) {
        // Handles all three buttons wired by the ViewBinding class, telling them apart by view id.
        switch (view.getId()) {
            case R.id.iv_camera_light:
                // Flash taps are ignored on the front camera; on the back camera each tap cycles
                // ON to OFF to AUTO to ON and swaps the icon, and TORCH goes to ON.
                if (!isFront) {//后置时
                    if (container.getFlashMode() == CameraView.FlashMode.ON) {
                        container.setFlashMode(CameraView.FlashMode.OFF);
                        ivCameraLight.setImageResource(R.mipmap.offshanguangdeng);
                    } else if (container.getFlashMode() == CameraView.FlashMode.OFF) {
                        container.setFlashMode(CameraView.FlashMode.AUTO);
                        ivCameraLight.setImageResource(R.mipmap.autoshanguangdeng);
                    } else if (container.getFlashMode() == CameraView.FlashMode.AUTO) {
                        container.setFlashMode(CameraView.FlashMode.ON);
                        ivCameraLight.setImageResource(R.mipmap.onshanguangdeng);
                    } else if (container.getFlashMode() == CameraView.FlashMode.TORCH) {
                        container.setFlashMode(CameraView.FlashMode.ON);
                        ivCameraLight.setImageResource(R.drawable.btn_flash_on);
                    }
                }
                break;
            case R.id.iv_camera_change:
                // isFront is flipped after each switch to follow the camera in use, and the flash
                // button is hidden while the front camera is active.
                container.switchCamera();
                if (isFront) {
                    isFront = false; //设置为后置摄像头
                    ivCameraLight.setVisibility(View.VISIBLE);
                } else {
                    isFront = true; //设置为前置摄像头
                    ivCameraLight.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_camera_take_pic:
                // The shutter stays disabled until onTakePictureEnd re-enables it, so another tap
                // cannot start a second capture in the meantime.
                ivCameraTakePic.setClickable(false);
                container.takePicture(this);
                break;
        }
    }
}
