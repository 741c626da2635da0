/*
 * Tests of the visit list, check-in, ending and deferring a record, deleting, photos, and two
 * screens opened by intent. The instance initializer cuts the server's visits table down to V1 to
 * V5 before each test. unplanned() and share() then edit server rows, so they must run before
 * openPlan() loads the list. Places shadows Geocoder for the whole class, fix() delivers a GPS
 * location, and names() and icon() read the list back.
 */
package com.peldeza.finance;

import static org.junit.Assert.*;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.activity.*;
import com.peldeza.finance.bean.TopicBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Server;

/** Customer visits: today's plan, checking in, ending or deferring the record, deleting, photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VisitTest.Places.class)
public class VisitTest {
    /**
     * A new App for every test, released in close().
     */
    private final App app = new App();

    {
        // these tests count on the plan of the seed's first five visits alone
        App.server().store.table("visits").removeIf(v -> !asList("V1", "V2", "V3", "V4", "V5").contains(v.get("id")));
    }

    /** The phone's geocoder around a fix: the fix's own address first, then a place nearby. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Returns at most max addresses: the first at the exact coordinates, the second at fixed
         * coordinates nearby. max = 1 gives only the first, and 0 gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> out = asList(place("东街供销社", "东街", "1号", latitude, longitude),
                    place("城关信用社", "西街", "8号", 30.5812, 114.3125));
            return out.subList(0, Math.min(max, out.size()));
        }

        /**
         * The address line joins a fixed prefix with the street and number, so "西街" and "8号" give
         * "湖北省武汉市城关镇西街8号"; the feature name is what the camera screen later shows.
         */
        private static Address place(String name, String street, String number, double latitude, double longitude) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName(name);
            a.setAdminArea("湖北省");
            a.setLocality("武汉市");
            a.setSubLocality("城关镇");
            a.setThoroughfare(street);
            a.setSubThoroughfare(number);
            a.setAddressLine(0, "湖北省武汉市城关镇" + street + number);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return a;
        }
    }

    @After
    public void close() {
        app.close();
    }

    private void grant() {
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The device gets a GPS fix at 东街1号. */
    private void fix() {
        // A location accurate to 5 m; the settle lets the app's location listeners run before the
        // test goes on.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.5801);
        l.setLongitude(114.3102);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf(app.app.getSystemService(LocationManager.class)).simulateLocation(l);
        app.settle();
    }

    /**
     * Returns null when no row has that id, as deleteAnUnplannedVisit relies on.
     */
    private static Map<String, Object> visit(String id) {
        return App.server().store.find("visits", "id", id);
    }

    /** An unplanned visit done earlier today, first in the plan. */
    private static void unplanned() {
        // add(0, ...) puts the visit first in the server list. plantype "2" is what an unplanned
        // visit stores, and status "2" is what an ended visit stores.
        App.server().store.table("visits").add(0, Server.map("id", "V9", "cmid", "1001", "cmname", "张三", "customerid", "C9",
                "customername", "钱多多", "customermobile", "13900000009", "customeraddr", "城关镇南街9号", "status", "2",
                "plantype", "2", "iszhuanpai", "0"));
    }

    /** 李四 shares his visit V5 with 张三. */
    private static void share() {
        // Marks V5 as shared to user 1001 with a mutable list, so the list can still be changed
        // after the test starts.
        visit("V5").put("iszhuanpai", "2");
        visit("V5").put("sharedto", new ArrayList<>(asList("1001")));
    }

    private void openPlan() {
        // Signs in, opens the list from home and checks that VisitActivity is on top; unlike
        // RecordsTest, it does not wait extra.
        app.signIn("zhangsan").click(R.id.ll_home_zf).top(VisitActivity.class);
    }

    private View row(int position) {
        return app.row(R.id.lv_visit, position);
    }

    /** The customer names of the list's rows, in order. */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Reads each position's name field in adapter order, so the list order itself is part of
        // every assertion on names().
        for (int i = 0; i < ((RecyclerView) app.view(R.id.lv_visit)).getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(i).findViewById(R.id.tv_visit_name)).getText().toString());
        }
        return out;
    }

    private static int icon(View row, int id) {
        // Gives the resource id that the row's image drawable was built from, which lets icons be
        // compared by R.mipmap id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void tapVisit(int position) {
        // What opens depends on the visit's status. A status-"1" visit opens check-in,
        // SignActivity; a status-"0" visit opens EndVisitActivity, as the tests below show.
        row(position).findViewById(R.id.iv_visit_visit).performClick();
        app.settle();
    }

    /**
     * Clicks an item of the latest AlertDialog by position, passing the same number as its id.
     */
    private void pickInDialog(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        app.settle();
    }

    private String dialogTitle() {
        // The app's own dialogs carry their title in tv_dialog_title, so the latest dialog is
        // searched for that id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    private void search(String text) {
        app.type(R.id.et_visit_search, text).click(R.id.iv_visit_search);
    }

    @Test
    public void todaysPlanFiltersSearchAndTabs() {
        unplanned();
        share();
        openPlan();
        assertEquals("走访", app.text(R.id.tv_titletwo));
        // The five rows are V9 and four of V1 to V5; the shared V5 appears only under the share
        // tab, and the count reads 2 of 5 visited.
        assertEquals("已走访2/5", app.text(R.id.tv_visit_count));
        assertEquals(asList("钱多多", "王建国", "李秀英", "赵大山", "孙桂兰"), names());
        assertEquals(R.mipmap.state_complete, icon(row(0), R.id.iv_visit_state));
        // The in, out and delay tabs show planned, unplanned and deferred rows.
        app.click(R.id.rb_visit_in);
        assertEquals(asList("王建国", "李秀英", "赵大山", "孙桂兰"), names());
        app.click(R.id.rb_visit_out);
        assertEquals(asList("钱多多"), names());
        app.click(R.id.rb_visit_delay);
        assertEquals(asList("孙桂兰"), names());
        app.click(R.id.rb_visit_all);
        // Search matches addresses as well as names: "西街" matches an address and "赵" matches a
        // name.
        search("西街");
        assertEquals(asList("李秀英"), names());
        search("赵");
        assertEquals(asList("赵大山"), names());
        app.click(R.id.tv_visit_cancle);
        assertEquals(5, names().size());

        app.click(R.id.tv_visit_share);
        assertEquals(asList("周明"), names());
        assertEquals("李四共享", ((TextView) row(0).findViewById(R.id.tv_visit_share)).getText().toString());
        // The count follows the tab: the share tab shows 0 of its 1 row visited.
        assertEquals("已走访0/1", app.text(R.id.tv_visit_count));
        app.click(R.id.tv_visit_today);
        assertEquals(5, names().size());

        app.click(R.id.iv_title_backtwo).top(MainActivityTwo.class);
        // The home tile for visits not yet made opens the same activity with another title,
        // listing only rows that have not been visited.
        app.click(R.id.ll_home_unzf).top(VisitActivity.class);
        assertEquals("未走访", app.text(R.id.tv_titletwo));
        assertEquals(asList("王建国", "李秀英"), names());
    }

    @Test
    public void checkInWithNearbyPlaceAndPhoto() {
        grant();
        // The location is delivered before the list opens, so the check-in screen shows an address
        // at once.
        fix();
        openPlan();
        tapVisit(0);
        app.top(SignActivity.class);
        assertEquals("开始拜访", app.text(R.id.tv_titletwo));
        assertEquals("王建国", app.text(R.id.tv_assign_name));
        // The first address from Places, the one at the location itself, is taken by default.
        assertEquals("湖北省武汉市城关镇东街1号", app.text(R.id.tv_assign_address));

        app.click(R.id.tv_assign_reset).top(LocationResetActivity.class);
        app.waitFor(() -> app.texts().contains("城关信用社"), 5000);
        app.row(R.id.lv_locationreset, 1).findViewById(R.id.fl_locationreset_parent).performClick();
        app.row(R.id.lv_locationreset, 1).findViewById(R.id.fl_locationreset_parent).performClick();
        app.click(R.id.tv_select).top(SignActivity.class); // a place picked and unpicked again changes nothing
        assertEquals("湖北省武汉市城关镇东街1号", app.text(R.id.tv_assign_address));
        app.click(R.id.tv_assign_reset).top(LocationResetActivity.class);
        app.waitFor(() -> app.texts().contains("城关信用社"), 5000);
        app.row(R.id.lv_locationreset, 1).findViewById(R.id.fl_locationreset_parent).performClick();
        app.click(R.id.tv_select).top(SignActivity.class);
        // Picking the second place replaces the address with that place's address line.
        assertEquals("湖北省武汉市城关镇西街8号", app.text(R.id.tv_assign_address));

        // The first grid cell and then the header's camera button open the camera screen.
        app.clickRow(R.id.gd_assign, 0).click(R.id.tv_headcon_camera).top(CameraAty.class);
        // The camera screen shows the picked place's feature name and the signed-in user's name.
        assertEquals("城关信用社", app.text(R.id.tv_camera_address));
        assertEquals("张三", app.text(R.id.tv_camera_name));
        app.click(R.id.iv_camera_take_pic).top(BigBitmapActivity.class);
        assertTrue(app.texts().containsAll(asList("重拍", "保存", "使用")));
        app.click(R.id.tv_bigmap_use).top(SignActivity.class);
        app.settle(500);
        // After one photo has been taken and used, the grid holds 2 items.
        assertEquals(2, ((GridView) app.view(R.id.gd_assign)).getAdapter().getCount());
        app.type(R.id.et_assign_remark, "客户在家").click(R.id.tv_assigin_commit).top(VisitActivity.class);

        assertEquals("签到成功", App.toast());
        assertEquals(R.mipmap.state_visiting, icon(row(0), R.id.iv_visit_state));
        assertEquals(R.mipmap.endvisit, icon(row(0), R.id.iv_visit_visit));
        Map<String, Object> v1 = visit("V1");
        // Check-in sets status "0", so the row shows the visiting state and its visit icon turns
        // into end visit.
        assertEquals("0", v1.get("status"));
        assertEquals("湖北省武汉市城关镇西街8号", v1.get("inaddr"));
        // The latitude stored is the picked place's, as a string, not the location's.
        assertEquals("30.5812", v1.get("inlatitude"));
        assertEquals("客户在家", v1.get("inremark"));
        // photo1 points to a stored .jpg, while the unused photo2 is kept as an empty string.
        assertTrue(App.server().store.file((String) v1.get("photo1")).name.endsWith(".jpg"));
        assertEquals("", v1.get("photo2"));

        // the next check-in, with no photo taken, sends none of this one's
        tapVisit(1);
        // The second row is now V2, which is still status "1", so it opens check-in too.
        app.top(SignActivity.class);
        app.click(R.id.tv_assigin_commit).top(VisitActivity.class);
        assertEquals(asList("0", ""), asList(visit("V2").get("status"), visit("V2").get("photo1")));
    }

    @Test
    public void checkInWaitsForAFix() {
        // No permission is granted and no location is set, so the check-in screen has no address.
        openPlan();
        tapVisit(0);
        app.top(SignActivity.class);
        assertEquals("定位失败，请重新定位", app.text(R.id.tv_assign_address));
        app.click(R.id.tv_assigin_commit);
        // Commit, the photo cell and reset all refuse and the screen stays open, so the server
        // status remains "1".
        assertEquals("定位失败，请重新定位", App.toast());
        app.clickRow(R.id.gd_assign, 0);
        assertEquals("获取定位失败，请重新定位", App.toast());
        app.click(R.id.tv_assign_reset);
        assertTrue(app.top() instanceof SignActivity);
        assertEquals("1", visit("V1").get("status"));

        grant();
        fix();
        // Once a location arrives the address becomes clickable, and tapping it loads the geocoded
        // address.
        assertTrue(app.view(R.id.tv_assign_address).isClickable());
        app.click(R.id.tv_assign_address);
        assertEquals("湖北省武汉市城关镇东街1号", app.text(R.id.tv_assign_address));
        app.click(R.id.tv_assigin_commit).top(VisitActivity.class);
        assertEquals("签到成功", App.toast());
        assertEquals("0", visit("V1").get("status"));
    }

    @Test
    public void checkInToASharedVisit() {
        share();
        grant();
        fix();
        openPlan();
        app.click(R.id.tv_visit_share);
        tapVisit(0);
        // Commits the check-in at once, without a photo or remark.
        app.top(SignActivity.class).findViewById(R.id.tv_assigin_commit).performClick();
        app.top(VisitActivity.class);
        assertEquals("签到成功", App.toast());
        assertEquals("张三", ((TextView) row(0).findViewById(R.id.tv_visit_zpcname)).getText().toString());
        assertEquals(R.mipmap.state_visiting, icon(row(0), R.id.iv_visit_state));
        assertEquals("0", visit("V5").get("status"));
        // The visiting user's name goes into zpcname, while cmid keeps the owner's id, 1002.
        assertEquals("张三", visit("V5").get("zpcname"));
        assertEquals("1002", visit("V5").get("cmid"));
    }

    @Test
    public void unplannedVisitAddsANewCustomerRow() {
        grant();
        fix();
        openPlan();
        // The title's add icon opens SignActivity in the mode that creates an unplanned visit.
        app.click(R.id.iv_title_add).top(SignActivity.class);
        assertEquals("新建计划外走访客户信息", app.text(R.id.tv_titletwo));
        app.click(R.id.tv_assigin_commit).top(VisitActivity.class);
        // The list grows from 4 rows to 5 once the new visit is stored.
        app.waitFor(() -> names().size() == 5, 5000);
        assertEquals("新建成功", App.toast());
        assertEquals("新客户", names().get(0));
        // A new customer has no phone, so the row shows "未填写".
        assertEquals("未填写", ((TextView) row(0).findViewById(R.id.tv_visit_tel)).getText().toString());
        // The new visit counts as visited right away: 1 of 5.
        assertEquals("已走访1/5", app.text(R.id.tv_visit_count));
        Map<String, Object> added = App.server().store.table("visits").get(0);
        assertEquals(asList("2", "0", "1001", "湖北省武汉市城关镇东街1号"),
                asList(added.get("plantype"), added.get("status"), added.get("cmid"), added.get("inaddr")));
    }

    @Test
    public void endVisitWithItsRecord() {
        // Setting status "0" first makes V1's visit icon open EndVisitActivity.
        visit("V1").put("status", "0");
        grant();
        fix();
        openPlan();
        tapVisit(0);
        app.top(EndVisitActivity.class);
        assertEquals("王建国", app.text(R.id.tv_endvisit_name));
        app.click(R.id.ll_endvisit_locationtag);
        pickInDialog(0);
        app.click(R.id.ll_endvisit_topic).top(TopicActivityTwo.class);
        // Two topics are ticked. The screen shows them with the notice text, while the server
        // stores "通知,营销", as checked at the end.
        app.clickRow(R.id.lv_topic, 0).clickRow(R.id.lv_topic, 1).click(R.id.tv_topic_sure).top(EndVisitActivity.class);
        app.click(R.id.ll_endvisit_result).top(CommunicationResultActivity.class);
        app.waitFor(() -> app.texts().contains("有意向"), 5000);
        app.clickRow(R.id.elv_communicationresult, 1);
        // As in RecordsTest, once position 1 is open, the view at position 2 holds the amount
        // field and the product grid.
        View products = app.row(R.id.elv_communicationresult, 2);
        ((TextView) products.findViewById(R.id.et_result)).setText("5000.00");
        GridView grid = products.findViewById(R.id.gv_reslut);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        app.click(R.id.tv_select).top(EndVisitActivity.class);
        app.click(R.id.ll_endvisit_notify).top(NotifyActivity.class);
        app.clickRow(R.id.lv_notify, 0).click(R.id.tv_notify_sure).top(EndVisitActivity.class);
        app.click(R.id.ll_endvisit_way).top(WayAndDetailActivity.class);
        app.waitFor(() -> app.texts().contains("理财"), 5000);
        app.clickRow(R.id.lv_wad_topic, 0).clickRow(R.id.gv_wad_deatail, 1).click(R.id.tv_wad_sure).top(EndVisitActivity.class);
        // The follow-up detail screen is only opened and closed; nothing is chosen there.
        app.click(R.id.ll_endvisit_detail).top(FollowDetailActivity.class);
        app.waitFor(() -> app.texts().contains("基金"), 5000);
        app.click(R.id.iv_title_backtwo).top(EndVisitActivity.class);
        app.click(R.id.ll_endvisit_remark).top(RemarkActivity.class);
        app.type(R.id.et_remark, "客户想了解理财").click(R.id.tv_remark_sure).top(EndVisitActivity.class);
        app.click(R.id.tv_endvisit_reset).top(LocationResetActivity.class);
        app.waitFor(() -> app.texts().contains("城关信用社"), 5000);
        app.row(R.id.lv_locationreset, 1).findViewById(R.id.fl_locationreset_parent).performClick();
        app.click(R.id.tv_select).top(EndVisitActivity.class);
        assertEquals(asList("家", "营销,通知:通知本人", "有意向:定期存款;金额:5000.00", "通知本人", "上门 意向产品:理财",
                        "客户想了解理财", "湖北省武汉市城关镇西街8号"),
                asList(app.text(R.id.tv_endvisit_locationtag), app.text(R.id.tv_endvisit_topic), app.text(R.id.tv_endvisit_result),
                        app.text(R.id.tv_endvisit_notify), app.text(R.id.tv_endvisit_way), app.text(R.id.tv_endvisit_remark),
                        app.text(R.id.tv_endvisit_address)));

        app.click(R.id.tv_endvisit_end).top(VisitActivity.class);
        assertEquals("拜访结束", App.toast());
        // The ended row moves to the bottom of the list, and the count reads 2 of 4.
        assertEquals(asList("李秀英", "赵大山", "孙桂兰", "王建国"), names());
        assertEquals(R.mipmap.state_complete, icon(row(3), R.id.iv_visit_state));
        assertEquals("已走访2/4", app.text(R.id.tv_visit_count));
        Map<String, Object> v1 = visit("V1");
        // The way shown as "上门 意向产品:理财" is stored as two fields: nextpattern and intentionproduct.
        assertEquals(asList("2", "家", "通知,营销", "有意向:定期存款;金额:5000.00", "通知本人", "上门", "意向产品:理财",
                        "客户想了解理财", "湖北省武汉市城关镇西街8号"),
                asList(v1.get("status"), v1.get("addrtype"), v1.get("topic"), v1.get("marketresult"), v1.get("noticeresult"),
                        v1.get("nextpattern"), v1.get("intentionproduct"), v1.get("detail"), v1.get("outaddr")));
    }

    @Test
    public void endVisitAsksForWhatIsMissing() {
        visit("V1").put("status", "0");
        // V4 is also set to status "0", so its visit icon leads to ending, which first checks the
        // customer's details.
        visit("V4").put("status", "0");
        grant();
        fix();
        openPlan();
        tapVisit(3);
        // With incomplete customer details, ending asks for them, and confirming opens that
        // customer's form.
        assertEquals("请完善客户信息！", dialogTitle());
        app.click(R.id.tv_dialog_sure).top(AddCustomerActivity.class);
        assertEquals("孙桂兰", app.text(R.id.et_addcustomer_name));
        app.back();

        app.top(VisitActivity.class);
        tapVisit(0);
        app.top(EndVisitActivity.class);
        // Ending refuses one missing field at a time: first the tag, then the topic once a tag is
        // picked.
        app.click(R.id.tv_endvisit_end);
        assertEquals("请选择地址标签", App.toast());
        app.click(R.id.ll_endvisit_locationtag);
        pickInDialog(1);
        app.click(R.id.tv_endvisit_end);
        assertEquals("请选择沟通话题", App.toast());
        assertTrue(app.top() instanceof EndVisitActivity);
        assertEquals("0", visit("V1").get("status"));
        // Nothing is stored on a refusal: the status stays "0" and no outtime key is written.
        assertNull(visit("V1").get("outtime"));
    }

    @Test
    public void deferTheRecord() {
        // V2 is set to status "0" so that tapping it opens EndVisitActivity.
        visit("V2").put("status", "0");
        grant();
        fix();
        openPlan();
        tapVisit(1);
        app.top(EndVisitActivity.class);
        app.click(R.id.tv_endvisit_delay);
        assertEquals("请稍后进行拜访记录的补录，否则该条走访将视为无效走访！", dialogTitle());
        app.click(R.id.tv_dialog_sure).top(VisitActivity.class);
        assertEquals("请稍后补录拜访记录", App.toast());
        // The deferred row moves to the bottom, with the unin state icon and the blxx visit icon.
        assertEquals(asList("王建国", "赵大山", "孙桂兰", "李秀英"), names());
        assertEquals(R.mipmap.unin, icon(row(3), R.id.iv_visit_state));
        assertEquals(R.mipmap.blxx, icon(row(3), R.id.iv_visit_visit));
        app.click(R.id.rb_visit_delay);
        // The delay tab now holds V4 together with the newly deferred V2.
        assertEquals(asList("孙桂兰", "李秀英"), names());
        // Deferring stores status "3", isdelay "1" and the location's address as outaddr.
        assertEquals(asList("3", "1", "湖北省武汉市城关镇东街1号"),
                asList(visit("V2").get("status"), visit("V2").get("isdelay"), visit("V2").get("outaddr")));
    }

    @Test
    public void deleteAnUnplannedVisit() {
        unplanned();
        openPlan();
        // V9 is a done visit, so deleting it takes the count from 2/5 to 1/4.
        assertEquals("已走访2/5", app.text(R.id.tv_visit_count));
        View first = row(0);
        // A drag from near the right edge, leftward by half the row width, reveals the row's
        // delete button.
        app.drag(first, first.getWidth() - 10, first.getHeight() / 2f, -first.getWidth() / 2f, 0);
        first.findViewById(R.id.tv_finance_delete).performClick();
        app.settle();
        assertEquals("是否删除？", dialogTitle());
        app.click(R.id.tv_dialog_sure);
        assertEquals("删除成功", App.toast());
        assertEquals(asList("王建国", "李秀英", "赵大山", "孙桂兰"), names());
        assertEquals("已走访1/4", app.text(R.id.tv_visit_count));
        // The delete removes the row from the server, so visit() returns null.
        assertNull(visit("V9"));
    }

    @Test
    public void viewAPhotoFullScreen() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is made with ImageIO, not Android's Bitmap, and its bytes are put into the
        // server's file store; photo1 holds the returned id.
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        visit("V3").put("photo1", App.server().store.putFile("visit.png", png.toByteArray()));
        openPlan();
        row(2).findViewById(R.id.fl_visit).performClick();
        app.top(VisitDetailActivity.class);
        // The detail loads asynchronously, so the test waits until the customer's name shows
        // before tapping the photo.
        app.waitFor(() -> app.texts().contains("赵大山"), 5000);
        app.click(R.id.iv_visitdetail_one).top(BigBitmapActivity.class);
        ImageView image = app.view(R.id.iv_bitmap);
        assertTrue(app.waitFor(() -> image.getDrawable() != null, 5000));
        Drawable shown = image.getDrawable();
        // An intrinsic size of 48x32 shows that the full-screen view holds the stored image at its
        // own size.
        assertEquals(asList(48, 32), asList(shown.getIntrinsicWidth(), shown.getIntrinsicHeight()));
        // Tapping the image closes the full-screen view.
        app.click(R.id.iv_bitmap).top(VisitDetailActivity.class);
    }

    @Test
    public void topicAndShareScreensOpenFromOutside() {
        app.signIn("zhangsan");
        ArrayList<TopicBean> ways = new ArrayList<>();
        for (String way : new String[]{"上门", "电话"}) {
            TopicBean bean = new TopicBean();
            bean.setTopic(way);
            ways.add(bean);
        }
        // Opened with type 4 and a list of two ways; the screen shows them under "跟进方式".
        app.open(new Intent(app.app, TopicActivity.class).putExtra("type", 4).putExtra("ways", (Serializable) ways));
        Activity topic = app.top(TopicActivity.class);
        assertTrue(app.texts().containsAll(asList("跟进方式", "上门", "电话")));
        app.clickRow(R.id.lv_topic, 1).click(R.id.tv_topic_sure);
        // The result intent carries the same list back under "ways", with only the picked row's
        // checked flag set.
        assertEquals(Activity.RESULT_OK, shadowOf(topic).getResultCode());
        List<TopicBean> chosen = (List<TopicBean>) shadowOf(topic).getResultIntent().getSerializableExtra("ways");
        assertFalse(chosen.get(0).isChecked());
        assertTrue(chosen.get(1).isChecked());

        app.open(new Intent(app.app, ShareActivity.class)).top(ShareActivity.class);
        assertEquals("共享计划", app.text(R.id.tv_titletwo));
        // The cancel icon clears the search field.
        app.type(R.id.et_share_search, "周").click(R.id.iv_visit_cancle);
        assertEquals("", app.text(R.id.et_share_search));
        app.click(R.id.iv_title_backtwo).top(MainActivityTwo.class);
    }
}
