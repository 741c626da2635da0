package com.peldeza.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.activity.WelcomeActivity;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.utils.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Server;

/**
 * The host's part under Robolectric: starts the stand-in server once per sandbox, launches the
 * app's launcher, and lets the app go where it goes: every activity the app starts is created,
 * finished ones are destroyed and their results handed back, while the main looper is idled and
 * replies from the server arrive.
 */
public class App {
    private static Server server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Intent> external = new ArrayList<>();
    private final List<Entry> stack = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        Entry caller;
        int requestCode = -1;
        boolean resumed;
    }

    public static Server server() {
        try {
            if (server == null) server = Server.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return server;
    }

    /** A new run of the app: the server's data back to the seed, the app's singletons and static flags afresh. */
    public App() {
        server().store.reset();
        MyApplication.needEnd = MyApplication.isLogOuting = false;
        statics(DataManager.class, "mInstance", true);
        statics(BaseAction.class, "okHttpClient", true);
    }

    /** A static field of the app's (its singletons outlive a test under Robolectric), dropped when asked. */
    private static Object statics(Class<?> cls, String field, boolean drop) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(null);
            if (drop) f.set(null, null);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public App launch() {
        start(new Intent(app, WelcomeActivity.class), null);
        return this;
    }

    /** Starts a screen of the app as the host does for an intent from outside (one that nothing in the tree starts). */
    public <T extends Activity> T open(Class<T> cls) {
        start(new Intent(app, cls), stack.isEmpty() ? null : stack.get(stack.size() - 1));
        return top(cls);
    }

    /** Signs in from the app's start as a user would: name, password, captcha, then the SMS code. */
    public App signIn(String userno) {
        String old = Server.lastCaptcha();
        launch();
        top(com.peldeza.finance.activity.LoginActivity.class);
        waitFor(() -> Server.lastCaptcha() != null && !Server.lastCaptcha().equals(old), 5000);
        settle();
        type(R.id.et_login_name, userno).type(R.id.et_login_pwd, "123456").type(R.id.et_login_code, Server.lastCaptcha());
        click(R.id.tv_login_login);
        top(com.peldeza.finance.activity.CodeActivity.class);
        type(R.id.et_code_input, Server.lastSmsCode()).click(R.id.tv_code_sure);
        top(com.peldeza.finance.activity.MainActivityTwo.class);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        waitFor(() -> cls.isInstance(top()), 15000);
        return (T) top();
    }

    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Waits until no request is on its way: the loading dialog is gone and the looper is idle. */
    public void settle() {
        settle(300);
    }

    public <T extends View> T view(int id) {
        T v = top().findViewById(id);
        if (v == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) v = d.findViewById(id);
        }
        return v;
    }

    public App click(int id) {
        view(id).performClick();
        settle();
        return this;
    }

    public App type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return this;
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public boolean waitToast(String text, long millis) {
        return waitFor(() -> text.equals(toast()), millis);
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    /** Every text that shows on the top activity, in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Shows the top screen's window as the window manager does (Robolectric keeps it hidden, so views
     *  that run only while shown, such as a Chronometer, stand still). */
    public App visible() {
        Object root = top().getWindow().getDecorView().getViewRootImpl();
        try {
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
        return this;
    }

    /** A started service of the app that is running now, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> c = services.get(new ComponentName(app, cls));
        return c == null ? null : (T) c.get();
    }

    /** Lets the requests on their way arrive (or their replies would reach the next test), then destroys what
     *  is left, so that no screen stays registered on EventBus for the next test. */
    public void close() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) statics(BaseAction.class, "okHttpClient", false);
        if (client != null) waitFor(() -> client.dispatcher().runningCallsCount() == 0, 5000);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.resumed) e.controller.pause();
            e.controller.stop().destroy();
        }
        stack.clear();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            start(next, caller);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> c = services.get(next.getComponent());
            if (c == null) {
                try {
                    c = Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create();
                } catch (ClassNotFoundException ex) {
                    throw new RuntimeException(ex);
                }
                services.put(next.getComponent(), c);
            }
            c.withIntent(next).startCommand(0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(next.getComponent());
            if (c != null) c.destroy();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).controller.get().isFinishing()) finish(stack.get(i));
        }
    }

    private void start(Intent intent, Entry caller) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)
                    && !info.activityInfo.name.startsWith("com.exidcard")) {
                external.add(intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                Entry e = stack.get(i);
                if (!e.controller.get().getComponentName().equals(component)) continue;
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).controller.get().finish();
                step();
                if (launchMode(component) == ActivityInfo.LAUNCH_SINGLE_TOP) {
                    e.controller.newIntent(intent);
                    return;
                }
                e.controller.get().finish();
                step();
                break;
            }
        }
        Entry e = new Entry();
        e.intent = intent;
        e.caller = caller;
        if (caller != null) {
            ShadowActivity.IntentForResult forResult;
            while ((forResult = shadowOf(caller.controller.get()).getNextStartedActivityForResult()) != null) {
                if (forResult.intent.filterEquals(intent)) {
                    e.requestCode = forResult.requestCode;
                    break;
                }
            }
            if (caller.resumed) {
                caller.controller.pause();
                caller.resumed = false;
            }
        }
        try {
            e.controller = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException(ex);
        }
        stack.add(e);
        e.controller.setup();
        e.resumed = true;
        if (caller != null && stack.contains(caller)) {
            caller.controller.stop();
            if ((caller.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) caller.controller.get().finish();
        }
    }

    private int launchMode(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private void finish(Entry e) {
        boolean wasTop = stack.get(stack.size() - 1) == e;
        stack.remove(e);
        if (e.resumed) e.controller.pause();
        if (wasTop && !stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            if (e.requestCode >= 0 && below == e.caller) {
                ShadowActivity child = shadowOf(e.controller.get());
                shadowOf(below.controller.get()).callOnActivityResult(e.requestCode, child.getResultCode(), child.getResultIntent());
            }
            below.controller.restart().resume();
            below.resumed = true;
        }
        e.controller.stop().destroy();
    }
}
