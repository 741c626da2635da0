// Stand-in for the linj camera library's CameraContainer used by this app: a camera is a device, so
// the preview is a plain colour (one per camera) and takePicture writes that colour as a JPEG under
// the root path (a folder in the app's files), then hands its path to the listener on the main thread.
package com.linj.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraContainer extends FrameLayout {

    public interface TakePictureListener {
        void onTakePictureEnd(String path);

        void onAnimtionEnd(Bitmap bitmap, boolean anim);
    }

    private static final int BACK_COLOR = Color.rgb(96, 104, 112);
    private static final int FRONT_COLOR = Color.rgb(150, 130, 120);

    private String rootPath = "";
    private CameraView.FlashMode flashMode = CameraView.FlashMode.OFF;
    private boolean front;

    public CameraContainer(Context context) {
        this(context, null);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACK_COLOR);
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public CameraView.FlashMode getFlashMode() {
        return flashMode;
    }

    /**
     * The mode is only stored, and the saved picture is the same flat colour whatever it is. The
     * library applies it to the camera as its flash setting.
     */
    public void setFlashMode(CameraView.FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    public void switchCamera() {
        front = !front;
        setBackgroundColor(front ? FRONT_COLOR : BACK_COLOR);
    }

    public void takePicture(final TakePictureListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File dir = getContext().getExternalFilesDir(null);
                dir = new File(dir != null ? dir : getContext().getFilesDir(), rootPath);
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(front ? FRONT_COLOR : BACK_COLOR);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Log.e("LOG_TAG", e.getMessage());
                }
                listener.onAnimtionEnd(bitmap, false);
                listener.onTakePictureEnd(file.getAbsolutePath());
            }
        });
    }
}
