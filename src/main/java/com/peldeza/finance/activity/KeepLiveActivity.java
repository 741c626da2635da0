/*
 * Shows a 1×1-pixel window pinned to the screen's top-left corner that displays an elapsed time
 * received as TimeEvent through EventBus. It registers with EventBus in onCreate and unregisters
 * in onDestroy, so events only reach it while it exists. The Back and Menu keys are swallowed,
 * which leaves a slide on SildingFinishLayout, in either direction, as the way shown here to
 * finish it.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.event.TimeEvent;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.view.SildingFinishLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KeepLiveActivity extends AppCompatActivity {

    @BindView(R.id.tv_keeplive_time)
    TextView tvKeepliveTime;
    @BindView(R.id.tv_keeplive_distance)
    TextView tvKeepliveDistance;
    @BindView(R.id.sfl)
    SildingFinishLayout sfl;

    /**
     * Both slide directions close the activity; neither direction has a different meaning.
     */
    private final class OnSildingFinishListenerImplementation implements SildingFinishLayout.OnSildingFinishListener {

        @Override
        public void onSildingForward() {
            KeepLiveActivity.this.finish();
        }

        @Override
        public void onSildingBack() {
            KeepLiveActivity.this.finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keeplive);
        ButterKnife.bind(this);
        sfl.setOnSildingFinishListener(new OnSildingFinishListenerImplementation());
        // Must come after ButterKnife.bind, because the subscriber writes to tvKeepliveTime as
        // soon as an event arrives.
        EventBus.getDefault().register(this);
        Log.e("LOG_TAG", "开启宝货界面");
        // 窗口缩到左上角 1x1 像素
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // With LEFT|TOP gravity, an offset of 0 on each axis puts the window exactly in the
        // corner.
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.height = 1;
        layoutParams.width = 1;
        // The edited attributes only take effect once they are handed back through setAttributes.
        dialogWindow.setAttributes(layoutParams);
    }
    //eventbus回调
    @Subscribe()
    public void onEventKeepLiveTime(TimeEvent event) {
        // No thread mode is given, so EventBus calls this on whichever thread posted the event;
        // the seconds count is formatted by MyUtil.getFormatHMS before display.
        tvKeepliveTime.setText(MyUtil.getFormatHMS(event.getSeconds()));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int code = event.getKeyCode();// 得到按下键对应的值
        if (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_MENU) {//不调用父类的方法
            // Returning true marks the key as handled, so the default Back handling that would
            // finish the activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("LOG_TAG", "重新加载");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that EventBus no longer holds this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        Log.e("LOG_TAG", "关闭宝货界面");
    }
}
