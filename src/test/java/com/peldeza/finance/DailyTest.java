/*
 * Drives the signed-in app through its daily-work screens with App. Each test checks both what the
 * screens show and what the server's store holds afterwards. Every test gets a fresh App, so the
 * store is back at its seed data and the app's singletons are new, and close tears the screens
 * down after each test. state and act work on rows of the task list, pick taps days in the
 * calendar screen, and setAlarm sets the time dialog.
 */
package com.peldeza.finance;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.exidcard.CaptureActivity;
import com.peldeza.finance.activity.*;
import com.peldeza.finance.bean.NoteBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.utils.MyUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Server;

/** Daily tasks, drafting a task, notes and their alarms, knowledge articles, visitor registration. */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {
    /**
     * JUnit makes one instance per test method, so every test starts from a reset store.
     */
    private final App app = new App();

    @After
    public void close() {
        // Lets pending requests finish and destroys all screens, so no screen stays subscribed
        // into the next test.
        app.close();
    }

    private Map<String, Object> task(String id) {
        // Reads the server's row directly, to check what the app sent rather than what it shows.
        return App.server().store.find("tasks", "id", id);
    }

    private String state(int position) {
        TextView state = app.row(R.id.rcl_rsrb, position).findViewById(R.id.tv_rsrb_state);
        // A hidden state label counts as empty, so a task with no outcome reads as "".
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : "";
    }

    /**
     * Taps a button on a row and then confirms. With no reason it taps the plain dialog's confirm;
     * otherwise it types the reason into the input dialog. The 500 ms settle gives the request
     * time to reach the server and the list time to refresh.
     */
    private void act(int position, int button, String reason) {
        app.click(app.row(R.id.rcl_rsrb, position).findViewById(button));
        if (reason == null) {
            app.click(R.id.tv_dialog_sure);
        } else {
            app.type(R.id.et_dialog_input, reason).click(R.id.tv_dialog_input_sure);
        }
        app.settle(500);
    }

    @Test
    public void workThroughTodaysTasks() {
        app.signIn("zhangsan").click(R.id.ll_home_rb);
        app.top(RsrbActivity.class);
        // Waits up to 5 seconds for the list to load before rows are read.
        app.waitFor(() -> app.texts().contains("走访东街村客户"), 5000);
        assertFalse(app.texts().contains("河西村宣传"));
        assertEquals("", state(0));

        act(0, R.id.tv_rsrb_sure, null);
        assertEquals("完成", state(0));
        // The store's state codes, as these checks expect them: 4 after completion, 3 after a
        // delay, 0 after cancellation, and 1 unchanged when a delay is refused.
        assertEquals("4", task("T1").get("state"));
        assertEquals(MyUtil.getOldDate(0, "yyyy-MM-dd"), task("T1").get("donetime"));

        // An empty reason is refused with a toast and leaves the task's state unchanged.
        act(1, R.id.tv_rsrb_delay, "");
        assertEquals("请输入延时原因!", App.toast());
        assertEquals("1", task("T2").get("state"));
        act(1, R.id.tv_rsrb_delay, "客户外出");
        assertEquals("延时", state(1));
        assertEquals("3", task("T2").get("state"));
        assertEquals("客户外出", task("T2").get("excuse"));

        act(2, R.id.tv_rsrb_cancle, "系统故障");
        assertEquals("异常", state(2));
        assertEquals("0", task("T3").get("state"));
        assertEquals("系统故障", task("T3").get("failreason"));

        // Tapping the row itself opens the detail of the delayed task.
        app.click(app.row(R.id.rcl_rsrb, 1));
        app.top(RsrbDetailActivity.class);
        assertEquals("整理客户资料", app.text(R.id.tv_rsrb_detail_title));
        assertEquals("延时", app.text(R.id.tv_rsrb_detail_status));
        assertEquals("客户外出", app.text(R.id.tv_rsrb_detail_reason));
        app.back();

        app.top(RsrbActivity.class);
        app.click(R.id.iv_rsrb_date);
        CanlendarActivity calendar = app.top(CanlendarActivity.class);
        // Picks the 15th, or the 16th when today is the 15th, so the picked day always differs
        // from today. The result then holds today first and the picked day second.
        int day = CalendarDay.today().getDay() == 15 ? 16 : 15;
        app.click(app.find(String.valueOf(day)));
        app.click(R.id.tv_select);
        app.top(RsrbActivity.class);
        // The result is read from the finished calendar activity's shadow after it has returned.
        Intent result = shadowOf(calendar).getResultIntent();
        List<CalendarDay> dates = result.getParcelableArrayListExtra("dates");
        assertEquals(2, dates.size());
        assertEquals(CalendarDay.today(), dates.get(0));
        assertEquals(day, dates.get(1).getDay());
    }

    private void pick(int... days) {
        // find returns the first shown view with that number, and each tap settles before the
        // next.
        for (int day : days) app.click(app.find(String.valueOf(day)));
        app.click(R.id.tv_select);
    }

    @Test
    public void draftTask() {
        app.signIn("zhangsan").click(R.id.ll_home_rb);
        app.top(RsrbActivity.class);
        app.click(R.id.rsrb_add);
        app.type(R.id.et_rsrb_add_content, "每周走访").click(R.id.rb_rsrb_add_yes);
        assertTrue(((android.widget.RadioButton) app.view(R.id.rb_rsrb_add_yes)).isChecked());

        app.click(R.id.ll_rsrb_add_week);
        app.top(CanlendarActivity.class);
        // Opened from the week row, the calendar hides its date header.
        assertFalse(app.view(R.id.tv_canlendar_date).isShown());
        pick(CalendarDay.today().getDay(), 3, 10, 4);
        app.top(RsrbActivity.class);
        LocalDate month = LocalDate.now();
        // The week row is expected to show the short weekday names of days 3 and 4 of this month,
        // in the device locale, joined by a comma.
        assertEquals(month.withDayOfMonth(3).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()) + ","
                + month.withDayOfMonth(4).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()), app.text(R.id.tv_rsrb_add_week));

        app.click(R.id.ll_rsrb_add_day);
        app.top(CanlendarActivity.class);
        pick(25);
        app.top(RsrbActivity.class);
        // The day row is expected to list days in tap order, with 25 added after the earlier
        // picks.
        assertEquals("3号,10号,4号,25号", app.text(R.id.tv_rsrb_add_day));
        assertEquals("每周走访", app.text(R.id.et_rsrb_add_content));
    }

    private void press(View v, int action) {
        // Times and coordinates are all zero, so only the action reaches the recorder; the event
        // is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void keepNotes() {
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 1000 ms duration, and each new player's shadow is kept so
        // the last one can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.signIn("zhangsan").click(R.id.ll_home_sys);
        app.top(NoteActivity.class);
        // The alarm strip stays hidden while no note has an alarm.
        assertFalse(app.view(R.id.ll_note_alerm).isShown());
        app.click(R.id.iv_title_add);
        app.top(EditNotActivity.class);
        app.click(R.id.tv_select);
        // Saving without content is refused with a toast.
        assertEquals("请输入内容", App.toast());
        app.type(R.id.et_editnot_title, "客户回访").type(R.id.et_audio_content, "带上存款宣传单");

        View recorder = app.view(R.id.id_recorder_button);
        press(recorder, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", ((TextView) recorder).getText().toString());
        app.settle(1200);
        press(recorder, MotionEvent.ACTION_UP);
        app.settle();
        // Row 1 of the editor's list holds the recorded memo.
        View memo = app.row(R.id.rcl_editnot_content, 1);
        app.click(memo.findViewById(R.id.ll_audio_content));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        String today = MyUtil.getOldDate(0, "yyyy-MM-dd");
        app.click(R.id.rb_editnot_alerm);
        // 23:59 keeps the alarm later today at almost any hour the test runs.
        setAlarm(23, 59);
        assertEquals(today + " 23:59", app.text(R.id.tv_editnot_altertime));
        app.click(R.id.tv_select);

        app.top(NoteActivity.class);
        assertEquals("今日提醒(1)", app.text(R.id.rb_note_count));
        View note = app.row(R.id.rcl_note, 0);
        assertEquals("客户回访", ((TextView) note.findViewById(R.id.tv_note_title)).getText().toString());
        assertEquals("带上存款宣传单", ((TextView) note.findViewById(R.id.tv_note_content)).getText().toString());
        assertTrue(note.findViewById(R.id.iv_note_audio).isShown());
        NoteBean kept = DataManager.getInstance().queryNotesFromDB().get(0);
        assertEquals(today + " 23:59", kept.getAlermTime());
        // The stored audio path must be the data source of the player that the tap started.
        assertEquals(player.getDataSource(), DataSource.toDataSource(kept.getAudiopath()));
        assertEquals("1.0", kept.getAudiotime());

        // A long press opens the note dialog, whose delete posts the event that the list acts on.
        note.performLongClick();
        app.click(R.id.tv_note_delete);
        assertEquals(0, ((RecyclerView) app.view(R.id.rcl_note)).getAdapter().getItemCount());
        assertFalse(app.view(R.id.ll_note_alerm).isShown());
        assertTrue(DataManager.getInstance().queryNotesFromDB().isEmpty());
    }

    @Test
    public void remindedAtTheAlarmMinute() {
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.signIn("zhangsan").click(R.id.ll_home_sys);
        app.top(NoteActivity.class);
        app.click(R.id.iv_title_add);
        app.top(EditNotActivity.class);
        app.type(R.id.et_editnot_title, "回访王建国").type(R.id.et_audio_content, "带上定期存款宣传单");
        Calendar alarm = Calendar.getInstance();
        alarm.add(Calendar.MINUTE, 2);
        // The test is skipped when two minutes from now falls on the next day, since the alarm is
        // set as an hour and minute of today.
        assumeTrue(alarm.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        app.click(R.id.rb_editnot_alerm);
        setAlarm(alarm.get(Calendar.HOUR_OF_DAY), alarm.get(Calendar.MINUTE));
        app.click(R.id.tv_select);
        app.top(NoteActivity.class);
        app.back();
        app.top(MainActivityTwo.class);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(0, notifications.size());
        // Advances the paused main looper's clock by two minutes, running what is scheduled up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        app.settle();
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("回访王建国", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("带上定期存款宣传单", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void readKnowledgeArticles() throws Exception {
        app.signIn("zhangsan").click(R.id.ll_home_knowledge);
        app.top(KnowladgeActivity.class);
        app.waitFor(() -> app.texts().contains("反洗钱客户身份识别"), 5000);
        View row = app.row(R.id.lv_knowladge, 1);
        // Row 1 is the second article; its date and second content line come from the server's
        // seed data.
        assertEquals("2026-01-03", ((TextView) row.findViewById(R.id.tv_knowledge_date)).getText().toString());
        assertEquals("开户时须核对有效身份证件", ((TextView) row.findViewById(R.id.tv_knowledge_content2)).getText().toString());
        app.click(row.findViewById(R.id.ll_knowledge_check));

        app.top(WebViewActivityTwo.class);
        assertEquals("业务知识", app.text(R.id.tv_titletwo));
        String url = shadowOf((WebView) app.view(R.id.wv_webview)).getLastLoadedUrl();
        // The page must come from the test server, so it is fetched directly to check its text.
        assertTrue(url.startsWith(Server.baseUrl() + "/"));
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("反洗钱客户身份识别"));
            assertTrue(page.contains("须核对客户有效身份证件并登记"));
        }
    }

    @Test
    public void registerVisitor() {
        // The capture screen needs the camera permission to open.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.signIn("zhangsan").click(R.id.ll_home_lr);
        app.top(YiqingInfoLoadActivity.class);
        app.click(R.id.iv_title_add);
        // The capture screen's fields start empty, so they are found by their hint text and filled
        // in.
        app.top(CaptureActivity.class);
        ((EditText) app.find("姓名")).setText("刘芳");
        ((EditText) app.find("住址")).setText("城关镇东街9号");
        ((EditText) app.find("公民身份号码")).setText("420100198805050046");
        // Confirming returns to the registration form with the name and ID number already filled
        // in.
        app.click(app.find("确定"));
        app.top(YiqingInfoLoadActivity.class);
        assertEquals("刘芳", app.text(R.id.et_yq_name));
        assertEquals("420100198805050046", app.text(R.id.et_yq_id));
        // Tapping bt_yq_no is expected to store arrivalwh as "0".
        app.type(R.id.et_yq_tel, "13900000009").type(R.id.et_yq_wd, "36.5").type(R.id.et_yq_detail, "办理定期存款").click(R.id.bt_yq_no);
        app.click(R.id.tv_yq_sure);

        assertTrue(app.waitToast("登记成功", 5000));
        app.top(MainActivityTwo.class);
        List<Map<String, Object>> kept = App.server().store.table("visitors");
        assertEquals(1, kept.size());
        Map<String, Object> visitor = kept.get(0);
        // userid is expected to be 1001, the signed-in user's id as the app sends it.
        assertEquals(Arrays.asList("刘芳", "13900000009", "420100198805050046", "城关镇东街9号", "36.5", "0", "办理定期存款", "1001"),
                Arrays.asList(visitor.get("username"), visitor.get("mobile"), visitor.get("sfzh"), visitor.get("address"),
                        visitor.get("temperature"), visitor.get("arrivalwh"), visitor.get("business"), visitor.get("userid")));
    }

    @Test
    public void visitorWithoutPhoneIsNotSent() {
        app.signIn("zhangsan").click(R.id.ll_home_lr);
        app.top(YiqingInfoLoadActivity.class);
        app.type(R.id.et_yq_name, "刘芳").type(R.id.et_yq_id, "420100198805050046").type(R.id.et_yq_address, "城关镇东街9号")
                .type(R.id.et_yq_wd, "36.5").type(R.id.et_yq_detail, "办理定期存款");
        app.click(R.id.tv_yq_sure);
        // A missing phone number stops the form with a toast before any request is sent.
        assertEquals("请输入联系电话", App.toast());
        // Settling longer shows that no request goes out later either.
        app.settle(500);
        assertTrue(app.top() instanceof YiqingInfoLoadActivity);
        assertTrue(App.server().store.table("visitors").isEmpty());
    }

    /** Sets the time on the open TimeSelector and confirms it. */
    private void setAlarm(int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The TimePicker is found by type anywhere in the dialog's view tree.
        TimePicker picker = first(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        // Tapping the positive button confirms the time, and the settle inside click lets the
        // editor show it.
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static <T extends View> T first(View v, Class<T> cls) {
        // Depth-first search in view order, checking the view itself before its children.
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }
}
