/*
 * Home dashboard: shows the two latest stored messages, counts newly arrived ones on a badge over
 * the message entry, and schedules local notifications for the notes saved for the current day.
 * onCreateView registers on EventBus, fills the message slots via getdata and loads today's notes.
 * When any notes exist, it starts a TimeTask whose handler posts one notification per note;
 * onDestroyView closes that TimeTask and unregisters. Incoming message rows alternate between the
 * two slots and bump the badge, a NotificationEvent rebuilds the schedule, and a CountEvent clears
 * the badge. Taps either post a JumpFragmentEvent or start another activity.
 */
package com.peldeza.finance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bolex.timetask.lib.timed.Task;
import com.bolex.timetask.lib.timed.TimeHandler;
import com.bolex.timetask.lib.timed.TimeTask;
import com.peldeza.finance.R;
import com.peldeza.finance.activity.KnowladgeActivity;
import com.peldeza.finance.activity.NoteActivity;
import com.peldeza.finance.activity.RsrbActivity;
import com.peldeza.finance.activity.YiqingInfoLoadActivity;
import com.peldeza.finance.bean.CountEvent;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.bean.NoteBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.event.JumpFragmentEvent;
import com.peldeza.finance.event.NotificationEvent;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.NotificationHelper;
import com.peldeza.finance.utils.TimeUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.rv_home_yx)
    ImageView rvHomeYx;
    @BindView(R.id.tv_home_yxcontent)
    TextView tvHomeYxcontent;
    @BindView(R.id.ll_home_yx)
    LinearLayout llHomeYx;
    @BindView(R.id.iv_home_red)
    ImageView ivHomeRed;
    @BindView(R.id.tv_home_sysmsg)
    TextView tvHomeSysmsg;
    @BindView(R.id.tv_home_systimer)
    TextView tvHomeSystimer;
    @BindView(R.id.ll_home_sys)
    LinearLayout llHomeSys;
    @BindView(R.id.tv_home_actmsg)
    TextView tvHomeActmsg;
    @BindView(R.id.tv_home_acttimer)
    TextView tvHomeActtimer;
    @BindView(R.id.ll_home_actmsg)
    LinearLayout llHomeActmsg;
    @BindView(R.id.ll_home_unzf)
    LinearLayout llHomeUnzf;
    @BindView(R.id.ll_home_unws)
    LinearLayout llHomeUnws;
    @BindView(R.id.ll_home_zf)
    LinearLayout llHomeZf;
    @BindView(R.id.ll_home_knowledge)
    LinearLayout llHomeKnowledge;
    @BindView(R.id.ll_home_msg)
    LinearLayout llHomeMsg;


    /**
     * Messages read from the database by getdata; at most the first two entries are shown.
     */
    private List<MessageBean.ResultBean.RowsBean> mTempList;
    /**
     * Slot the next incoming message fills: 1 for the system slot, 2 for the activity slot.
     */
    private int position = 1;

    private QBadgeView qBadgeView;

    /**
     * Day whose notes are scheduled, in yyyy-MM-dd form, fixed when the view is created.
     */
    private String date_note;
    private List<NoteBean> alerm_list;

    Unbinder unbinder;


    //自定义Action
    final String ACTION = "timeTask.action";


    /**
     * Called by TimeTask for each task; only exeTask posts anything, building a notification from
     * the task's title and content and keying it by the note id.
     */
    TimeHandler<MyTask> timeHandler = new TimeHandler<MyTask>() {
        @Override
        public void exeTask(MyTask task) {
            NotificationHelper notificationHelper = new NotificationHelper(getContext());
            NotificationCompat.Builder builder = notificationHelper.getNotification(task.title, task.content);
            notificationHelper.notify(task.id, builder);
        }

        @Override
        public void overdueTask(MyTask task) {

        }

        @Override
        public void futureTask(MyTask task) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        getdata();
        date_note = MyUtil.getOldDate(0, "yyyy-MM-dd");
        // Notes whose alarm falls between 00:00 and 23:59 of that day, in ascending order.
        alerm_list = DataManager.getInstance().queryNoteInfoFromDbByDate(date_note + " 00:00", date_note + " 23:59", "asc");
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(llHomeMsg);
        qBadgeView.setBadgeTextColor(Color.WHITE);
        qBadgeView.setBadgeTextSize(16, false);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setGravityOffset(42, 8, false);
        // Tapping the badge posts JumpFragmentEvent(2) and clears both the count and the red dot.
        qBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new JumpFragmentEvent(2));
                qBadgeView.setBadgeNumber(0);
                ivHomeRed.setVisibility(View.INVISIBLE);
            }
        });
        // The TimeTask is created only when there is something to schedule; otherwise
        // myTaskTimeTask stays null until a NotificationEvent finds notes.
        if (alerm_list != null && !alerm_list.isEmpty()) {
            myTaskTimeTask = new TimeTask<>(getContext(), ACTION);
            myTaskTimeTask.addHandler(timeHandler);
            List<MyTask> tasks = creatTasks();
            myTaskTimeTask.setTasks(tasks);
            myTaskTimeTask.startLooperTask();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (myTaskTimeTask != null) {
            // Closes the scheduler together with the view, so no task keeps firing for a destroyed
            // view.
            myTaskTimeTask.onColse();
        }
        // Pairs with the register in onCreateView, so events stop arriving once the bound views
        // are cleared.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEevent(MessageBean.ResultBean.RowsBean bMessageBean) {
        if (position == 1) {
            tvHomeSysmsg.setText(bMessageBean.getBfcontent());
            tvHomeSystimer.setText(TimeUtil.getTimeFormatText(bMessageBean.getCrtdate()));
            position = 2;
        } else {
            position = 1;
            tvHomeActmsg.setText(bMessageBean.getBfcontent());
            tvHomeActtimer.setText(TimeUtil.getTimeFormatText(bMessageBean.getCrtdate()));
        }
        ivHomeRed.setVisibility(View.VISIBLE);
        int count = qBadgeView.getBadgeNumber();
        qBadgeView.setBadgeNumber(count + 1);
    }

    @Subscribe
    public void onNotification(NotificationEvent notificationEvent) {
        Log.e("LOG_TAG", "收到通知");
        // Re-reads today's notes so changes since creation are picked up; an empty result leaves
        // any running schedule as it is.
        alerm_list = DataManager.getInstance().queryNoteInfoFromDbByDate(date_note + " 00:00", date_note + " 23:59", "asc");
        if (alerm_list != null && !alerm_list.isEmpty()) {
            if (myTaskTimeTask == null) {
                myTaskTimeTask = new TimeTask<>(getContext(), ACTION);
                //添加执行器
                myTaskTimeTask.addHandler(timeHandler);
            }
            List<MyTask> tasks = creatTasks();
            // The looper is stopped before the task list is swapped and restarted after, so the
            // restart works from the new tasks.
            myTaskTimeTask.stopLooper();
            myTaskTimeTask.setTasks(tasks);
            myTaskTimeTask.startLooperTask();
        }

    }

    @Subscribe
    public void onUpdateCount(CountEvent countEvent) {
        // A CountEvent resets the badge and the red dot together.
        qBadgeView.setBadgeNumber(0);
        ivHomeRed.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ll_home_actmsg, R.id.ll_home_lr, R.id.ll_home_unzf, R.id.ll_home_zf, R.id.ll_home_sys, R.id.ll_home_yx, R.id.ll_home_rb, R.id.ll_home_unws, R.id.ll_home_knowledge, R.id.ll_home_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_actmsg://活动消息
                EventBus.getDefault().post(new JumpFragmentEvent(2));
                if (ivHomeRed.getVisibility() == View.VISIBLE) {
                    ivHomeRed.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_home_lr://疫情信息上传
                startActivity(new Intent(getActivity(), YiqingInfoLoadActivity.class));
                break;
            case R.id.ll_home_unzf://未自测
                // The second JumpFragmentEvent argument differs per entry: 1 here, -1 for
                // ll_home_zf and 2 for ll_home_unws, all with first argument 1.
                EventBus.getDefault().post(new JumpFragmentEvent(1, 1));
                break;
            case R.id.ll_home_zf://自测
                EventBus.getDefault().post(new JumpFragmentEvent(1, -1));
                break;
            case R.id.ll_home_sys:
                startActivity(new Intent(getActivity(), NoteActivity.class));
                break;
            case R.id.ll_home_yx:
                ToastUtil.show(getActivity(), "敬请期待。。。");
                break;
            case R.id.ll_home_rb:
                startActivity(new Intent(getActivity(), RsrbActivity.class));
                break;
            case R.id.ll_home_unws:
                EventBus.getDefault().post(new JumpFragmentEvent(1, 2));
                break;
            case R.id.ll_home_knowledge:
                startActivity(new Intent(getActivity(), KnowladgeActivity.class));
                break;
        }
    }

    /**
     * Fills both message slots. With exactly two rows, the first goes to the system slot and the
     * second to the activity slot. With any other non-zero count, only the first is shown and the
     * activity slot gets placeholder text; with none, both slots get placeholders.
     */
    private void getdata() {
        mTempList = DataManager.getInstance().readMessageFromDB(2, 0);
        if (mTempList != null && !mTempList.isEmpty()) {
            if (mTempList.size() == 2) {
                tvHomeSysmsg.setText(mTempList.get(0).getBfcontent());
                tvHomeSystimer.setText(TimeUtil.getTimeFormatText(mTempList.get(0).getCrtdate()));
                tvHomeActmsg.setText(mTempList.get(1).getBfcontent());
                tvHomeActtimer.setText(TimeUtil.getTimeFormatText(mTempList.get(1).getCrtdate()));
            } else {
                tvHomeSysmsg.setText(mTempList.get(0).getBfcontent());
                tvHomeSystimer.setText(TimeUtil.getTimeFormatText(mTempList.get(0).getCrtdate()));
                tvHomeActmsg.setText("暂无");
                tvHomeActtimer.setText("1分钟前");
            }

        } else {
            tvHomeSysmsg.setText("暂无");
            tvHomeSystimer.setText("1分钟前");
            tvHomeActmsg.setText("暂无");
            tvHomeActtimer.setText("1分钟前");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the message slots each time the fragment is shown again.
        if (!hidden) {
            getdata();
        }
    }

    public int getMessageCount() {
        // Unread total read straight from the database on each call.
        return DataManager.getInstance().readUnreadMessageCountFromDB();
    }

    //自定义 Task 封装必要的参数
    static class MyTask extends Task {
        /**
         * Notification title and text, copied from the note.
         */
        String title;
        String content;
        /**
         * Note id, reused as the notification id.
         */
        int id;
    }

    private TimeTask<MyTask> myTaskTimeTask;

    /**
     * Built as an anonymous ArrayList whose initializer walks alerm_list at construction, so that
     * field must already hold the notes to schedule. Each note becomes one task whose window runs
     * from second 00 to second 10 of its alarm minute, e.g. an alarm time ending in 08:30 gives
     * 08:30:00 to 08:30:10.
     */
    private List<MyTask> creatTasks() {
        List<MyTask> tasks = new ArrayList<MyTask>() {
            {
                for (NoteBean noteBean : alerm_list) {
                    //创建新任务
                    MyTask task = new MyTask();
                    //执行开始时间
                    task.setStarTime(dataOne(noteBean.getAlermTime() + ":00"));
                    //执行结束时间
                    task.setEndTime(dataOne(noteBean.getAlermTime() + ":10"));
                    //任务主体
                    task.title = noteBean.getTitle();
                    task.content = noteBean.getContent();
                    task.id = noteBean.getId();
                    //添加到任务列
                    add(task);
                }
            }
        };
        return tasks;
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default locale and time zone to epoch
     * milliseconds, cut to a whole second by keeping the first 10 digits: 1234567890123 becomes
     * "1234567890" and then 1234567890000. The cut holds for 13-digit millisecond values. If
     * parsing fails, times stays null and Long.parseLong throws NumberFormatException.
     */
    public static long dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String times = null;
        try {
            times = sdr.parse(time).getTime() + "";
            times = times.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Long.parseLong(times) * 1000;
    }
}
