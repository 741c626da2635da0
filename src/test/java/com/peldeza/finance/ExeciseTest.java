/*
 * Robolectric tests for the activities tab of the main screen. They are driven through the shared
 * App helper against an in-process backend Server, whose store each test seeds, edits and then
 * inspects. Each test opens the tab as a signed-in user, acts on the activity cards or the screens
 * they open, and checks both what the screen shows and what the server recorded. The Square shadow
 * is registered for the whole class in place of Android's Geocoder, so the GPS fix set by here
 * resolves to an address. photo writes a gallery image for the picking screens. setUp grants
 * location, camera and storage permissions up front, so no permission prompt interrupts a flow.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.peldeza.finance.activity.AddKhActivity;
import com.peldeza.finance.activity.AddWorkerActivity;
import com.peldeza.finance.activity.CustomerListActivity;
import com.peldeza.finance.activity.CustomerSignActivity;
import com.peldeza.finance.activity.CustomerSignNameActivity;
import com.peldeza.finance.activity.ExeciseEndActivity;
import com.peldeza.finance.activity.GiftListActivity;
import com.peldeza.finance.activity.InfoEntryActivity;
import com.peldeza.finance.activity.MainActivityTwo;
import com.peldeza.finance.activity.ScanActivity;
import com.peldeza.finance.activity.SignActivity;
import com.peldeza.finance.activity.SignDetailActivity;
import com.peldeza.finance.activity.WorkerListActivity;
import com.peldeza.finance.activity.ZxingBitmapActivity;
import com.peldeza.finance.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Server;

/** The 活动 tab: today's marketing activities, joining, signing in, customers, information, ending. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExeciseTest.Square.class)
public class ExeciseTest {
    /**
     * A fresh app per test; tearDown closes it.
     */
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
        // Waits until the first page of cards has loaded, so the later count and card calls see a
        // filled list.
        app.signIn("zhangsan").click(R.id.rb_home_exercise);
        app.waitFor(() -> count() > 0, 5000);
    }

    private int count() {
        // Counts adapter items, so rows not yet laid out on screen count too.
        return ((RecyclerView) app.view(R.id.lv_execise)).getAdapter().getItemCount();
    }

    private View card(int position) {
        return app.row(R.id.lv_execise, position);
    }

    /** Waits for the picked photo's upload: its id in the photo-id list that MyApplication keeps for the screen. */
    private void uploaded() {
        // The list is read by reflection from a static field, so it outlives screens. waitFor
        // returns false on timeout, and the assertion then fails.
        assertTrue(app.waitFor(() -> !((List<?>) App.statics(MyApplication.class, "ids", false)).isEmpty(), 5000));
    }

    private static boolean shows(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void pull(float dy) {
        // A negative dy drags upward, which these tests use to load the next page; a positive dy
        // pulls down to refresh.
        View layout = app.view(R.id.srl_execise_freshlayout);
        app.drag(layout, layout.getWidth() / 2f, layout.getHeight() / 2f, 0, dy);
    }

    private static List<Map<String, Object>> table(String name) {
        // Rows are live maps in the server's store, so adding or changing them takes effect on the
        // next request.
        return App.server().store.table(name);
    }

    @Test
    public void todaysActivitiesShowTheirStateAndRefreshAndLoadMore() {
        // Adds twelve activities, B10 to B21, all managed by user 1001. With the five seeded
        // activities this user already sees, that makes 17, and the first page shows 15 of them.
        for (int i = 10; i < 22; i++) {
            table("activities").add(Server.map("id", "B" + i, "name", "晨会" + i, "managerid", "1001", "managername", "张三",
                    "pstarttime", "07:00", "pendtime", "07:30", "status", "1"));
        }
        openTab();
        assertEquals(15, count());
        assertTrue(App.texts(card(0)).containsAll(List.of("春季理财讲座", "A01", "张三", "09:00 至 11:30")));
        assertTrue(shows(card(0), R.id.iv_execise_sign) && !shows(card(0), R.id.ll_execise_bottom));
        assertTrue(shows(card(1), R.id.iv_execise_sign) && !shows(card(1), R.id.ll_execise_end));
        assertNotNull(((ImageView) card(1).findViewById(R.id.iv_execise_sign)).getDrawable());
        assertTrue(App.texts(card(2)).containsAll(List.of("老年客户答谢会", "08:00 至 18:00", "客户签到", "结束")));
        assertTrue(App.texts(card(3)).containsAll(List.of("金融知识进万家", "李四", "签到详情")));
        // A03 belongs to another manager and this user has not joined it, so no card shows it.
        for (int i = 0; i < count(); i++) assertFalse(App.texts(card(i)).contains("农资下乡服务"));

        // Row 14 is the last of the first page. It is fetched before the upward drag that asks for
        // more.
        card(14);
        pull(-600);
        // The second page adds the remaining 2 rows, the last of them being B21.
        app.waitFor(() -> count() == 17, 5000);
        assertEquals("晨会21", App.texts(card(16)).get(0));
        app.click(R.id.rb_home_home).click(R.id.rb_home_exercise); // back on the tab, paging starts again
        app.waitFor(() -> count() == 15, 5000);
        card(14);
        pull(-600);
        app.waitFor(() -> count() == 17, 5000);
        assertEquals(17, count());

        App.server().store.find("activities", "id", "A02").put("status", "2"); // meanwhile 李四 ends it
        card(0);
        pull(600);
        // A refresh goes back to the first page of 15. Card 1 now shows the ended state, with sign
        // details in place of the sign-in button.
        app.waitFor(() -> count() == 15, 5000);
        assertTrue(App.texts(card(1)).containsAll(List.of("社区存款宣传", "签到详情")));
    }

    @Test
    public void joinAnActivityByScanningItsCode() throws Exception {
        openTab();
        app.click(R.id.iv_execise_add);
        app.top(AddWorkerActivity.class);
        app.click(R.id.iv_title_add);
        app.top(ScanActivity.class);
        BarcodeView scanner = ((DecoratedBarcodeView) app.view(R.id.dbv)).getBarcodeView();
        // The scanner's private callback is reached by reflection and fed a decoded QR result, as
        // if the camera had read a code holding A03.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(new BarcodeResult(new Result("A03", null, null, BarcodeFormat.QR_CODE), null));
        app.top(MainActivityTwo.class);
        assertTrue(app.waitToast("加入成功", 5000));
        pull(600);
        // Joining A03 adds one card to the five the user already had.
        app.waitFor(() -> count() == 6, 5000);
        assertTrue(App.texts(card(2)).containsAll(List.of("农资下乡服务", "A03", "王五", "14:00 至 17:00")));
    }

    @Test
    public void joinByTypedNumberNeedsANumberThatTheServerKnows() {
        openTab();
        app.click(R.id.iv_execise_add);
        app.top(AddWorkerActivity.class);
        app.click(R.id.tv_addworker_sure);
        assertEquals("请输入互动编号", App.toast());
        // Each submit asks for confirmation, hence the click on the dialog's sure button.
        app.type(R.id.et_addworker_num, "A99").click(R.id.tv_addworker_sure).click(R.id.tv_dialog_sure);
        assertTrue(app.waitToast("活动不存在", 5000));
        // An unknown number leaves the user on the form to try again.
        assertTrue(app.top() instanceof AddWorkerActivity);
        app.type(R.id.et_addworker_num, "A03").click(R.id.tv_addworker_sure).click(R.id.tv_dialog_sure);
        app.top(MainActivityTwo.class);
        assertEquals("加入成功", App.toast());
        // Joining records a worker row for user 1001 on A03, carrying the user's name.
        assertEquals("张三", workerOf("A03", "1001").get("workername"));
    }

    @Test
    public void showTheActivitysQrCodeOrCopyItsNumber() throws Exception {
        openTab();
        card(0).findViewById(R.id.tv_execise_id).performClick();
        app.top(ZxingBitmapActivity.class);
        assertEquals("活动编号：A01", app.text(R.id.tv_zxing_id));
        // The QR image is read back pixel by pixel and decoded with ZXing's reader, so the test
        // checks what the code encodes rather than how it looks.
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_zxing_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("A01", new QRCodeReader().decode(image).getText());
        app.back();
        app.top(MainActivityTwo.class);
        // Card 2 is A04. A long press copies its number and does not open the code screen.
        card(2).findViewById(R.id.tv_execise_id).performLongClick();
        assertEquals("复制成功", App.toast());
        assertEquals("A04", app.app.getSystemService(ClipboardManager.class).getText().toString());
        assertTrue(app.top() instanceof MainActivityTwo);
    }

    @Test
    public void signInAtAnActivityWithPlaceAndPhoto() throws Exception {
        // The fix must be simulated before the sign-in screen asks for a location.
        here();
        openTab();
        card(0).findViewById(R.id.iv_execise_sign).performClick();
        app.top(SignActivity.class);
        // The address arrives asynchronously, through the Geocoder shadow.
        assertTrue(app.waitFor(() -> "城关镇文化广场1号".equals(app.text(R.id.tv_assign_address)), 5000));
        // Clicking the first grid cell offers a photo source. Album is chosen, and the pick is
        // answered with the generated image.
        app.clickRow(R.id.gd_assign, 0).click(R.id.tv_headcon_album);
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The commit must wait until the upload has returned the photo's id.
        uploaded();
        app.type(R.id.et_assign_remark, "布置会场").click(R.id.tv_assigin_commit);
        app.top(MainActivityTwo.class);
        assertTrue(app.waitToast("签到成功", 5000));
        assertTrue(shows(card(0), R.id.ll_execise_bottom) && !shows(card(0), R.id.iv_execise_sign));
        Map<String, Object> sign = workerOf("A01", "1001");
        assertEquals("1", sign.get("issign"));
        assertEquals("城关镇文化广场1号", sign.get("inaddr"));
        assertEquals("布置会场", sign.get("remark"));
        assertEquals("photo.jpg", App.server().store.file((String) sign.get("photoid1")).name);
        // Signing in also moves A01 to status 0 on the server.
        assertEquals("0", App.server().store.find("activities", "id", "A01").get("status"));
    }

    @Test
    public void seeASignInRecordOrThatThereIsNone() {
        openTab();
        // Card 3 is A05, which has a sign-in record; the activity on card 4 has none.
        card(3).findViewById(R.id.ll_execise_signdetail).performClick();
        app.top(SignDetailActivity.class);
        assertEquals(List.of("张三", "07:40:12", "东街村委会", "负责现场咨询"), List.of(app.text(R.id.tv_visitdetail_vname),
                app.text(R.id.tv_visitdetail_vtime), app.text(R.id.tv_visitdetail_address), app.text(R.id.et_visitdetail_remark)));
        app.back();
        app.top(MainActivityTwo.class);
        card(4).findViewById(R.id.ll_execise_signdetail).performClick();
        assertTrue(app.waitToast("未签到", 5000));
        assertTrue(app.top() instanceof MainActivityTwo);
    }

    private void openCustomers() {
        openTab();
        // Card 2 is A04, whose seeded customer list includes one customer still waiting to check
        // in.
        card(2).findViewById(R.id.ll_execise_khsign).performClick();
        app.top(CustomerListActivity.class);
        app.waitFor(() -> app.texts().contains("刘大爷"), 5000);
    }

    @Test
    public void registerACustomerAtAnActivity() {
        openCustomers();
        app.click(R.id.iv_title_add);
        app.top(AddKhActivity.class);
        app.type(R.id.et_addkh_name, "周小红").type(R.id.et_addkh_tel, "13900000013").type(R.id.et_addkh_id, "420100198001010053");
        app.click(R.id.tv_addkh_sure);
        app.top(CustomerListActivity.class);
        assertEquals("添加成功", App.toast());
        app.waitFor(() -> app.texts().contains("周小红"), 5000);
        // The new customer appears as the third row, not yet checked in, and is tied to A04 on the
        // server.
        assertEquals(List.of("周小红", "13900000013", "未签到"), App.texts(app.row(R.id.rv_customerlist, 2)));
        assertEquals("A04", App.server().store.find("actcustomers", "customerid", "420100198001010053").get("actid"));
    }

    @Test
    public void checkACustomerInWithSignatureAndGifts() {
        openCustomers();
        assertEquals(List.of("刘大爷", "13900000012", "未签到"), App.texts(app.row(R.id.rv_customerlist, 1)));
        app.clickRow(R.id.rv_customerlist, 1);
        app.top(CustomerSignNameActivity.class);
        app.click(R.id.signcomplete).top(CustomerSignActivity.class); // nothing signed yet
        app.click(R.id.tv_customersign_sure);
        // An empty signature pad yields no usable image, so the submit is refused with an image
        // format error.
        assertTrue(app.waitToast("图片格式错误", 5000));
        app.back();
        app.top(CustomerSignNameActivity.class);
        // One drag across the pad draws enough of a stroke to produce a signature image.
        app.drag(app.view(R.id.lpv_signaname), 40, 60, 160, 40);
        app.click(R.id.signcomplete);
        app.top(CustomerSignActivity.class);
        app.click(R.id.ll_customersign_gift);
        app.top(GiftListActivity.class);
        // Selecting the first gift and then raising its count twice gives a quantity of two, shown
        // as the gift name followed by x2.
        app.clickRow(R.id.lv_topic, 0);
        app.row(R.id.lv_topic, 0).findViewById(R.id.iv_gift_add).performClick();
        app.row(R.id.lv_topic, 0).findViewById(R.id.iv_gift_add).performClick();
        app.click(R.id.tv_topic_sure);
        app.top(CustomerSignActivity.class);
        assertEquals("水杯x2", app.text(R.id.tv_customersign_gift));
        app.click(R.id.tv_customersign_sure);
        app.top(CustomerListActivity.class);
        assertTrue(app.waitToast("签到成功", 5000));
        assertTrue(app.waitFor(() -> App.texts(app.row(R.id.rv_customerlist, 1)).contains("已签到"), 5000));
        Map<String, Object> kept = App.server().store.find("actcustomers", "customername", "刘大爷");
        assertEquals("水杯x2", kept.get("gift"));
        // The saved signature file is named after the customer's identity number.
        assertEquals("sign_420100195503030042.png", App.server().store.file((String) kept.get("photoid")).name);
        app.clickRow(R.id.rv_customerlist, 1);
        app.top(CustomerSignActivity.class);
        assertEquals(kept.get("intime"), app.text(R.id.tv_customersign_time));
        // Reopening a checked-in customer shows the recorded time and hides the submit button, so
        // a second check-in is not offered.
        assertFalse(app.view(R.id.tv_customersign_sure).isShown());
    }

    @Test
    public void enterActivityInformationSeeItsStaffAndViewAnEndedOne() throws Exception {
        openTab();
        card(2).findViewById(R.id.iv_execise_edit).performClick();
        app.top(InfoEntryActivity.class);
        app.waitFor(() -> "A04".equals(app.text(R.id.tv_entryinfo_num)), 5000);
        // The three counters A04's information screen loads from the server.
        assertEquals(List.of("2", "1", "2"), List.of(app.text(R.id.tv_entryinfo_tag1), app.text(R.id.tv_entryinfo_tag2), app.text(R.id.tv_entryinfo_tag3)));
        app.type(R.id.et_entryinfo_detail, "到场老人45位");
        app.clickRow(R.id.gd_entryinfo, 0).click(R.id.tv_headcon_album);
        // A photo unticked before its upload has answered.
        ShadowActivity entry = shadowOf(app.top());
        // The result is delivered straight to the activity, so the untick below happens while that
        // upload is still pending. settle then lets the pending work run before a photo is picked
        // again.
        entry.callOnActivityResult(entry.getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        app.row(R.id.gd_entryinfo, 0).findViewById(R.id.main_gridView_item_cb).performClick();
        app.settle();
        app.clickRow(R.id.gd_entryinfo, 0).click(R.id.tv_headcon_album);
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        uploaded();
        // tv_select saves the entry, with its text and the photo id that finished uploading.
        app.click(R.id.tv_select);
        assertTrue(app.waitToast("保存成功", 5000));
        Map<String, Object> a04 = App.server().store.find("activities", "id", "A04");
        assertEquals("到场老人45位", a04.get("detail"));
        assertEquals("photo.jpg", App.server().store.file((String) a04.get("photoid1")).name);

        app.click(R.id.ll_entryinfo_tag3);
        app.top(WorkerListActivity.class);
        app.waitFor(() -> app.texts().contains("李四"), 5000);
        // The signed-in user is listed first. Row 0 shows the location marker and row 1 does not.
        assertEquals("张三", App.texts(app.row(R.id.lv_workerlist, 0)).get(0));
        assertTrue(app.row(R.id.lv_workerlist, 0).findViewById(R.id.iv_location_select).isShown());
        assertFalse(app.row(R.id.lv_workerlist, 1).findViewById(R.id.iv_location_select).isShown());
        app.back();
        app.back();
        app.top(MainActivityTwo.class);
        // Card 3 is the ended activity A05, so the screen opens read-only: titled as details,
        // filled with the saved text, and without a save button.
        card(3).findViewById(R.id.ll_execise).performClick();
        app.top(InfoEntryActivity.class);
        app.waitFor(() -> "A05".equals(app.text(R.id.tv_entryinfo_num)), 5000);
        assertEquals("活动详情", app.text(R.id.tv_titletwo));
        assertEquals("发放宣传册120份，现场咨询30人", app.text(R.id.et_entryinfo_detail));
        assertFalse(app.view(R.id.tv_select).isShown());
    }

    @Test
    public void endAnActivityTurnsItsCardDone() {
        here();
        openTab();
        // Card 2, A04, is still running, so it offers the end button.
        card(2).findViewById(R.id.ll_execise_end).performClick();
        app.top(ExeciseEndActivity.class);
        assertEquals("老年客户答谢会", app.text(R.id.tv_execiseend_name));
        assertTrue(app.waitFor(() -> "城关镇文化广场1号".equals(app.text(R.id.tv_execiseend_address)), 5000));
        app.click(R.id.tv_execiseend_sure).click(R.id.tv_dialog_sure);
        app.top(MainActivityTwo.class);
        assertTrue(app.waitToast("活动已结束", 5000));
        // The card switches to the ended look: sign details shown, bottom actions hidden.
        assertTrue(App.texts(card(2)).contains("签到详情") && !shows(card(2), R.id.ll_execise_bottom));
        Map<String, Object> a04 = App.server().store.find("activities", "id", "A04");
        assertEquals(List.of("2", "城关镇文化广场1号"), List.of(a04.get("status"), a04.get("outaddr")));
    }

    /** The device is at 城关镇文化广场: a GPS fix. */
    private void here() {
        // The coordinates only need to produce a fix, because the Square shadow returns the same
        // address for any location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5801);
        fix.setLongitude(114.3102);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Android's Geocoder finds nothing under Robolectric; here it names the square the fix is on. */
    @Implements(Geocoder.class)
    public static class Square {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "城关镇文化广场1号");
            address.setLocality("城关镇");
            address.setFeatureName("文化广场");
            return List.of(address);
        }
    }

    /** A photo in the gallery. */
    private File photo() throws Exception {
        // Always the same path, so each call rewrites the same file, which the server then records
        // as photo.jpg.
        File file = new File(app.app.getFilesDir(), "photo.jpg");
        // A small solid green image, enough to compress into a valid JPEG.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Map<String, Object> workerOf(String actid, String userId) {
        // Scans the store's actworkers rows in order and returns null when the user has no row for
        // that activity.
        for (Map<String, Object> w : table("actworkers")) {
            if (actid.equals(w.get("actid")) && userId.equals(w.get("workerid"))) return w;
        }
        return null;
    }
}
