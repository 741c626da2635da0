/*
 * Robolectric tests that drive the visit workflow screen by screen, as a user would, and then
 * check both what the screens show and what the test server's store holds. Most tests start with
 * visits(), which signs in and opens the visit list. Before acting on a screen, each test confirms
 * with app.top that it is the one in front, and uses app.settle, waitFor or waitToast to give
 * asynchronous loads and saves time to finish. The helpers row and shows find list rows by their
 * visible text, and kept reads stored rows by id. fillRecord and outlet walk the picker flows that
 * several tests share.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.exidcard.CaptureActivity;
import com.peldeza.finance.activity.AddCustomerActivity;
import com.peldeza.finance.activity.CommunicationResultActivity;
import com.peldeza.finance.activity.CooprerationActivity;
import com.peldeza.finance.activity.DotActivity;
import com.peldeza.finance.activity.EditVisitActivity;
import com.peldeza.finance.activity.MainActivityTwo;
import com.peldeza.finance.activity.RemarkActivity;
import com.peldeza.finance.activity.TopicActivityTwo;
import com.peldeza.finance.activity.TurnActivity;
import com.peldeza.finance.activity.VillageActivity;
import com.peldeza.finance.activity.VisitActivity;
import com.peldeza.finance.activity.VisitDetailActivity;
import com.peldeza.finance.activity.WayAndDetailActivity;
import com.peldeza.finance.activity.WebViewActivityTwo;
import com.peldeza.finance.activity.ZPCustomerActivity;
import com.peldeza.finance.activity.ZPDetailActivity;
import com.peldeza.finance.database.DataManager;

import backend.PushApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Runs each test on Robolectric's simulated Android, so activities, dialogs and shadows such as
 * ShadowDialog and the Street geocoder work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * JUnit builds a new RecordsTest for every test method, so each test gets its own App
     * instance.
     */
    private final App app = new App();

    @After
    public void close() {
        app.close();
    }

    /**
     * Returns the row of a server table whose id column equals id. editCustomer also writes into
     * the returned map before signing in, to set up its starting data.
     */
    private Map<String, Object> kept(String table, String id) {
        return App.server().store.find(table, "id", id);
    }

    /** The first row of a list that shows text, or null. */
    private View row(int listId, String text) {
        // Bounds the search by the adapter's item count and fetches each position through app.row.
        // The first row whose text matches is returned, so if two rows show the same text, the
        // earlier one wins. listId must name a RecyclerView, or the cast fails.
        for (int i = 0; i < ((RecyclerView) app.view(listId)).getAdapter().getItemCount(); i++) {
            View row = app.row(listId, i);
            if (shows(row, text)) return row;
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Depth-first search: a ViewGroup matches if any of its descendants matches. The
        // instanceof check comes before the cast, so a leaf view skips the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        // Requires an exact match on the whole text of a TextView or one of its subclasses; text
        // that only partly matches does not count.
        return v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /**
     * The 500 ms settle gives the visit list time to load before callers search it with row().
     */
    private void visits(String user) {
        app.signIn(user);
        app.click(R.id.ll_home_zf);
        app.top(VisitActivity.class);
        app.settle(500);
    }

    /** Job 1: a done visit's record gets a photo added and removed and its details edited. */
    @Test
    public void editRecordAfterwards() throws Exception {
        // zhangsan's list includes 刘志强, whose row is visit V8 in the store.
        visits("zhangsan");
        app.click(row(R.id.lv_visit, "刘志强").findViewById(R.id.fl_visit));
        app.top(VisitDetailActivity.class);
        app.settle(500);
        // The remark text appearing shows that the detail screen has loaded the stored record.
        assertEquals("想存一笔定期", app.text(R.id.tv_visitdetail_remark));

        // Writes a real 20x10 PNG to a temp file, so the Uri returned to the picker points at
        // image data that can be decoded.
        File photo = File.createTempFile("visit", ".png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(photo.toPath(), png.toByteArray());
        // Tapping the first photo slot starts a request; app.answer returns an OK result carrying
        // the file's Uri to it.
        app.click(R.id.iv_visitdetail_one);
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(app.waitToast("补充照片成功", 5000));
        // V8's photo1 field holds a file id, and the store resolves that id to the uploaded file,
        // which keeps the temp file's name.
        String id = (String) kept("visits", "V8").get("photo1");
        assertEquals(photo.getName(), App.server().store.file(id).name);
        // The close button on the slot is shown only once the slot holds a photo.
        assertEquals(View.VISIBLE, app.view(R.id.iv_visitdetail_one_close).getVisibility());

        app.click(R.id.iv_visitdetail_one_close);
        assertTrue(app.waitToast("删除成功", 5000));
        // Deleting the photo sets photo1 to an empty string; the key stays in the row.
        assertEquals("", kept("visits", "V8").get("photo1"));
        // After deletion the slot shows a bitmap 48 pixels wide rather than the 20-wide photo, so
        // the width tells the two apart.
        ImageView slot = app.view(R.id.iv_visitdetail_one);
        assertTrue(app.waitFor(() -> slot.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth() == 48, 5000));

        // The remark is edited on its own screen and carried back to the detail form. It reaches
        // the store only after tv_detail_save.
        app.click(R.id.ll_visitdetail_remark);
        app.top(RemarkActivity.class);
        app.type(R.id.et_remark, "约好下周来签定期").click(R.id.tv_remark_sure);
        app.top(VisitDetailActivity.class);
        app.click(R.id.tv_detail_save);
        assertTrue(app.waitToast("保存成功", 5000));
        app.top(VisitActivity.class);
        assertEquals("约好下周来签定期", kept("visits", "V8").get("detail"));
    }

    /** What fillRecord enters, as the server keeps it: status, addrtype, topic, marketresult, nextpattern, intentionproduct, detail. */
    private static final String RECORD = "[2, 家, 营销, 有意向:定期存款;金额:5000.00, 上门, 意向产品:理财, 客户想存一笔定期";

    /**
     * Reads the seven fields in RECORD's order, then any extra keys, so String.valueOf of the list
     * can be compared with RECORD's text. For example, record("V2", "outaddr", "outlatitude")
     * gives nine values. With no extra keys the joined string ends in a space, and trim removes it
     * so that split yields no empty key.
     */
    private List<Object> record(String id, String... more) {
        List<Object> out = new ArrayList<>();
        for (String k : ("status addrtype topic marketresult nextpattern intentionproduct detail " + String.join(" ", more)).trim().split(" ")) {
            out.add(kept("visits", id).get(k));
        }
        return out;
    }

    /** Fills a record form through its pickers: tag 家, topic 营销, result 有意向 with 定期存款 and 5000.00, way 上门 with 理财, the details. */
    private void fillRecord(Class<? extends Activity> form, int tag, int topic, int result, int way, int remark) {
        // The location tag picker is an AlertDialog; clicking list position 0 picks the first tag,
        // 家.
        app.click(tag);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Each top(form) confirms that the picker returned to the calling form before the next
        // picker opens.
        app.click(topic).top(TopicActivityTwo.class);
        app.clickRow(R.id.lv_topic, 0).click(R.id.tv_topic_sure).top(form);
        app.click(result).top(CommunicationResultActivity.class);
        // Waits until the result options have loaded, since they appear asynchronously.
        assertTrue(app.waitFor(() -> app.texts().contains("有意向"), 5000));
        // Clicks position 1, then reads position 2 as the group holding the amount field and the
        // product grid.
        app.clickRow(R.id.elv_communicationresult, 1);
        View group = app.row(R.id.elv_communicationresult, 2);
        ((TextView) group.findViewById(R.id.et_result)).setText("5000.00");
        GridView products = group.findViewById(R.id.gv_reslut);
        // Picks the grid's first product, which with the amount gives 有意向:定期存款;金额:5000.00 in
        // marketresult.
        products.performItemClick(products.getChildAt(0), 0, 0);
        app.click(R.id.tv_select).top(form);
        app.click(way).top(WayAndDetailActivity.class);
        assertTrue(app.waitFor(() -> app.texts().contains("理财"), 5000));
        // The first way topic (上门) and the second detail item (理财) give nextpattern and
        // intentionproduct.
        app.clickRow(R.id.lv_wad_topic, 0).clickRow(R.id.gv_wad_deatail, 1).click(R.id.tv_wad_sure).top(form);
        app.click(remark).top(RemarkActivity.class);
        app.type(R.id.et_remark, "客户想存一笔定期").click(R.id.tv_remark_sure).top(form);
    }

    /** Job 1, a pending record: 补录 on a deferred visit opens its record, which is filled in; the row is then done. */
    @Test
    public void completePendingRecord() {
        // Before the record is completed, 2 of the 6 visits count as visited.
        visits("zhangsan");
        assertEquals("已走访2/6", app.text(R.id.tv_visit_count));
        // 孙桂兰's row is V4; its visit button opens the record for completion.
        app.click(row(R.id.lv_visit, "孙桂兰").findViewById(R.id.iv_visit_visit));
        app.top(VisitDetailActivity.class);
        // The address showing signals that the detail form has finished loading, before any
        // pickers are touched.
        assertTrue(app.waitFor(() -> "城关镇南街5号".equals(app.text(R.id.tv_visitdetail_address)), 5000));
        fillRecord(VisitDetailActivity.class, R.id.ll_visitdetail_tag, R.id.ll_visitdetail_topic, R.id.ll_visitdetail_result,
                R.id.ll_visitdetail_way, R.id.ll_visitdetail_remark);
        app.click(R.id.tv_detail_save);
        assertTrue(app.waitToast("保存成功", 5000));
        app.top(VisitActivity.class);
        View row = row(R.id.lv_visit, "孙桂兰");
        // Compares the state icon by the resource id it was built from, through its Robolectric
        // shadow.
        assertEquals(R.mipmap.state_complete, shadowOf(((ImageView) row.findViewById(R.id.iv_visit_state)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_visit_visit).getVisibility());
        // Completing this one record moves the count from 2/6 to 3/6.
        assertEquals("已走访3/6", app.text(R.id.tv_visit_count));
        assertEquals(RECORD + "]", String.valueOf(record("V4")));
    }

    /** Job 3: the customer of an unplanned visit is filled in, name, address and number from the ID card. */
    @Test
    public void fillInUnplannedCustomer() throws Exception {
        // The camera permission is granted up front, before the ID card capture screen opens.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        visits("zhangsan");
        // Waits until DataManager's local database has content before editing the customer.
        assertTrue(app.waitFor(() -> !DataManager.getInstance().isEmptyDB(), 5000));
        // 新客户 is the row of the unplanned visit V6, which has no real customer yet.
        app.click(row(R.id.lv_visit, "新客户").findViewById(R.id.iv_visit_edit));
        app.top(AddCustomerActivity.class);
        app.click(R.id.iv_title_add);
        app.top(CaptureActivity.class);
        ((EditText) app.find("姓名")).setText("黄丽");
        ((EditText) app.find("住址")).setText("城关镇东街20号");
        ((EditText) app.find("公民身份号码")).setText("420100199001010066");
        // Confirming the capture screen returns the card's name, address and ID number to the
        // customer form.
        app.click(app.find("确定"));
        app.top(AddCustomerActivity.class);
        app.type(R.id.et_addcustomer_tel, "13900000020");

        app.click(R.id.ll_addcustomer_area);
        app.top(VillageActivity.class);
        // The village chosen here is later stored as communid CZ1.
        app.click(row(R.id.country_lvcountry, "东街村").findViewById(R.id.ll_sort_parent));
        app.top(AddCustomerActivity.class);
        outlet("西街供销社");
        app.click(R.id.ll_addcustomer_profession);
        // The profession picker is a WebView page, so the test calls its Java bridge, registered
        // as "android", directly with the JSON the page would send.
        WebView page = app.top(WebViewActivityTwo.class).findViewById(R.id.wv_webview);
        Object android = shadowOf(page).getJavascriptInterface("android");
        Method setContent = android.getClass().getMethod("setContent", String.class);
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        setContent.setAccessible(true);
        setContent.invoke(android, "{\"es_cons_attrs\":\"种植,养殖\"}");
        app.top(AddCustomerActivity.class);
        // Checks all seven form fields in one string: name, phone, village, address, ID number,
        // profession and cooperative.
        assertEquals("[黄丽, 13900000020, 东街村, 城关镇东街20号, 420100199001010066, 种植,养殖, 西街供销社]", String.valueOf(Arrays.asList(
                app.text(R.id.et_addcustomer_name), app.text(R.id.et_addcustomer_tel), app.text(R.id.tv_addcustomer_area), app.text(R.id.et_addcustomer_address),
                app.text(R.id.et_addcustomer_id), app.text(R.id.tv_addcustomer_profession), app.text(R.id.tv_addcustomer_coop))));

        app.click(R.id.tv_addcustomer_sure);
        assertTrue(app.waitToast("保存成功", 5000));
        app.top(VisitActivity.class);
        View row = row(R.id.lv_visit, "黄丽");
        // The list masks the phone, keeping the first 3 and last 3 digits around five asterisks:
        // 13900000020 is shown as 139*****020.
        assertEquals("139*****020 城关镇东街20号", ((TextView) row.findViewById(R.id.tv_visit_tel)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_visit_address)).getText());
        // After saving, the placeholder row is gone and the visit shows 黄丽 instead.
        assertNull(row(R.id.lv_visit, "新客户"));
        // Follows V6's customerid to the customer row. The outlet is stored as D6, and the
        // profession as the raw JSON from the bridge.
        Map<String, Object> customer = kept("customers", (String) kept("visits", "V6").get("customerid"));
        assertEquals("[黄丽, 420100199001010066, CZ1, D6, {\"es_cons_attrs\":\"种植,养殖\"}]", String.valueOf(Arrays.asList(customer.get("customername"),
                customer.get("customeridentify"), customer.get("communid"), customer.get("cons_farmercoo"), customer.get("attribute"))));
    }

    /** Ticks or unticks an outlet in the cooperative picker, from the customer form and back. */
    private void outlet(String name) {
        app.click(R.id.ll_addcustomer_coop);
        app.top(CooprerationActivity.class);
        app.click(R.id.ll_coop_wd);
        app.top(DotActivity.class);
        // Clicking a row toggles its tick, so naming an outlet that is already ticked clears it,
        // which editCustomer relies on.
        app.click(row(R.id.country_lvcountry, name).findViewById(R.id.ll_sort_parent));
        app.click(R.id.tv_select);
        app.top(CooprerationActivity.class);
        app.click(R.id.tv_coop_sure);
        app.top(AddCustomerActivity.class);
    }

    /**
     * Reads a TextView inside a list row; the id must name a TextView.
     */
    private String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Job 4 and its phone rule: a phone shorter than 11 digits is refused, then phone and address are saved, and a cleared cooperative. */
    @Test
    public void editCustomer() {
        // Seeds C1 with cooperative D4 before sign-in, so the form opens with an outlet ticked
        // that the test can then clear.
        kept("customers", "C1").put("cons_farmercoo", "D4");
        visits("zhangsan");
        app.click(row(R.id.lv_visit, "王建国").findViewById(R.id.iv_visit_edit));
        app.top(AddCustomerActivity.class);
        app.settle(300);
        assertEquals("13900000001", app.text(R.id.et_addcustomer_tel));
        // A 7-digit phone, 1391234, fails the 11-digit rule.
        app.type(R.id.et_addcustomer_tel, "1391234").type(R.id.et_addcustomer_address, "城关镇东街9号").click(R.id.tv_addcustomer_sure);
        assertEquals("手机号格式错误", App.toast());
        // The refused save keeps the form open and leaves the stored phone unchanged.
        assertTrue(app.top() instanceof AddCustomerActivity);
        assertEquals("13900000001", kept("customers", "C1").get("customermobile"));

        // Unticking the seeded outlet is saved as an empty cons_farmercoo.
        outlet("城关农民专业合作社");
        app.type(R.id.et_addcustomer_tel, "13912345678").click(R.id.tv_addcustomer_sure);
        assertTrue(app.waitToast("修改成功", 5000));
        assertEquals("", kept("customers", "C1").get("cons_farmercoo"));
        app.top(VisitActivity.class);
        View row = row(R.id.lv_visit, "王建国");
        // 13912345678 is shown masked as 139*****678; the store keeps the full number.
        assertEquals("139*****678 城关镇东街9号", rowText(row, R.id.tv_visit_tel) + " " + rowText(row, R.id.tv_visit_address));
        assertEquals("13912345678 城关镇东街9号", kept("customers", "C1").get("customermobile") + " " + kept("customers", "C1").get("customeraddr"));
    }

    /** Job 5: a colleague's shared customer and visit record are shown read-only. */
    @Test
    public void viewSharedCustomerAndVisit() {
        visits("zhangsan");
        // Switches the list to the shared visits, where 陈红's row is labelled with the colleague
        // who shared it.
        app.click(R.id.tv_visit_share);
        View row = row(R.id.lv_visit, "陈红");
        assertEquals("李四共享", rowText(row, R.id.tv_visit_share));
        // For a shared row, the edit button opens ZPCustomerActivity instead of the editable
        // customer form.
        app.click(row.findViewById(R.id.iv_visit_edit));
        app.top(ZPCustomerActivity.class);
        app.settle(300);
        assertEquals("[13900000007, 城关镇北街9号, 商贸, 西街村, 店里生意忙，下月再谈]", String.valueOf(Arrays.asList(app.text(R.id.et_addcustomer_tel),
                app.text(R.id.et_addcustomer_address), app.text(R.id.tv_addcustomer_profession), app.text(R.id.tv_addcustomer_area),
                app.text(R.id.tv_addcustomer_lastdetail))));
        app.back();
        // The row is looked up again after going back, rather than reusing the earlier view.
        app.click(row(R.id.lv_visit, "陈红").findViewById(R.id.fl_visit));
        app.top(ZPDetailActivity.class);
        app.settle(300);
        assertEquals("[李四, 陈红, 无意向, 店里生意忙，下月再谈]", String.valueOf(Arrays.asList(app.text(R.id.tv_zpdetail_tname),
                app.text(R.id.tv_zpdetail_cname), app.text(R.id.tv_zpdetail_result), app.text(R.id.et_zpdetail_remark))));
    }

    /** Job 6: a visit is transferred to another manager. */
    @Test
    public void transferVisit() {
        visits("zhangsan");
        app.click(row(R.id.lv_visit, "王建国").findViewById(R.id.iv_visit_turn));
        app.top(TurnActivity.class);
        app.settle(300);
        // Selects 李四 as the new manager; the dialog's confirm button then sends the transfer.
        app.click(row(R.id.lv_assignorder, "李四"));
        app.click(R.id.tv_dialog_sure);
        assertTrue(app.waitToast("转派成功", 5000));
        app.top(VisitActivity.class);
        ImageView plan = row(R.id.lv_visit, "王建国").findViewById(R.id.iv_visit_plan);
        // The transferred row's plan icon changes to planturned.
        assertEquals(R.mipmap.planturned, shadowOf(plan.getDrawable()).getCreatedFromResId());
        // V1 is marked transferred (1) and carries 李四's id, 1002, and name.
        assertEquals("1 1002 李四", kept("visits", "V1").get("iszhuanpai") + " " + kept("visits", "V1").get("zpcustomerid")
                + " " + kept("visits", "V1").get("zpcname"));
    }

    /** Job 7: today's open visits are shared with the managers ticked. */
    @Test
    public void shareVisits() {
        visits("zhangsan");
        app.click(R.id.tv_visit_share);
        // The add button on the shared tab opens the manager picker in multi-select mode.
        app.click(R.id.iv_title_add);
        app.top(TurnActivity.class);
        app.settle(300);
        app.click(row(R.id.lv_assignorder, "李四"));
        app.click(row(R.id.lv_assignorder, "王五"));
        // The confirm label counts the ticked managers: two ticks give 确认(2).
        assertEquals("确认(2)", app.text(R.id.tv_select));
        app.click(R.id.tv_select);
        app.click(R.id.tv_dialog_sure);
        assertTrue(app.waitToast("共享成功", 5000));
        app.top(VisitActivity.class);
        // Switches to today's visits to check the shared icon on a row.
        app.click(R.id.tv_visit_today);
        ImageView plan = row(R.id.lv_visit, "王建国").findViewById(R.id.iv_visit_plan);
        assertEquals(R.mipmap.ygx, shadowOf(plan.getDrawable()).getCreatedFromResId());
        // V1, V2 and V4 each list both managers, 1002 and 1003.
        for (String id : new String[]{"V1", "V2", "V4"}) assertEquals("[1002, 1003]", String.valueOf(kept("visits", id).get("sharedto")));
        // V3 gets no sharedto field at all.
        assertNull(kept("visits", "V3").get("sharedto"));
    }

    /** Android's Geocoder finds nothing under Robolectric; here it names the street the fix is on. */
    @Implements(Geocoder.class)
    public static class Street {
        /**
         * Replaces Geocoder.getFromLocation: it ignores the coordinates and max and returns one
         * address, 城关镇西街2号.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "城关镇西街2号");
            return Collections.singletonList(address);
        }
    }

    /** Job 2: a pushed message's "走访" records its visit at the current place, then opens that record to edit it. */
    @Test
    @Config(shadows = Street.class)
    public void recordVisitFromPushMessage() throws Exception {
        // Both location permissions are granted so the record screen can read the position.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS location at 30.5802, 114.3051, timestamped now, is set as the last known position;
        // its latitude ends up in outlatitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5802);
        fix.setLongitude(114.3051);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        app.signIn("zhangsan");
        // The broadcast uses the JPush message-received action and is limited to this app's
        // package.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.app.getPackageName());
        // Copies the extras that PushApi.push returns for customer C2 and visit V2 onto the
        // broadcast.
        for (Map.Entry<String, String> e : PushApi.push(App.server(), "1001", "7", "走访提醒", "请今天走访李秀英", "C2", "V2").entrySet()) {
            push.putExtra(e.getKey(), e.getValue());
        }
        app.app.sendBroadcast(push);
        app.settle();
        // Opens the messages tab, where the pushed 走访提醒 appears as a row.
        app.click(R.id.rb_home_massege);
        app.click(row(R.id.lv_message, "走访提醒").findViewById(R.id.tv_message_zf));
        app.top(EditVisitActivity.class);
        // The address comes from the Street shadow, which confirms that the location was turned
        // into a street.
        assertTrue(app.waitFor(() -> "城关镇西街2号".equals(app.text(R.id.tv_editvist_address)), 5000));
        // The title shows that a new record is being filled in rather than an existing one edited.
        assertEquals("填写走访记录", app.text(R.id.tv_titletwo));
        fillRecord(EditVisitActivity.class, R.id.ll_editvist_locationtag, R.id.ll_editvist_topic, R.id.ll_editvist_result,
                R.id.ll_editvist_way, R.id.ll_editvist_remark);
        app.click(R.id.tv_editvist_end);
        assertTrue(app.waitToast("提交成功", 5000));
        app.top(MainActivityTwo.class);
        // After submitting, V2 also holds the geocoded address and the latitude.
        assertEquals(RECORD + ", 城关镇西街2号, 30.5802]", String.valueOf(record("V2", "outaddr", "outlatitude")));

        // Tapping the same message again now opens the saved record in edit mode, as the changed
        // title shows.
        app.click(row(R.id.lv_message, "走访提醒").findViewById(R.id.tv_message_zf));
        app.top(EditVisitActivity.class);
        assertTrue(app.waitFor(() -> "编辑走访记录".equals(app.text(R.id.tv_titletwo)), 5000));
        assertEquals("客户想存一笔定期", app.text(R.id.tv_editvist_remark));
        // Waits for the address to load again before changing the remark.
        app.waitFor(() -> "城关镇西街2号".equals(app.text(R.id.tv_editvist_address)), 5000);
        app.click(R.id.ll_editvist_remark);
        app.top(RemarkActivity.class);
        app.type(R.id.et_remark, "电话确认下周来存").click(R.id.tv_remark_sure);
        app.top(EditVisitActivity.class);
        app.click(R.id.tv_editvist_end);
        assertTrue(app.waitToast("保存成功", 5000));
        // Saving the edit updates V2's detail in the store.
        assertEquals("电话确认下周来存", kept("visits", "V2").get("detail"));
    }
}
