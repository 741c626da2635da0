/*
 * Each test signs in and writes unsent rows straight into the app's "locations" SQLite database.
 * It then triggers one of three sync entry points, confirms the prompt, and checks the server's
 * tracks and worktimes tables. DAY is computed once when the class loads, so the planted rows and
 * the expected ids use the same date.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;

import com.peldeza.finance.activity.MainActivityTwo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Sync of work data that the phone kept but the server never got: at start, on a network change, from 我的. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Null until a test creates an App, hence the null check in close().
     */
    private App a;

    @After
    public void close() {
        if (a != null) a.close();
    }

    private List<Map<String, Object>> kept(String table) {
        return App.server().store.table(table);
    }

    /** Today's points and a closed work-time segment kept unsent on the phone, as a failed upload leaves them. */
    private void unsent(int points) {
        // Opens, by name, the app's private database that holds the unsent data.
        SQLiteDatabase db = a.app.openOrCreateDatabase("locations", Context.MODE_PRIVATE, null);
        ContentValues v = new ContentValues();
        for (int i = 0; i < points; i++) {
            v.put("latitude", 30.58 + i * 0.0001);
            v.put("longitude", 114.31);
            v.put("data_time", 1000 * i);
            // Twelve points fill each minute, five seconds apart: point 25 gives minute 25/12 = 2
            // and second 25%12*5 = 5, so 08:02:05.
            v.put("location_time", String.format("%s 08:%02d:%02d", DAY, i / 12, i % 12 * 5));
            v.put("time_day", DAY.replace("-", ""));
            // has_upload "0" marks a row as not yet sent.
            v.put("has_upload", "0");
            v.put("count", 1);
            db.insert("JRZF", null, v);
        }
        // The values are cleared so that no point columns reach the TIMEDURATION insert.
        v.clear();
        v.put("start_time", DAY + " 08:00:00");
        v.put("end_time", DAY + " 08:30:00");
        // 1800 seconds is the span from 08:00:00 to 08:30:00.
        v.put("time_duration", "1800");
        v.put("distance", "0.50");
        v.put("time_day", DAY.replace("-", ""));
        v.put("has_upload", "0");
        db.insert("TIMEDURATION", null, v);
        db.close();
    }

    private void assertSynced(int points) {
        // Polls until both tables reach their expected sizes, since the upload finishes after the
        // toast.
        assertTrue(a.waitFor(() -> kept("tracks").size() == points && kept("worktimes").size() == 1, 5000));
        // The work-time id is the day's digits followed by the start time without colons: a start
        // of 08:00:00 ends the id in 080000.
        assertEquals(DAY.replace("-", "") + "080000", kept("worktimes").get(0).get("id"));
        assertEquals("1800", kept("worktimes").get(0).get("duration"));
        assertEquals("0", kept("worktimes").get(0).get("cstatus"));
    }

    @Test
    public void atStartTheAppOffersToSync() {
        // The rows are planted while the first App is signed in; that App is then closed and a new
        // one launched, so the check runs at app start.
        a = new App().signIn("zhangsan");
        unsent(25);
        a.close();
        a = new App().launch();
        a.top(MainActivityTwo.class);
        assertTrue(a.waitFor(() -> a.view(R.id.tv_dialog_title) != null && "您有未同步的工作数据,是否同步？".equals(a.text(R.id.tv_dialog_title)), 3000));
        // view_flag is visible while unsent data exists and becomes invisible once the sync is
        // done.
        assertEquals(View.VISIBLE, a.view(R.id.view_flag).getVisibility());
        a.click(R.id.tv_dialog_sure);
        assertTrue(a.waitToast("同步成功", 3000));
        assertSynced(25);
        assertEquals(View.INVISIBLE, a.view(R.id.view_flag).getVisibility());
    }

    @Test
    public void aNetworkChangeOffersToSync() {
        a = new App().signIn("zhangsan");
        unsent(25);
        // A connectivity broadcast brings up the prompt worded for the mobile network.
        a.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(a.waitFor(() -> a.view(R.id.tv_dialog_title) != null && "您有未同步的工作数据，当前处于移动网络状态，是否同步？".equals(a.text(R.id.tv_dialog_title)), 3000));
        a.click(R.id.tv_dialog_sure);
        assertTrue(a.waitToast("同步成功", 3000));
        assertSynced(25);
    }

    @Test
    public void syncFromMyPage() {
        a = new App().signIn("zhangsan");
        a.click(R.id.rb_home_manage);
        // The rows are planted after the 我的 page opens, so they are found only when the sync entry
        // is tapped.
        unsent(21);
        a.click(R.id.ll_account_syc);
        assertTrue(a.waitFor(() -> a.view(R.id.tv_dialog_title) != null && "您有未同步的工作数据,是否同步？".equals(a.text(R.id.tv_dialog_title)), 3000));
        a.click(R.id.tv_dialog_sure);
        assertTrue(a.waitToast("同步成功", 3000));
        assertSynced(21);
        a.settle();
        // A second tap after a sync finds nothing left and shows the no-data toast instead of a
        // dialog.
        a.click(R.id.ll_account_syc);
        assertTrue(a.waitToast("没有需要同步的数据", 3000));
    }
}
