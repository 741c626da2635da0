// Stand-in for the bolex TimeTask library's TimeTask used by this app: runs each task at its time on
// the main thread. startLooperTask reports past tasks as overdue, runs current ones at once, and
// reports later ones as future and runs each when its start time comes; stopLooper cancels what
// is waiting, so stopLooper, setTasks, startLooperTask reschedules. The real library times tasks with
// alarm broadcasts under the given action; a main-looper Handler does the timing here.
package com.bolex.timetask.lib.timed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TimeTask<T extends Task> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimeHandler<T>> timeHandlers = new ArrayList<>();
    private List<T> tasks = new ArrayList<>();

    public TimeTask(Context context, String action) {
    }

    public void addHandler(TimeHandler<T> timeHandler) {
        timeHandlers.add(timeHandler);
    }

    public void setTasks(List<T> tasks) {
        this.tasks = new ArrayList<>(tasks);
    }

    public void startLooperTask() {
        for (T task : tasks) {
            check(task, false);
        }
    }

    /**
     * A task whose delayed run has come is started unless it is already past its end.
     */
    private void check(final T task, boolean due) {
        long now = System.currentTimeMillis();
        for (TimeHandler<T> timeHandler : timeHandlers) {
            if (now > task.endTime) {
                timeHandler.overdueTask(task);
            } else if (due || now >= task.starTime) {
                timeHandler.exeTask(task);
            } else {
                timeHandler.futureTask(task);
            }
        }
        if (!due && now < task.starTime) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    check(task, true);
                }
            }, task.starTime - now);
        }
    }

    public void stopLooper() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Nothing more runs; the handlers stay, so the same TimeTask can be started again.
     */
    public void onColse() {
        stopLooper();
    }
}
