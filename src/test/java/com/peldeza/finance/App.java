/*
 * Every helper that acts on the UI ends in settle, settle runs waitFor, and waitFor calls step in
 * a loop. step idles the main looper and sets up each activity the app asked for as a controller
 * on the stack. It creates or restarts each started service, destroys stopped ones, and removes
 * finishing activities, handing their results to the caller below. The list of Entry records is
 * the only model of the task. top() is its last entry, and view and find look there before looking
 * at the latest dialog. Intents that resolve outside the app are collected in external for answer.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.lang.reflect.Field;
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
    /**
     * This is shared by every App in the JVM, so one server serves all tests; each App resets its
     * store.
     */
    private static Server server;
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds, in order, the intents that resolve to nothing inside the app. answer replies to the
     * last one.
     */
    public final List<Intent> external = new ArrayList<>();
    /**
     * Activities in the order they started; the last entry is the one on top.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * The captcha drawable last typed. login compares by identity and waits for a different object
     * before typing again.
     */
    private Object captchaTyped;
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * One counter for all services, so each startCommand gets a new start id, counting up from 1.
     */
    private int startId;

    /**
     * requestCode stays -1 unless the caller started this activity for a result. resumed records
     * whether a pause is still owed.
     */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        Entry caller;
        int requestCode = -1;
        boolean resumed;
    }

    public static Server server() {
        try {
            // The server is started lazily on first use. A failure is rethrown unchecked, so
            // callers need no throws clause.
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
        newProcess();
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's statics: BaseAction's
     * shared client, whose cookie jar keeps the login cookies through the context it was first
     * built with, and DataManager's database are dropped, to be built again as in a new process.
     */
    private static void newProcess() {
        statics(DataManager.class, "mInstance", true);
        statics(BaseAction.class, "okHttpClient", true);
    }

    /** A static field of the app's (its singletons outlive a test under Robolectric), dropped when asked. */
    static Object statics(Class<?> cls, String field, boolean drop) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(null);
            // The old value is returned even when the field is cleared.
            if (drop) f.set(null, null);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public App launch() {
        // The launcher starts with no caller, so it never receives an activity result.
        start(new Intent(app, WelcomeActivity.class), null);
        return this;
    }

    /**
     * A new start of the app's process after close(): the Application's copies of the login are
     * dropped and its onCreate reads them again from the preferences, then the launcher starts.
     */
    public App relaunch() {
        close();
        MyApplication.setJsessionid(null);
        MyApplication.setPayMgr_USER_LOGINID(null);
        MyApplication.setPayMgr_USER_LOGINKEY(null);
        MyApplication.setUSERID(null);
        MyApplication.setName(null);
        MyApplication.setTel(null);
        newProcess();
        app.onCreate();
        return launch();
    }

    /** Starts a screen of the app as the host does for an intent from outside (one that nothing in the tree starts). */
    public <T extends Activity> T open(Class<T> cls) {
        open(new Intent(app, cls));
        return top(cls);
    }

    /** Signs in from the app's start as a user would: name, password, captcha, then the SMS code. */
    public App signIn(String userno) {
        // the server outlives a test: wait for this run's own SMS code, not an earlier test's
        String sms = Server.lastSmsCode();
        // The code saved just above is compared by reference below, so any new String the server
        // records ends the wait, even one whose text equals the old code.
        launch().login(userno, "123456");
        top(com.peldeza.finance.activity.CodeActivity.class);
        waitFor(() -> Server.lastSmsCode() != sms, 5000);
        // waitFor's result is ignored, so if no new code came within 5 seconds, the old one is
        // typed.
        type(R.id.et_code_input, Server.lastSmsCode()).click(R.id.tv_code_sure);
        top(com.peldeza.finance.activity.MainActivityTwo.class);
        settle();
        return this;
    }

    /** On the login screen: waits for a captcha image not typed yet, types name, password and its text, taps 登录. */
    public App login(String userno, String password) {
        top(com.peldeza.finance.activity.LoginActivity.class);
        // The drawable object changes when a new captcha image is set. The wait gives up after 5
        // seconds, and login then continues with whatever is shown.
        waitFor(() -> captcha() != null && captcha() != captchaTyped, 5000);
        captchaTyped = captcha();
        type(R.id.et_login_name, userno).type(R.id.et_login_pwd, password).type(R.id.et_login_code, Server.lastCaptcha());
        return click(R.id.tv_login_login);
    }

    private Object captcha() {
        return ((ImageView) view(R.id.iv_login_piccode)).getDrawable();
    }

    public Activity top() {
        // Returns null before launch and after close.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        // The cast is unchecked and erased. When the call is used as a statement it only waits up
        // to 15 seconds, and a wrong screen fails only where the result is assigned.
        waitFor(() -> cls.isInstance(top()), 15000);
        return (T) top();
    }

    /**
     * Each round runs step before checking the condition, so the app advances between checks. The
     * 15 ms wall-clock sleep lets background threads such as network calls make progress. Once the
     * deadline passes with the condition still false, the method returns false rather than
     * throwing.
     */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }

    public void settle(long millis) {
        // A condition that is never true makes waitFor run steps for the whole time.
        waitFor(() -> false, millis);
    }

    /** Lets the app run for a moment: the main looper idled, started screens and services followed. */
    public void settle() {
        settle(300);
    }

    public <T extends View> T view(int id) {
        // The top activity is searched first. Only when the view is missing there is the latest
        // dialog searched, whether or not that dialog is still showing.
        T v = top().findViewById(id);
        if (v == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) v = d.findViewById(id);
        }
        return v;
    }

    public App click(int id) {
        return click(view(id));
    }

    public App type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return this;
    }

    /** Taps the shown text (a list row, a tab) as a user would: its nearest clickable view. */
    public App clickText(String text) {
        View v = find(text);
        if (v == null) throw new AssertionError("no shown text " + text + " in " + texts());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
        return this;
    }

    /** Drags a view's content by dy pixels (down > 0), as a finger does to pull to refresh or to load more. */
    public App pull(int id, float dy) {
        View v = view(id);
        // The drag starts at the view's center, and drag's ten moves spread dy evenly.
        return drag(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, dy);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public App click(View v) {
        v.performClick();
        settle();
        return this;
    }

    /** A finger drawn across a view: down at (x, y) in the view, ten moves by (dx, dy) in all, up. */
    public App drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // All events share down time t. The moves are 10 ms apart, ending at t + 100, and the up
        // follows at t + 110, so the gesture reads as a 100 ms movement.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
        return this;
    }

    /** The first shown TextView on the top activity (or else the latest dialog) whose text, or hint when empty, is text. */
    public TextView find(String text) {
        TextView v = find(top().getWindow().getDecorView(), text);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is searched only when nothing matched on the activity and the latest dialog
        // is still showing.
        return v != null || d == null || !d.isShowing() ? v : find(d.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        // isShown also checks every ancestor, so whole hidden subtrees are skipped.
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The hint is compared only while the text is empty, so an EditText is found by its
            // hint until something is typed into it.
            if (text.equals(t.getText().toString()) || t.getText().length() == 0 && t.getHint() != null && text.equals(t.getHint().toString())) return t;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The row view at a position of a RecyclerView or a list/grid, scrolled into sight. */
    public View row(int listId, int position) {
        View list = view(listId);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        } else {
            ((AdapterView<?>) list).setSelection(position);
        }
        // scrollToPosition and setSelection only request a position. Measuring and laying out the
        // list at its current size applies it now, so the row's view exists for the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }
        // An AdapterView's children are its visible rows only, so the child index is the position
        // minus the first visible position. An index out of range gives null.
        return ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
    }

    public App clickRow(int listId, int position) {
        View list = view(listId), row = row(listId, position);
        // performItemClick, with the id set equal to the position, reaches an AdapterView's item
        // listener. A RecyclerView row has only its own click listener.
        if (list instanceof AdapterView) {
            ((AdapterView<?>) list).performItemClick(row, position, position);
        } else {
            row.performClick();
        }
        settle();
        return this;
    }

    /** Answers the latest intent to another app (a picker, ...) as that app would, to the screen that asked. */
    public App answer(int resultCode, Intent data) {
        // Throws when no outside intent has been recorded.
        Intent asked = external.get(external.size() - 1);
        ShadowActivity caller = shadowOf(top());
        ShadowActivity.IntentForResult forResult;
        // Only the top activity's for-result starts are searched. Records before the match are
        // consumed, and when nothing matches, no result is delivered.
        while ((forResult = caller.getNextStartedActivityForResult()) != null) {
            if (forResult.intent.filterEquals(asked)) {
                caller.callOnActivityResult(forResult.requestCode, resultCode, data);
                break;
            }
        }
        settle();
        return this;
    }

    /** Starts a screen of the app as the host does when something outside the app asks for it. */
    public App open(Intent intent) {
        // The current top is taken as the caller, so it is paused and stopped like a screen that
        // started another one.
        start(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1));
        settle();
        return this;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public boolean waitToast(String text, long millis) {
        return waitFor(() -> text.equals(toast()), millis);
    }

    public void back() {
        // onBackPressed is called directly. Any finish it causes is picked up by step during
        // settle.
        top().onBackPressed();
        settle();
    }

    /** Every text that shows on the top activity, in view order. */
    public List<String> texts() {
        return texts(top().getWindow().getDecorView());
    }

    /** Every text that shows inside a view (a list row, ...), in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view adds nothing, and neither do its children.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty text falls back to the hint, which may be null.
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
        // getViewRootImpl and dispatchAppVisibility are not public API, so both are reached by
        // reflection.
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
        // Controllers are keyed by component, so repeated starts of one service reuse the same
        // controller.
        ServiceController<? extends Service> c = services.get(new ComponentName(app, cls));
        return c == null ? null : (T) c.get();
    }

    /** Lets the requests on their way arrive (or their replies would reach the next test), then destroys what
     *  is left, so that no screen stays registered on EventBus for the next test. */
    public void close() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) statics(BaseAction.class, "okHttpClient", false);
        // Waits up to 5 seconds; calls still running after that are left alone.
        if (client != null) waitFor(() -> client.dispatcher().runningCallsCount() == 0, 5000);
        // Activities are torn down from the top. Only the still-resumed one is paused, because the
        // others were paused when something started above them.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.resumed) e.controller.pause();
            e.controller.stop().destroy();
        }
        stack.clear();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        // A final idle runs whatever the destroy callbacks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void step() {
        // Idling first lets work posted by the last action, such as a startActivity call, run
        // before the queues are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Each started activity is set up, and the looper idled, before the next intent is read.
        // So an activity started from another's onCreate lands above it on the stack.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            start(next, caller);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> c = services.get(next.getComponent());
            if (c == null) {
                try {
                    // A service is created only on its first start; later starts deliver just
                    // onStartCommand with the new intent.
                    c = Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create();
                } catch (ClassNotFoundException ex) {
                    throw new RuntimeException(ex);
                }
                services.put(next.getComponent(), c);
            }
            // Each start gets flags 0 and a new start id.
            c.withIntent(next).startCommand(0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(next.getComponent());
            if (c != null) c.destroy();
        }
        // Walks from the top down. finish removes entries and restarts the one below, which may
        // finish others, so the index is checked against the shrinking stack.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).controller.get().isFinishing()) finish(stack.get(i));
        }
    }

    private void start(Intent intent, Entry caller) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // Implicit intents are resolved through the package manager. An intent that resolves
            // to nothing, or to another package's activity whose class name lacks the prefix
            // checked below, is recorded in external and not started.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)
                    && !info.activityInfo.name.startsWith("com.exidcard")) {
                external.add(intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        // With CLEAR_TOP, the first entry with the same component is found, and everything above
        // it is finished and then removed by step. The entry then gets the new intent if it is
        // single-top, by manifest or by flag. Otherwise it is finished too and a new instance is
        // started. If no entry matches, the flag has no effect.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                Entry e = stack.get(i);
                if (!e.controller.get().getComponentName().equals(component)) continue;
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).controller.get().finish();
                step();
                // For example, with A, B, C on the stack and a CLEAR_TOP start of A: C and B are
                // finished, and A either receives onNewIntent or is replaced by a new A.
                if (launchMode(component) == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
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
            // The caller's for-result records are consumed up to the one matching this intent. Its
            // request code lets finish return a result later, while a plain start leaves
            // requestCode at -1.
            while ((forResult = shadowOf(caller.controller.get()).getNextStartedActivityForResult()) != null) {
                if (forResult.intent.filterEquals(intent)) {
                    e.requestCode = forResult.requestCode;
                    break;
                }
            }
            // The caller is paused before the new activity is set up.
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
        // Robolectric's setup runs create, start, post-create, resume and visible.
        e.controller.setup();
        e.resumed = true;
        // The caller is stopped only after the new screen is resumed, and only if it is still on
        // the stack. A caller started with NO_HISTORY is also finished, and the next step removes
        // it.
        if (caller != null && stack.contains(caller)) {
            caller.controller.stop();
            if ((caller.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) caller.controller.get().finish();
        }
    }

    /**
     * Components the package manager does not know count as the standard launch mode.
     */
    private int launchMode(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private void finish(Entry e) {
        // Only an entry that was on top hands a result to, and restarts, the entry below.
        // Finishing a lower entry just destroys it.
        boolean wasTop = stack.get(stack.size() - 1) == e;
        stack.remove(e);
        if (e.resumed) e.controller.pause();
        if (wasTop && !stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            // A result is delivered only when this entry was started for a result and its caller
            // is directly below. The result code and data are read from the child's shadow.
            if (e.requestCode >= 0 && below == e.caller) {
                ShadowActivity child = shadowOf(e.controller.get());
                shadowOf(below.controller.get()).callOnActivityResult(e.requestCode, child.getResultCode(), child.getResultIntent());
            }
            // restart runs onRestart and onStart before the resume, as for a stopped activity.
            below.controller.restart().resume();
            below.resumed = true;
        }
        e.controller.stop().destroy();
    }
}
