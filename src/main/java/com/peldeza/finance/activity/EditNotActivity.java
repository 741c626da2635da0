/*
 * Lets the user create a note or edit an existing one. A note is a title, one typed text item and
 * any number of recorded audio clips, all shown in a single list, plus an optional reminder time.
 * When the launching intent carries a "time" extra, onCreate loads that note from DataManager and
 * refills the title, reminder and list; otherwise the list starts with one empty text item. The
 * checkbox listener and the TimeSelector dialog keep alemTime and the timer row in step, and the
 * recorder listener appends clips to the list. On confirm, checkData flattens the list into
 * content, path and time strings, which are saved as a new or updated NoteBean and returned to the
 * caller as the activity result.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.adapter.AudioAdapter;
import com.peldeza.finance.bean.AudioBean;
import com.peldeza.finance.bean.NoteBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.event.NotificationEvent;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AudioRecorderButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 新建记录
 */
public class EditNotActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.et_editnot_title)
    EditText etEditnotTitle;
    @BindView(R.id.rb_editnot_alerm)
    CheckBox rbEditnotAlerm;
    @BindView(R.id.id_recorder_button)
    AudioRecorderButton idRecorderButton;
    @BindView(R.id.rcl_editnot_content)
    RecyclerView rclEditnotContent;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.tv_editnot_altertime)
    TextView tvEditnotAltertime;
    @BindView(R.id.tv_editnot_cancle)
    TextView tvEditnotCancle;
    @BindView(R.id.ll_editnot_timer)
    LinearLayout llEditnotTimer;
    /**
     * onCreate puts the type "1" text item at index 0, and recordings are appended after it as
     * type "2" items; checkData reads index 0 as the text and every later index as a clip.
     */
    private List<AudioBean> list;
    private AudioAdapter audioAdapter;
    private AudioBean audioBean;
    private String title = "", content = "";
    /**
     * Scratch builders that checkData fills and reads only while joining clip paths and durations.
     */
    private StringBuilder paths, times;
    /**
     * Comma-joined clip paths and durations; they stay "" when checkData finds no recordings.
     */
    private String path = "", time = "";
    private TimeSelector timeSelector;
    private String currentDate;
    /**
     * alemTime is "" when no reminder is set; createTime is the intent's "time" extra and picks
     * edit mode when it is non-empty.
     */
    private String alemTime = "", createTime;
    private NoteBean cachednoteBean;
    /**
     * List position from the intent, -1 when absent; it is returned to the caller only after an
     * update.
     */
    private int position = -1;
    /**
     * Cleared once while restoring a saved reminder so that checking the box in code does not pop
     * the dialog; the listener sets it back to true after every check.
     */
    private boolean needShowDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_not);
        ButterKnife.bind(this);

        //设置顶部样式
        tvSelect.setVisibility(View.VISIBLE);
        tvSelect.setText("确认");
        tvTitletwo.setText("新建笔记");
        rbEditnotAlerm.setChecked(false);

        // The recorder button gets this activity and permissionHandler before any recording can
        // start.
        idRecorderButton.setmContext(this);
        idRecorderButton.setPermisionhandler(permissionHandler);
        createTime = getIntent().getStringExtra("time");
        position = getIntent().getIntExtra("position", -1);
        // Start position for the time selector; edit mode replaces it with the saved reminder so
        // the dialog opens there.
        currentDate = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");

        rbEditnotAlerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The selector is built on the first check and reused for later checks.
                    if (timeSelector == null) {
                        //此处如果不显示秒则可以使用 yyyy-MM-dd HH:mm
                        timeSelector = new TimeSelector(EditNotActivity.this, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // An empty result from the dialog unchecks the box.
                                if (TextUtil.isEmpty(time)) {
                                    rbEditnotAlerm.setChecked(false);
                                }
                                // The picked time is what gets saved in the NoteBean, and a
                                // non-empty value also makes confirm post a NotificationEvent.
                                alemTime = time;
                                Log.e("LOG_TAG", alemTime);
                                tvEditnotAltertime.setText(alemTime);
                                llEditnotTimer.setVisibility(View.VISIBLE);
                            }
                        }, "1900-01-01 00:00", "2999-01-01 00:00 ");
                        // Touching outside the dialog does not close it.
                        timeSelector.getSeletorDialog().setCanceledOnTouchOutside(false);
                        timeSelector.setMode(TimeSelector.MODE.YMDHM);
                    }
                    // Each check reopens the selector at currentDate.
                    timeSelector.setCurrentCalendar(currentDate);
                    if (needShowDialog) {
                        timeSelector.show();
                    }
                    needShowDialog = true;
                } else {
                    // Unchecking clears the reminder, so a note saved afterwards carries an empty
                    // alerm time.
                    alemTime = "";
                    llEditnotTimer.setVisibility(View.INVISIBLE);
                    // A dialog still on screen is closed when the box is unchecked.
                    if (timeSelector != null && timeSelector.getSeletorDialog().isShowing()) {
                        timeSelector.getSeletorDialog().dismiss();
                    }
                }
            }
        });

        // Each finished recording becomes a type "2" item appended at the end; its duration is
        // rounded, so 3.6 seconds is stored as 4.
        idRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float totaltime, String filepath) {
                audioBean = new AudioBean();
                audioBean.setFilepath(filepath);
                audioBean.setType("2");
                audioBean.setTime(Math.round(totaltime));
                audioBean.setPlaying(false);
                audioAdapter.addData(list.size(), audioBean);
            }
        });
        list = new ArrayList<>();
        audioBean = new AudioBean();
        audioBean.setType("1");
        // New note: the list holds only the empty text item.
        if (TextUtil.isEmpty(createTime)) {
            list.add(audioBean);
        } else {
            // Edit mode: the note is looked up by its creation time, which acts as its key.
            cachednoteBean = DataManager.getInstance().queryNoteInfoFromDbByTime(createTime);
            etEditnotTitle.setText(cachednoteBean.getTitle());
            alemTime = cachednoteBean.getAlermTime();
            if (!TextUtil.isEmpty(alemTime)) {
                currentDate = alemTime;
                //回显提醒时间时不弹出时间选择框
                needShowDialog = false;
                // Checking the box here runs the listener, which skips the dialog because
                // needShowDialog is false, then resets that flag.
                rbEditnotAlerm.setChecked(true);
                tvEditnotAltertime.setText(alemTime);
                llEditnotTimer.setVisibility(View.VISIBLE);
            }
            audioBean.setContent(cachednoteBean.getContent());
            list.add(audioBean);
            // Both strings must be non-empty; they are parallel comma-separated lists, so "p1,p2"
            // with "3.0,5.0" yields two clips of 3 and 5 seconds.
            if (!TextUtil.isEmpty(cachednoteBean.getAudiopath()) && !TextUtil.isEmpty(cachednoteBean.getAudiotime())) {
                String[] paths = cachednoteBean.getAudiopath().split(",");
                String[] times = cachednoteBean.getAudiotime().split(",");
                for (int i = 0; i < paths.length; i++) {
                    audioBean = new AudioBean();
                    audioBean.setType("2");
                    audioBean.setFilepath(paths[i]);
                    audioBean.setTime(Float.parseFloat(times[i]));
                    audioBean.setPlaying(false);
                    list.add(audioBean);
                }
            }
        }
        // The adapter is created only after the list holds its text item and any restored clips.
        audioAdapter = new AudioAdapter(EditNotActivity.this, list);
        rclEditnotContent.setLayoutManager(new LinearLayoutManager(EditNotActivity.this, RecyclerView.VERTICAL, false));
        rclEditnotContent.setAdapter(audioAdapter);
        // If storage access is not yet granted, both recording and storage permissions are
        // requested together under request code 7.
        if (!PermissionUtils.getInstanc().isHasPermision(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 7, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select, R.id.tv_editnot_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_select:
                // checkData must run first because it fills title, content, path and time.
                if (checkData()) {
                    NoteBean bean = new NoteBean();
                    bean.setTitle(title);
                    bean.setContent(content);
                    // Every saved note gets status "1" and alerm flag "0".
                    bean.setStatus("1");
                    bean.setAlermTime(alemTime);
                    bean.setAlermFlag("0");
                    bean.setAudiopath(path);
                    bean.setAudiotime(time);
                    Intent intent = new Intent();
                    // New note: the result type is 1, and the time from MyUtil.getOldDate becomes
                    // the key that later edits look it up by.
                    if (TextUtil.isEmpty(createTime)) {
                        intent.putExtra("type", 1);
                        bean.setTime(MyUtil.getOldDate(0, "yyyy-MM-dd HH:mm:ss"));
                        DataManager.getInstance().cacheNoteInfoIntoDB(bean);
                    } else {
                        // Edit: keeping the original time makes updateNoteInfoToDBByTime hit the
                        // same record; the result type is 2 and carries the list position.
                        intent.putExtra("type", 2);
                        bean.setTime(cachednoteBean.getTime());
                        bean.setPosition(position);
                        DataManager.getInstance().updateNoteInfoToDBByTime(bean);
                    }
                    intent.putExtra("bean", bean);
                    setResult(Activity.RESULT_OK, intent);
                    // A NotificationEvent is posted only when a reminder is set.
                    if (!TextUtil.isEmpty(alemTime)) {
                        EventBus.getDefault().post(new NotificationEvent());
                    }
                    finish();
                }
                break;
            case R.id.tv_editnot_cancle:
                // Unchecking runs the listener, which also clears alemTime and closes any open
                // dialog.
                rbEditnotAlerm.setChecked(false);
                llEditnotTimer.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * check数据
     */
    private boolean checkData() {
        // An empty title is saved as the fixed text "无标题".
        if (TextUtils.isEmpty(etEditnotTitle.getEditableText())) {
            title = "无标题";
        } else {
            title = etEditnotTitle.getEditableText().toString();
        }
        // Empty text is accepted only when at least one recording exists; a note with neither text
        // nor clips is rejected with a toast.
        if (TextUtil.isEmpty(list.get(0).getContent())) {
            content = "";
            if (list.size() == 1) {
                ToastUtil.show(EditNotActivity.this, "请输入内容");
                return false;
            }
        } else {
            content = list.get(0).getContent();
        }
        // Clips are joined with a leading comma that substring(1) then drops, so clips p1 (3.0)
        // and p2 (5.0) give path "p1,p2" and time "3.0,5.0".
        if (list.size() > 1) {
            paths = new StringBuilder();
            times = new StringBuilder();
            for (int i = 1; i < list.size(); i++) {
                paths.append(",").append(list.get(i).getFilepath());
                times.append(",").append(list.get(i).getTime());
            }
            path = paths.substring(1);
            time = times.substring(1);
        }
        return true;
    }

    /**
     * Handler given to the recorder button and to the permission request as their callback target.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            switch (msg.arg1) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list reference is dropped when the screen is destroyed.
        list = null;
    }
}
