/*
 * Hold-to-record button for voice memos. ACTION_DOWN either starts a MediaRecorder writing AMR
 * into files/audio, or asks for the permissions through PermissionUtils. Sliding well above the
 * button marks the take for cancel. ACTION_UP or ACTION_CANCEL stops it and either hands the
 * seconds and path to the listener or deletes the file. mediaRecorder being non-null is the single
 * sign that a recording is in progress, so moves and releases are ignored when nothing started.
 */
package com.peldeza.finance.view;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;

import java.io.File;

/**
 * Press and hold to record a voice memo into an .amr file; releasing gives the file and its length
 * in seconds to the listener. Sliding up before releasing, or a recording under a second, throws
 * the file away. Without the record permission a press asks for it instead.
 */
public class AudioRecorderButton extends AppCompatButton {
    /**
     * Cast to AppCompatActivity on every press, so setmContext must be given one before the first
     * touch.
     */
    private Context mContext;
    /**
     * Passed to PermissionUtils together with request code 7 when the record permission is
     * missing.
     */
    private Handler permisionhandler;
    private AudioFinishRecorderListener audioFinishRecorderListener;
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private boolean wantCancel;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setPermisionhandler(Handler permisionhandler) {
        this.permisionhandler = permisionhandler;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener audioFinishRecorderListener) {
        this.audioFinishRecorderListener = audioFinishRecorderListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the permission, this press only asks for it; the user has to press again
                // once it is granted.
                if (PermissionUtils.getInstanc().isHasPermision((AppCompatActivity) mContext, Manifest.permission.RECORD_AUDIO)) {
                    startRecord();
                } else {
                    PermissionUtils.getInstanc().requesPermissions((AppCompatActivity) mContext, permisionhandler, 7, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mediaRecorder != null) {
                    // getY is relative to the button's top, so a finger more than 50 pixels above
                    // the button marks the take for cancel, and sliding back down unmarks it.
                    wantCancel = event.getY() < -50;
                    setText(wantCancel ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mediaRecorder != null) {
                    // A system ACTION_CANCEL always discards the take, whatever wantCancel says.
                    stopRecord(wantCancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this button.
        return true;
    }

    private void startRecord() {
        File dir = new File(mContext.getFilesDir(), "audio");
        dir.mkdirs();
        // The current time in milliseconds gives each take its own file name.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(filePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e("LOG_TAG", "录音失败" + e.toString());
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        // startTime and wantCancel are reset only once recording has started, so each take is
        // timed from its own start.
        startTime = System.currentTimeMillis();
        wantCancel = false;
        setText("松开 结束");
    }

    private void stopRecord(boolean cancel) {
        // Measured before stop, so the time stop takes is not counted.
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was recorded yet.
            cancel = true;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        setText("按住 说话");
        // Only takes that were not already cancelled get the too-short toast. For example, 0.6
        // seconds is deleted with a toast, while 2.35 seconds goes to onFinish as 2.35.
        if (!cancel && seconds < 1) {
            ToastUtil.show(mContext, "录音时间太短");
            cancel = true;
        }
        if (cancel) {
            new File(filePath).delete();
        } else if (audioFinishRecorderListener != null) {
            audioFinishRecorderListener.onFinish(seconds, filePath);
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
