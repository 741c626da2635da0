package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.activity.MainActivityTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import backend.Server;

/** The 活动 tab: today's marketing activities, joining, signing in, customers, information, ending. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExeciseTest {
    private App app;

    @Before
    public void setUp() {
        app = new App();
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        app.close();
    }

    private void openTab() {
        app.signIn("zhangsan").click(R.id.rb_home_exercise);
        app.waitFor(() -> count() > 0, 5000);
    }

    private int count() {
        return ((RecyclerView) app.view(R.id.lv_execise)).getAdapter().getItemCount();
    }

    private View card(int position) {
        return app.row(R.id.lv_execise, position);
    }

    private static boolean shows(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void pull(float dy) {
        View layout = app.view(R.id.srl_execise_freshlayout);
        app.drag(layout, layout.getWidth() / 2f, layout.getHeight() / 2f, 0, dy);
    }

    private static List<Map<String, Object>> table(String name) {
        return App.server().store.table(name);
    }

    @Test
    public void todaysActivitiesShowTheirStateAndRefreshAndLoadMore() {
        for (int i = 10; i < 22; i++) {
            table("activities").add(Server.map("id", "B" + i, "name", "晨会" + i, "managerid", "1001", "managername", "张三",
                    "pstarttime", "07:00", "pendtime", "07:30", "status", "1"));
        }
        openTab();
        assertEquals(15, count());
        List<String> first = App.texts(card(0));
        assertTrue(first.toString(), first.containsAll(List.of("春季理财讲座", "A01", "张三", "09:00 至 11:30")));
        assertTrue(shows(card(0), R.id.iv_execise_sign) && !shows(card(0), R.id.ll_execise_bottom));
        assertTrue(shows(card(1), R.id.iv_execise_sign) && !shows(card(1), R.id.ll_execise_end));
        assertTrue(App.texts(card(2)).containsAll(List.of("老年客户答谢会", "08:00 至 18:00", "客户签到", "结束")));
        assertTrue(App.texts(card(3)).containsAll(List.of("金融知识进万家", "李四", "签到详情")));
        for (int i = 0; i < count(); i++) assertFalse(App.texts(card(i)).contains("农资下乡服务"));

        card(14);
        pull(-600);
        app.waitFor(() -> count() == 17, 5000);
        assertEquals("晨会21", App.texts(card(16)).get(0));

        table("activities").get(1).put("status", "2");
        card(0);
        pull(600);
        app.waitFor(() -> count() == 15, 5000);
        assertTrue(App.texts(card(1)).containsAll(List.of("社区存款宣传", "签到详情")));
    }
}
