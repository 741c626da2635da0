/*
 * Robolectric tests of the login flow, run through the App helper against the in-process backend
 * Server. They cover password and captcha checks, the SMS step, staying signed in, the update
 * dialog, signing out, a 401 answer and a changed password. Several tests check the server's side
 * by replaying the app's saved login cookies to LOGINOUT through logout, which reads back 401 once
 * the server has dropped the session. signInOn repeats the app's request sequence with a plain
 * OkHttp client, so the server sees a second sign-in. update edits the server's version record
 * before launch, so UpdateManager's dialog appears.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.peldeza.finance.activity.CodeActivity;
import com.peldeza.finance.activity.EditPwdActivity;
import com.peldeza.finance.activity.LoginActivity;
import com.peldeza.finance.activity.MainActivityTwo;
import com.peldeza.finance.bean.KeyBean;
import com.peldeza.finance.utils.AesUtil;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.RsaUtil;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import backend.Server;
import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signing in, staying in, the update check, signing out, an expired session and a new password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final App app = new App();

    @After
    public void tearDown() {
        app.close();
    }

    /** The statusCode the server answers LOGINOUT with, sent with these login cookies: "401" once it has forgotten them. */
    private static Object logout(String loginId, String loginKey) throws Exception {
        // Builds the cookie header from the two login cookie names, joined by a semicolon. The
        // probe is itself a logout, so an answer of 200 also ends that session.
        String cookie = Constant.PayMgr_USER_LOGINID + "=" + loginId + ";" + Constant.PayMgr_USER_LOGINKEY + "=" + loginKey;
        return new Gson().fromJson(post(Constant.BASE_URL + Constant.LOGINOUT, cookie).body().string(), Map.class).get("statusCode");
    }

    /** Waits for the screen and fails if it doesn't come. */
    private void at(Class<? extends Activity> screen) {
        // app.top(screen) waits for that screen, and isInstance also fails a null result.
        assertTrue(screen.isInstance(app.top(screen)));
    }

    private void account() {
        at(MainActivityTwo.class);
        // The account tab holds the name, the sign-out button and the password link.
        app.click(R.id.rb_home_manage);
    }

    @Test
    public void signInOpensTheSmsScreenWithTheUsersMobile() {
        app.launch().login("zhangsan", "123456");
        at(CodeActivity.class);
        // The SMS screen masks the middle four digits, so 13800000001 shows as 138****0001, while
        // the stored number stays whole.
        assertEquals("138****0001", app.text(R.id.tv_code_tel));
        assertEquals("13800000001", MyUtil.getUserTel(app.app));
    }

    @Test
    public void anEmptyFieldShowsTheCodesToastAndAWrongPasswordTheServersMessageAndANewCaptcha() {
        // The empty fields are checked in order (name, captcha, then password), each with its own
        // toast.
        app.launch().login("", "123456");
        assertEquals("请输入用户名", App.toast());
        app.type(R.id.et_login_name, "zhangsan").type(R.id.et_login_code, "").click(R.id.tv_login_login);
        assertEquals("请输入图形验证码", App.toast());
        app.type(R.id.et_login_pwd, "").type(R.id.et_login_code, Server.lastCaptcha()).click(R.id.tv_login_login);
        assertEquals("请输入密码", App.toast());
        // Kept to show that a failed login makes the screen fetch a new captcha.
        String captcha = Server.lastCaptcha();
        app.type(R.id.et_login_pwd, "654321").click(R.id.tv_login_login);
        assertTrue(app.waitToast("用户名或密码错误", 5000));
        assertTrue(app.top() instanceof LoginActivity);
        app.login("zhangsan", "123456");
        assertNotEquals(captcha, Server.lastCaptcha());
        at(CodeActivity.class);
    }

    @Test
    public void theSmsCodeResentAndTypedOpensTheMainScreen() {
        app.launch().login("zhangsan", "123456");
        at(CodeActivity.class);
        String first = Server.lastSmsCode();
        // Robolectric reports every window as gone, so the countdown (a Chronometer) would never tick.
        app.top().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Idles 61 seconds of main-looper time, so the countdown has run out and resending is
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        app.click(R.id.tv_code_get);
        // The screen fills in the new code itself, and the test waits until the field differs from
        // the first code.
        assertTrue(app.waitFor(() -> !first.equals(app.text(R.id.et_code_input)), 5000));
        assertEquals(Server.lastSmsCode(), app.text(R.id.et_code_input));
        app.click(R.id.tv_code_sure);
        at(MainActivityTwo.class);
        // The push registration id reaches the server asynchronously, after the main screen opens.
        assertTrue(app.waitFor(() -> App.server().store.find("users", "userno", "zhangsan").get("jgregid") != null, 5000));
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageAndBackSignsOut() throws Exception {
        app.launch().login("zhangsan", "123456");
        at(CodeActivity.class);
        // Types a code that is sure to differ from the one the server sent.
        app.type(R.id.et_code_input, "000000".equals(Server.lastSmsCode()) ? "111111" : "000000").click(R.id.tv_code_sure);
        assertTrue(app.waitToast("短信验证码错误", 5000));
        assertTrue(app.top() instanceof CodeActivity);
        // The cookies are captured before back clears them, so the test can check that the server
        // forgot them too.
        String loginId = MyApplication.getPayMgr_USER_LOGINID(), loginKey = MyApplication.getPayMgr_USER_LOGINKEY();
        app.back();
        at(LoginActivity.class);
        assertEquals("", MyUtil.getCookieLoginId(app.app));
        assertEquals("401", logout(loginId, loginKey));
    }

    @Test
    public void aRelaunchAfterAConfirmedLoginGoesStraightToTheMainScreen() throws Exception {
        app.signIn("zhangsan");
        // Relaunching keeps stored preferences, so the confirmed login skips both login screens.
        app.relaunch();
        at(MainActivityTwo.class);
        account();
        assertEquals("张三", app.text(R.id.tv_account_name));
        assertEquals("200", logout(MyApplication.getPayMgr_USER_LOGINID(), MyApplication.getPayMgr_USER_LOGINKEY()));
    }

    /** Launches with the server keeping a newer version, and waits for UpdateManager's dialog on the login screen. */
    private AlertDialog update(String forceflag) {
        // The app record holds the latest version, and 1.1 is offered as newer than the running
        // one.
        Map<String, Object> version = App.server().store.record("app");
        version.put("version", "1.1");
        version.put("forceflag", forceflag);
        shadowOf(app.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The previous dialog is remembered, so the wait below ends only on a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        app.launch();
        at(LoginActivity.class);
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("最新版本：1.1"));
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateDialogAndDownloadsTheServersFile() throws Exception {
        update("1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        // A forced download has no cancel button, so the negative button is hidden.
        assertEquals(View.GONE, download.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // app.external collects the intents the app sends outside itself, and the installer intent
        // is the last of them.
        assertTrue(app.waitFor(() -> !app.external.isEmpty() && Intent.ACTION_VIEW.equals(app.external.get(app.external.size() - 1).getAction()), 5000));
        Intent install = app.external.get(app.external.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content URI returns the file the server served, holding the package
        // name and version.
        assertEquals("com.peldeza.finance 1.1", new String(app.app.getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8"));
    }

    @Test
    public void aForcedUpdateRefusedClosesTheAppAndAnOptionalOneCanBePutOff() {
        AlertDialog forced = update("1");
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Refusing a forced update closes every screen, leaving no activity on top.
        assertTrue(app.waitFor(() -> app.top() == null, 5000));
        AlertDialog optional = update("0");
        assertEquals("以后再说", optional.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The captcha drawable is held, to show that putting the update off goes on to load a new
        // captcha.
        Object captcha = ((ImageView) app.view(R.id.iv_login_piccode)).getDrawable();
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(app.waitFor(() -> ((ImageView) app.view(R.id.iv_login_piccode)).getDrawable() != captcha, 5000));
        app.login("zhangsan", "123456");
        at(CodeActivity.class);
        // Logging in afterwards brings up no further update dialog.
        assertEquals(optional, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signOutFromTheAccountTabWipesTheLogin() throws Exception {
        app.signIn("zhangsan");
        account();
        app.click(R.id.tv_acount_out);
        assertEquals("是否要退出？", app.text(R.id.tv_dialog_title));
        String loginId = MyApplication.getPayMgr_USER_LOGINID(), loginKey = MyApplication.getPayMgr_USER_LOGINKEY();
        app.click(R.id.tv_dialog_sure);
        at(LoginActivity.class);
        assertTrue(app.waitToast("退出成功", 5000));
        assertEquals("", MyUtil.getCookieLoginId(app.app));
        // Both the login cookie and the confirmed flag are cleared, so a relaunch would show the
        // login screen again.
        assertEquals("", MyUtil.getConfirmed(app.app));
        assertEquals("401", logout(loginId, loginKey));
    }

    @Test
    public void aRequestTheServerAnswersWith401GoesBackToTheLoginScreen() throws Exception {
        app.signIn("zhangsan");
        // The session is ended behind the app's back, so its next request is answered with 401.
        assertEquals("200", logout(MyApplication.getPayMgr_USER_LOGINID(), MyApplication.getPayMgr_USER_LOGINKEY()));
        account();
        app.click(R.id.ll_account_pwd);
        at(EditPwdActivity.class);
        app.type(R.id.et_editpwd_old, "123456").type(R.id.et_editpwd_new, "abcdef").type(R.id.et_editpwd_confim, "abcdef");
        app.click(R.id.tv_editpwd_sure);
        at(LoginActivity.class);
        assertEquals("", MyUtil.getCookieLoginId(app.app));
        // The password change is refused along with the session, so the stored password is
        // unchanged.
        assertEquals("123456", App.server().store.find("users", "userno", "zhangsan").get("password"));
    }

    @Test
    public void aChangedPasswordIsNeededForTheNextLogin() {
        app.signIn("zhangsan");
        account();
        app.click(R.id.ll_account_pwd);
        at(EditPwdActivity.class);
        // A wrong old password is rejected. Only the old field is retyped next, and the new ones
        // stay filled.
        app.type(R.id.et_editpwd_old, "000000").type(R.id.et_editpwd_new, "abcdef").type(R.id.et_editpwd_confim, "abcdef");
        app.click(R.id.tv_editpwd_sure);
        assertTrue(app.waitToast("原密码错误", 5000));
        app.type(R.id.et_editpwd_old, "123456").click(R.id.tv_editpwd_sure);
        assertTrue(app.waitToast("修改成功", 5000));
        at(MainActivityTwo.class);
        app.click(R.id.tv_acount_out).click(R.id.tv_dialog_sure);
        // After signing out, the old password fails and the new one reaches the SMS step.
        app.login("zhangsan", "123456");
        assertTrue(app.waitToast("用户名或密码错误", 5000));
        app.login("zhangsan", "abcdef");
        at(CodeActivity.class);
    }

    /** A POST from outside the app, with the given cookies. */
    private static Response post(String url, String cookie, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form alternates names and values, so it is read in pairs.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(url).header("cookie", cookie).post(body.build()).build()).execute();
    }

    /** Another phone (or this one again) signs in as userno the way the app does: key, captcha, login, SMS code, push id. */
    private static void signInOn(String jgregid, String machineid, String userno) throws Exception {
        // The key request starts a session, and its id becomes the JSESSIONID cookie.
        KeyBean keyBean = MyUtil.parseJSON(post(Constant.KEY_URL, "").body().string(), KeyBean.class);
        // A fresh AES key encrypts the form fields, and it is sent RSA-encrypted with the KeyBean
        // as _ENCRYPT_.
        String cookie = "JSESSIONID=" + keyBean.getJsessionid(), key = AesUtil.getKey();
        // Requesting the captcha image makes the server generate the captcha that lastCaptcha
        // reads back.
        post(Constant.BASE_URL + Constant.VALIDCODE, cookie).close();
        Response login = post(Constant.BASE_URL + Constant.LOGIN, cookie, "userno", AesUtil.aesEncrypt(userno, key),
                "password", AesUtil.aesEncrypt("123456", key), "captcha", AesUtil.aesEncrypt(Server.lastCaptcha(), key),
                "machineId", AesUtil.aesEncrypt(machineid, key), "_ENCRYPT_", RsaUtil.encrypt(keyBean, key));
        // Keeps only the name=value part of each Set-Cookie header, dropping attributes such as
        // the path.
        for (String c : login.headers("Set-Cookie")) cookie += ";" + c.split(";")[0];
        post(Constant.BASE_URL + Constant.VALIDATECHECKMSG, cookie, "chkCode", Server.lastSmsCode()).close();
        // Registers the push id and machine id, which the server compares with those of the
        // earlier sign-in.
        post(Constant.BASE_URL + Constant.SAVEJG, cookie, "jgregid", jgregid, "machineid", machineid).close();
    }

    @Test
    public void aSignInOnAnotherPhoneSignsThisOneOut() throws Exception {
        app.signIn("lisi");
        // The app's own ids, so the first replay looks like the same phone signing in again.
        String jgregid = JPushInterface.getRegistrationID(app.app), machineid = JPushInterface.getUdid(app.app);
        String loginId = MyApplication.getPayMgr_USER_LOGINID(), loginKey = MyApplication.getPayMgr_USER_LOGINKEY();
        assertTrue(app.waitFor(() -> jgregid.equals(App.server().store.find("users", "userno", "lisi").get("jgregid")), 5000));
        signInOn(jgregid, machineid, "lisi");
        app.settle();
        // Same ids, so no other-phone notice appears.
        assertNull(app.find("您的账号已在另一台手机登录"));
        signInOn("another", "phone", "lisi");
        // Different ids make the server send this phone the other-phone notice.
        assertTrue(app.waitFor(() -> app.find("您的账号已在另一台手机登录") != null, 5000));
        app.click(R.id.tv_dialog_sure);
        at(LoginActivity.class);
        // The app's old session is gone on the server.
        assertEquals("401", logout(loginId, loginKey));
    }
}
