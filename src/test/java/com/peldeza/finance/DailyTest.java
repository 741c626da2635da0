package com.peldeza.finance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldeza.finance.activity.*;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
    private final App app = new App();

    @After
    public void close() {
        app.close();
    }

    private Map<String, Object> task(String id) {
        return App.server().store.find("tasks", "id", id);
    }

    private String state(int position) {
        TextView state = app.row(R.id.rcl_rsrb, position).findViewById(R.id.tv_rsrb_state);
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : "";
    }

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
        app.waitFor(() -> app.texts().contains("走访东街村客户"), 5000);
        assertFalse(app.texts().contains("河西村宣传"));
        assertEquals("", state(0));

        act(0, R.id.tv_rsrb_sure, null);
        assertEquals("完成", state(0));
        assertEquals("4", task("T1").get("state"));
        assertEquals(com.peldeza.finance.utils.MyUtil.getOldDate(0, "yyyy-MM-dd"), task("T1").get("donetime"));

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

        app.click(app.row(R.id.rcl_rsrb, 1));
        app.top(RsrbDetailActivity.class);
        assertEquals("整理客户资料", app.text(R.id.tv_rsrb_detail_title));
        assertEquals("延时", app.text(R.id.tv_rsrb_detail_status));
        assertEquals("客户外出", app.text(R.id.tv_rsrb_detail_reason));
        app.back();

        app.top(RsrbActivity.class);
        app.click(R.id.iv_rsrb_date);
        CanlendarActivity calendar = app.top(CanlendarActivity.class);
        int day = CalendarDay.today().getDay() == 15 ? 16 : 15;
        app.click(app.find(String.valueOf(day)));
        app.click(R.id.tv_select);
        app.top(RsrbActivity.class);
        Intent result = shadowOf(calendar).getResultIntent();
        List<CalendarDay> dates = result.getParcelableArrayListExtra("dates");
        assertEquals(2, dates.size());
        assertEquals(CalendarDay.today(), dates.get(0));
        assertEquals(day, dates.get(1).getDay());
    }
}
