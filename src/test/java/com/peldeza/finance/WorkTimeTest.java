/*
 * Drives the app under Robolectric through its work-timer and tracking screens, then checks what
 * reached the test backend's tables and what the screens show. Each test signs in through App and
 * grants location permission when it needs fixes. It then feeds GPS fixes with fix or walk, which
 * first advance the main looper clock so each fix lands a set number of seconds after the last.
 * Expected distances are worked from the fixes: 0.0001 degree of latitude is about 11.1 m and
 * 0.0005 is about 55.6 m. The field a holds the running App, and close ends it after every test
 * together with the EventBus registration and the static needEnd flag.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.peldeza.finance.activity.BuildingActivity;
import com.peldeza.finance.activity.KeepLiveActivity;
import com.peldeza.finance.activity.LoginActivity;
import com.peldeza.finance.activity.MainActivityTwo;
import com.peldeza.finance.activity.MapFollowActivity;
import com.peldeza.finance.activity.PathActivity;
import com.peldeza.finance.activity.TrackActivity;
import com.peldeza.finance.activity.VisitActivity;
import com.peldeza.finance.event.TimerCountEvent;
import com.peldeza.finance.service.LiveService;
import com.peldeza.finance.service.LocationServiceTwo;
import com.peldeza.finance.utils.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Work time and tracking: the timer with its GPS trail, the trail and footprint maps, crash recovery. */
@RunWith(RobolectricTestRunner.class)
public class WorkTimeTest {
    private App a;
    /**
     * Counts TimerCountEvents received once a test registers with EventBus; a count that stops
     * growing shows the timer stopped posting.
     */
    private int ticks;

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // needEnd is static, so it is reset here so that one test cannot leave it set for the
        // next.
        MyApplication.needEnd = false;
        if (a != null) a.close();
    }

    @Subscribe
    public void onTick(TimerCountEvent e) {
        ticks++;
    }

    private List<Map<String, Object>> kept(String table) {
        // Rows of a named table in the shared test server's store; tests poll it through waitFor
        // rather than reading it once.
        return App.server().store.table(table);
    }

    /** Time passes and the device gets a GPS fix. */
    private void fix(double lat, double lng, int seconds) {
        // The looper is advanced first, so both the wall-clock and elapsed-realtime stamps of the
        // fix carry the new time; with 5 s steps, 12 fixes put the timer at 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setSpeed(1.5f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Handed to the shadow LocationManager as a GPS update for the app's listeners to receive.
        shadowOf((LocationManager) a.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        a.settle(100);
    }

    /** Walks north from 30.58,114.31 in steps of the given degrees, a fix every 5 s. */
    private void walk(int fixes, double step) {
        // Fix i is i steps north of the start, so n fixes cover n - 1 steps: walk(12, 0.0001) goes
        // 11 x 11.1 m, about 122 m.
        for (int i = 0; i < fixes; i++) fix(30.58 + i * step, 114.31, 5);
    }

    private void startTimer(String userno) {
        a = new App().signIn(userno);
        shadowOf(a.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The timer must be started on VisitActivity before any fix is fed.
        a.click(R.id.ll_home_zf).top(VisitActivity.class);
        a.visible().click(R.id.ll_visit_start);
    }

    /** A clock text (mm:ss or hh:mm:ss) shows the given seconds, give or take the one-second tick. */
    private static void assertTime(int seconds, String text) {
        int shown = 0;
        // Each colon part multiplies the running total by 60: "01:02:03" gives
        // ((0*60+1)*60+2)*60+3 = 3723, and "01:00" gives 60.
        for (String part : text.split(":")) shown = shown * 60 + Integer.parseInt(part);
        // The delta of 1 lets the shown value lag or lead the expected one by a single tick.
        assertEquals(seconds, shown, 1);
    }

    private static AMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    @Test
    public void startAndEndTheTimer() {
        startTimer("zhangsan");
        // Registered only after the start, so ticks counts only the timer's events from here on.
        EventBus.getDefault().register(this);
        assertTrue(a.texts().contains("结束计时"));
        // Both LocationServiceTwo and LiveService must be running while timing.
        assertTrue(a.service(LocationServiceTwo.class) != null && a.service(LiveService.class) != null);
        walk(12, 0.0001);
        // 12 fixes at 5 s each give 60 s.
        assertTime(60, a.text(R.id.ct_visit_timer));
        // Of the 12 fixes, only ten are expected as saved track rows.
        assertTrue(a.waitFor(() -> kept("tracks").size() == 10, 3000));

        a.click(R.id.ll_visit_end);
        assertTrue(a.waitFor(() -> kept("timingends").size() == 1 && kept("worktimes").size() == 1, 5000));
        // Ending adds an 11th track row, the one carrying flag 1.
        assertEquals(11, kept("tracks").size());
        assertEquals(1L, kept("tracks").get(10).get("flag"));
        Map<String, Object> segment = kept("worktimes").get(0);
        assertEquals("1001", segment.get("userId"));
        // 11 steps of about 11.1 m make about 122 m, shown as 0.12 km.
        assertEquals("0.12", segment.get("mileage"));
        assertFalse(((String) segment.get("endtime")).isEmpty());
        assertTrue(a.texts().contains("开始计时"));
        assertEquals("00:00", a.text(R.id.ct_visit_timer));
        assertNull(a.service(LocationServiceTwo.class));
        assertNull(a.service(LiveService.class));
        // Three more idle seconds after ending must bring no TimerCountEvent, which shows the
        // timer really stopped.
        int before = ticks;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before, ticks);
    }

    @Test
    public void signingOutWhileTimingEndsTheTimerFirst() {
        startTimer("zhangsan");
        walk(3, 0.0001);
        // Sign-out is reached from the manage tab of MainActivityTwo, through the confirm dialog,
        // while the timer still runs.
        a.back();
        a.top(MainActivityTwo.class);
        a.click(R.id.rb_home_manage).click(R.id.tv_acount_out).click(R.id.tv_dialog_sure);
        a.top(LoginActivity.class);
        assertTrue(a.waitToast("退出成功", 3000));
        // Signing out must upload exactly one closed segment, one end record and two track rows,
        // and must clear needEnd.
        assertEquals(1, kept("worktimes").size());
        assertEquals(1, kept("timingends").size());
        assertEquals(2, kept("tracks").size());
        assertFalse(MyApplication.needEnd);
    }

    @Test
    public void todaysTrailAndDistance() {
        startTimer("zhangsan");
        walk(12, 0.0005);
        assertTrue(a.waitFor(() -> kept("tracks").size() == 10, 3000));
        a.settle();
        a.click(R.id.ll_visit_track);
        PathActivity path = a.top(PathActivity.class);
        a.settle();
        // the ten saved points, first to last 9 x 55.6 m
        assertTrue(a.waitFor(() -> "今日已走0.50公里".equals(a.text(R.id.tv_path_distance)), 3000));
        assertEquals(1, map(path, R.id.mp_track).getPolylines().size());
        // A 13th fix one step past the last saved point adds 55.6 m, so 0.50 + 0.056 rounds to
        // 0.56, and it draws a second polyline.
        fix(30.58 + 12 * 0.0005, 114.31, 5);
        assertEquals("今日已走0.56公里", a.text(R.id.tv_path_distance));
        assertEquals(2, map(path, R.id.mp_track).getPolylines().size());
        a.back();
        // Ends the timer so the test leaves no open segment.
        a.click(R.id.ll_visit_end);
    }

    @Test
    public void todaysFootprints() throws Exception {
        // No permission or timer is needed here: the footprints come from stored visit data, one
        // marker at 30.5801.
        a = new App().signIn("zhangsan");
        a.click(R.id.ll_home_zf).top(VisitActivity.class);
        a.click(R.id.tv_visit_count);
        TrackActivity track = a.top(TrackActivity.class);
        AMap map = map(track, R.id.mp_track);
        assertTrue(a.waitFor(() -> map.getMapScreenMarkers().size() == 1, 3000));
        Marker marker = map.getMapScreenMarkers().get(0);
        assertEquals(30.5801, marker.getPosition().latitude, 1e-9);
        assertFalse(marker.isInfoWindowShown());
        ((AMap.OnMarkerClickListener) field(map, "markerClickListener")).onMarkerClick(marker);
        assertTrue(marker.isInfoWindowShown());
        // The adapter is expected to build a TextView with name, time and address on three lines.
        TextView window = (TextView) ((AMap.InfoWindowAdapter) field(map, "infoWindowAdapter")).getInfoWindow(marker);
        assertEquals("赵大山\n2026-01-05 09:10:00\n河西村3组", window.getText().toString());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException when the name is absent.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aStartAfterACrashClosesAndUploadsTheOpenSegment() {
        startTimer("zhangsan");
        walk(12, 0.0001);
        // the process dies while timing: nothing ends the timer
        MyApplication.needEnd = false;
        a.close();
        a = new App().launch();
        a.top(MainActivityTwo.class);
        // On the new launch, the open segment must be closed and uploaded without any user action,
        // with cstatus "0".
        assertTrue(a.waitFor(() -> kept("worktimes").size() == 1, 5000));
        Map<String, Object> segment = kept("worktimes").get(0);
        assertFalse(((String) segment.get("endtime")).isEmpty());
        assertEquals("0", segment.get("cstatus"));
        assertEquals("0.11", segment.get("mileage"));
        a.click(R.id.ll_home_zf).top(VisitActivity.class);
        assertTrue(a.texts().contains("开始计时"));
        // closed on the phone too: the next start has nothing to recover
        a.close();
        a = new App().launch();
        a.top(MainActivityTwo.class);
        a.settle(1000);
        assertTrue(kept("worktimes").isEmpty());
    }

    @Test
    public void jumpsOver600mAreDropped() {
        startTimer("zhangsan");
        fix(30.58, 114.31, 5);
        fix(30.5801, 114.31, 5);
        // From 30.5801 to 30.59 is 0.0099 degree, about 1.1 km, which is over 600 m. That fix is
        // dropped, leaving one track row at 30.5801 and about 11 m, shown as 0.01 km.
        fix(30.59, 114.31, 5);
        a.click(R.id.ll_visit_end);
        assertTrue(a.waitFor(() -> kept("worktimes").size() == 1, 5000));
        assertEquals(1, kept("tracks").size());
        assertEquals(30.5801, (Double) kept("tracks").get(0).get("latitude"), 1e-9);
        assertEquals("0.01", kept("worktimes").get(0).get("mileage"));
    }

    @Test
    public void distanceOfAKnownWalk() {
        startTimer("zhangsan");
        // 4 x 111.2 m north, then 3 x 95.8 m east
        for (int i = 0; i <= 4; i++) fix(30.58 + i * 0.001, 114.31, 5);
        for (int i = 1; i <= 3; i++) fix(30.584, 114.31 + i * 0.001, 5);
        a.click(R.id.ll_visit_end);
        assertTrue(a.waitFor(() -> kept("worktimes").size() == 1, 5000));
        // 444.8 m + 287.4 m = 732.2 m, shown as 0.73.
        assertEquals("0.73", kept("worktimes").get(0).get("mileage"));
        a.click(R.id.ll_visit_track).top(PathActivity.class);
        // each step of the trail, 3 x 111.2 m north and 3 x 95.8 m east (the first fix only starts it)
        assertTrue(a.waitFor(() -> "今日已走0.62公里".equals(a.text(R.id.tv_path_distance)), 3000));
    }

    @Test
    public void keepAliveScreenAndTrailGraphWhileTiming() {
        startTimer("zhangsan");
        // 11 fixes at 5 s each make 55 s, and the 2 s idle after screen-off brings the keep-alive
        // clock to 57.
        walk(11, 0.0001);
        // Turning the screen off while timing must bring KeepLiveActivity to the top.
        a.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        a.top(KeepLiveActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTime(57, a.text(R.id.tv_keeplive_time));

        BuildingActivity building = a.open(BuildingActivity.class);
        AMap map = ((MapFragment) building.getFragmentManager().findFragmentById(R.id.map)).getMap();
        // Ten polylines are expected for eleven fixes, as many as the steps between them.
        assertEquals(10, map.getPolylines().size());
        // The camera centers on the last fix, 30.58 + 10 x 0.0001 = 30.581.
        assertEquals(30.581, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void liveFollowWithTraceCorrection() {
        a = new App().signIn("zhangsan");
        shadowOf(a.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapFollowActivity follow = a.open(MapFollowActivity.class);
        // Seven fixes 0.0005 degree apart and 10 s each: six steps of about 55.6 m make 333.6 m,
        // shown to one decimal as 0.3 KM.
        for (int i = 0; i < 7; i++) fix(36.66 + i * 0.0005, 117.02, 10);
        assertEquals("距离：0.3 KM", ((TextView) follow.findViewById(R.id.distance)).getText().toString());
        assertEquals("停留时间：0.0 分钟", ((TextView) follow.findViewById(R.id.time)).getText().toString());
        assertEquals(1, map(follow, R.id.map).getPolylines().size());
        // The trace correction is expected to report through a toast reading onFinished.
        assertEquals("onFinished", App.toast());
    }
}
