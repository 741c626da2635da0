package com.peldeza.finance.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peldeza.finance.event.TimerCountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于控制计时
 */
public class LiveService extends KeepliveService {
    private TimerCountEvent timerCountEvent;
    /**
     * Runs on the main looper. Message 0 posts the same TimerCountEvent instance every time and
     * queues itself again one second later, so a single message 0 keeps ticking about once per
     * second.
     */
    private Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if(timerCountEvent==null){
                timerCountEvent=new TimerCountEvent();
            }
           switch (msg.what){
               case 0:
                   EventBus.getDefault().post(timerCountEvent);
                   handler.sendEmptyMessageDelayed(0,1000);
                   break;
               // Message 1 (sent from onDestroy) removes the pending 0 messages, which ends the chain.
               case 1:
                   handler.removeMessages(0);
                   break;
           }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // A start command queues message 0 only when none is pending, so a single one-second chain
        // runs however many times the service is started.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.sendEmptyMessage(1);
    }
}
