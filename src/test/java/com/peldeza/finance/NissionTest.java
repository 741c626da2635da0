/*
 * Robolectric tests for the settlement tab and the account tab. They sign in as zhangsan or, for
 * branch-head rights, as lisi, and open the settlement lists, disclosure, adjustments,
 * authorisation, branch position and version screens. Screens load asynchronously, so each step
 * waits through waitFor or waitTexts, polling for up to 5000 ms, before it asserts. Server effects
 * are read back from the store tables nission_adjusts, authorizations and orggps. The h1200dp
 * qualifier gives lists room to lay out more rows, which matters because row() reads attached
 * child views.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.peldeza.finance.activity.DRTZActivity;
import com.peldeza.finance.activity.NissionActivity;
import com.peldeza.finance.activity.NissionDetailActivity;
import com.peldeza.finance.activity.NissionHistoryActivity;
import com.peldeza.finance.activity.SQActivity;
import com.peldeza.finance.activity.SubStationActivity;
import com.peldeza.finance.activity.VersionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** 业绩清分 tab and 我的: settlement lists, disclosure, adjustments, authorisation, branch position, version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NissionTest {
    private final App app = new App();
    /**
     * LocalDate.toString gives the ISO year-month-day form that the expected date texts are built
     * from.
     */
    private final String today = LocalDate.now().toString();

    @After
    public void close() {
        app.close();
    }

    private App nissionTab(String user) {
        // signIn returns the App, so the tab click chains directly onto it.
        return app.signIn(user).click(R.id.rb_home_zuji);
    }

    private List<String> waitTexts(String text) {
        // The failure message lists the visible texts. The returned list is a fresh snapshot taken
        // after the wait succeeds.
        assertTrue(text + " not in " + app.texts(), app.waitFor(() -> app.texts().contains(text), 5000));
        return app.texts();
    }

    private View row(int recycler, int position) {
        // getChildAt counts only attached children, so position matches the adapter position only
        // while the list sits at its top.
        return ((ViewGroup) app.view(recycler)).getChildAt(position);
    }

    @Test
    public void todaysSettlementShowsSharesFormulasRolesAndUnconfirmedMarks() {
        nissionTab("zhangsan").click(R.id.rb_nission_rq);
        app.top(NissionActivity.class);
        List<String> texts = waitTexts("定期存款(DQ0001)");
        // Texts must match exactly, including trailing spaces. For example, (50000×60%) gives the
        // 30000元 share shown for the depositing role.
        assertTrue(texts.containsAll(List.of("日清分", "30000元", "(50000×60%) ", "营销人", today + " 占比:60%", "张三 09:30:00 录入 ",
                "新增客户", "3户", "10:15:00 录入", "手机银行签约  总:10户", "5户", "(10×50%) ", "协办人", "李四 11:00:00 录入 ")));
        // Rows 0 and 2 show the unconfirmed mark and row 1 hides it; the icon resource also
        // differs between the first two rows.
        assertEquals(View.VISIBLE, row(R.id.rcv_nission, 0).findViewById(R.id.iv_nission_z_confirmtype).getVisibility());
        assertEquals(View.INVISIBLE, row(R.id.rcv_nission, 1).findViewById(R.id.iv_nission_z_confirmtype).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.rcv_nission, 2).findViewById(R.id.iv_nission_z_confirmtype).getVisibility());
        assertEquals(R.mipmap.people, shadowOf(row(R.id.rcv_nission, 0).findViewById(R.id.iv_nission_z_icon).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.location, shadowOf(row(R.id.rcv_nission, 1).findViewById(R.id.iv_nission_z_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void historicalPerformanceRowOpensItsInputDetail() {
        nissionTab("zhangsan").click(R.id.rb_nission_ls);
        app.top(NissionActivity.class);
        List<String> texts = waitTexts("理财产品(LC0007)");
        assertTrue(texts.containsAll(List.of("历史业绩", "20000元", "新增客户", "2户")));
        assertFalse(texts.contains("定期存款(DQ0001)"));
        app.clickText("理财产品(LC0007)");
        app.top(NissionDetailActivity.class);
        texts = waitTexts("张三录入 理财产品 20000元");
        // The history row's detail is dated yesterday and lists the recorded product, customer and
        // term.
        assertTrue(texts.containsAll(List.of("理财产品", LocalDate.now().minusDays(1) + " 14:20:00", "李秀英", "一年期")));
    }

    @Test
    public void disclosureGroupsByDateFiltersByProductAndCountsAllStaffByMonth() {
        nissionTab("zhangsan").click(R.id.rb_nission_rq_pls);
        app.top(NissionHistoryActivity.class);
        List<String> texts = waitTexts("定期存款(DQ0001)");
        // today.substring(0, 7) is the year-month prefix that heads the month group, followed by
        // the day itself.
        assertTrue(texts.containsAll(List.of("日清分披露", today.substring(0, 7), today, "30000元", today + " 占比: 60%", "新增客户", "3户", "手机银行签约")));
        // The customer filter removes product rows but keeps the new-customer row for the same
        // day.
        app.click(R.id.rb_nission_history_kh);
        assertTrue(app.waitFor(() -> !app.texts().contains("定期存款(DQ0001)"), 5000));
        assertTrue(app.texts().containsAll(List.of(today, "新增客户", "3户")));
        assertFalse(app.texts().contains("手机银行签约"));

        app.click(R.id.nission_tj);
        waitTexts("全员统计");
        // Forty days back always falls in an earlier month, because no month is longer than 31
        // days, so the statistics switch to a different month.
        LocalDate before = LocalDate.now().minusDays(40);
        app.click(R.id.tv_nission_history_month);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class))
                .updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        texts = waitTexts("2户");
        assertTrue(texts.containsAll(List.of(before.toString().substring(0, 7), "新增客户")));
        assertFalse(texts.contains("定期存款"));
        // The all-staff view adds the deposit total that the filtered view left out.
        app.click(R.id.rb_nission_history_all);
        texts = waitTexts("30000元");
        assertTrue(texts.containsAll(List.of("定期存款", "新增客户", "2户")));
    }

    @Test
    public void historyDisclosureRowOpensTheDetailOfThatDay() {
        nissionTab("zhangsan").click(R.id.rb_nission_ls_zls);
        app.top(NissionHistoryActivity.class);
        List<String> texts = waitTexts("定期存款(DQ0001)");
        assertTrue(texts.containsAll(List.of("历史业绩披露", "50000元", "新增客户", "3户")));
        assertFalse(texts.contains("手机银行签约"));
        app.clickText("定期存款(DQ0001)");
        app.top(NissionDetailActivity.class);
        texts = waitTexts("张三录入 定期存款 50000元");
        assertTrue(texts.containsAll(List.of(today + " 09:30:00", "王建国", "三年期")));
    }

    @Test
    public void todaysAdjustmentsAreConfirmedOnce() {
        nissionTab("zhangsan").click(R.id.rb_nission_tz);
        app.top(DRTZActivity.class);
        List<String> texts = waitTexts("4000元");
        assertTrue(texts.containsAll(List.of("业绩调整", "定期存款", "李四", "(8000×50%)", LocalDate.now().minusDays(2).toString(),
                today + " 08:40:00", "新增客户", "1户", "删除")));
        // While unconfirmed, the button is clickable with the login background. Confirming sets
        // every adjustment row to "1", and on reopening the button is disabled and gray.
        assertTrue(app.view(R.id.tv_drtz_sure).isClickable());
        assertEquals(R.drawable.login, shadowOf(app.view(R.id.tv_drtz_sure).getBackground()).getCreatedFromResId());
        app.click(R.id.tv_drtz_sure);
        assertTrue(app.waitToast("确认成功", 5000));
        assertFalse(app.top() instanceof DRTZActivity);
        for (Map<String, Object> row : App.server().store.table("nission_adjusts")) {
            assertEquals("1", row.get("confirm_status"));
        }
        app.click(R.id.rb_nission_tz);
        app.top(DRTZActivity.class);
        waitTexts("4000元");
        assertFalse(app.view(R.id.tv_drtz_sure).isClickable());
        assertEquals(R.drawable.rounddeepgraysolide, shadowOf(app.view(R.id.tv_drtz_sure).getBackground()).getCreatedFromResId());
    }

    @Test
    public void branchHeadAuthorisesAColleagueOnceADay() {
        nissionTab("lisi");
        // Only a branch head sees the authorise button; 王五 is not offered as a choice.
        assertEquals(View.VISIBLE, app.view(R.id.rb_nission_cs).getVisibility());
        app.click(R.id.rb_nission_cs);
        app.top(SQActivity.class);
        waitTexts("张三");
        assertFalse(app.texts().contains("王五"));
        app.clickText("张三");
        assertEquals("确认授权给张三?", app.text(R.id.tv_dialog_title));
        app.click(R.id.tv_dialog_sure);
        assertTrue(app.waitToast("授权成功", 5000));
        assertFalse(app.top() instanceof SQActivity);
        // The record for user 1002 (lisi) names 1001 as the authorised user, with channel "2".
        Map<String, Object> kept = App.server().store.find("authorizations", "userid", "1002");
        assertEquals("1001", kept.get("authorized_userid"));
        assertEquals("2", kept.get("channel"));
        // A second attempt on the same day shows a dialog and does not open the list.
        app.click(R.id.rb_nission_cs);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && "当日已添加授权信息!".equals(app.text(R.id.tv_dialog_title)), 5000));
        assertFalse(app.top() instanceof SQActivity);
    }

    @Test
    public void branchHeadMaintainsTheBranchPositionOnce() {
        app.signIn("lisi");
        // Permissions and a GPS fix are set before the screen opens; the 500 ms settle lets the
        // fix arrive before submitting.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5812);
        here.setLongitude(114.3056);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        app.click(R.id.rb_home_manage).click(R.id.ll_account_location);
        app.top(SubStationActivity.class);
        assertEquals("可拖拉地图，将红标调整至机构所在正确位置", app.text(R.id.tv_substation_title));
        app.settle(500);
        app.click(R.id.tv_substation_sure);
        assertEquals("请确认所在机构定位无误后提交，提交后位置将无法修改！", app.text(R.id.tv_dialog_title));
        app.click(R.id.tv_dialog_sure);
        // The wait polls this same map for a maintainer, then checks that the coordinates match
        // the simulated fix to within 1e-6.
        Map<String, Object> org = App.server().store.find("orggps", "orgid", "S01");
        assertTrue(app.waitFor(() -> org.get("maintainer") != null, 5000));
        assertEquals("李四", org.get("maintainer"));
        assertEquals(30.5812, Double.parseDouble((String) org.get("latitude")), 1e-6);
        assertEquals(114.3056, Double.parseDouble((String) org.get("longitude")), 1e-6);
        assertFalse(app.top() instanceof SubStationActivity);

        app.click(R.id.ll_account_location);
        app.top(SubStationActivity.class);
        // Once the position is maintained, the screen names who did it and when, and the submit
        // button is gone, so it can be set only once.
        assertEquals("李四于" + org.get("maintaintime") + "维护", app.text(R.id.tv_substationcancle));
        assertEquals(View.GONE, app.view(R.id.tv_substation_sure).getVisibility());
    }

    @Test
    public void notBranchHeadCanNeitherAuthoriseNorMaintainThePosition() {
        nissionTab("zhangsan");
        // For a non-head the authorise button is invisible, and the position screen only reports
        // that it is not maintained, then closes; latitude stays null.
        assertEquals(View.INVISIBLE, app.view(R.id.rb_nission_cs).getVisibility());
        app.click(R.id.rb_home_manage).click(R.id.ll_account_location);
        app.top(SubStationActivity.class);
        assertEquals("城关支局位置尚未维护,请联系支局长维护", app.text(R.id.tv_dialog_title));
        app.click(R.id.tv_dialog_sure);
        assertTrue(app.waitFor(() -> !(app.top() instanceof SubStationActivity), 5000));
        assertEquals(null, App.server().store.find("orggps", "orgid", "S01").get("latitude"));
    }

    @Test
    public void accountShowsNameAndVersionAndChecksForUpdates() {
        // The check first reports it is up to date at 1.0. After the server version is raised to
        // 1.1, a second check shows an update dialog.
        shadowOf(app.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.signIn("zhangsan").click(R.id.rb_home_manage);
        assertEquals("张三", app.text(R.id.tv_account_name));
        assertEquals("版本1.0", app.text(R.id.tv_account_version));
        app.click(R.id.ll_account_version);
        app.top(VersionActivity.class);
        assertEquals("当前版本：1.0", app.text(R.id.tv_version_name));
        assertTrue(app.waitToast("已是最新版本", 5000));
        App.server().store.record("app").put("version", "1.1");
        app.click(R.id.tv_version_check);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf((AlertDialog) dialog).getMessage().toString().contains("最新版本：1.1"));
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * or null when none exists.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
