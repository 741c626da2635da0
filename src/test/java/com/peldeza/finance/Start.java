/*
 * Runs the app as a scripted session instead of checking results. Steps from the start.steps
 * system property are applied one at a time, each followed by a settle. Then the top activity's
 * decor view is drawn into a bitmap, and its texts and the last toast are printed. Place shadows
 * Geocoder through its static field, so a lookup answers with the address the latest "fix" step
 * set.
 */
package com.peldeza.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import backend.Server;

/**
 * The start command (see README): the app in its host, Robolectric. Starts the stand-in server,
 * launches the manifest's launcher with the real Application, lets the app go where it goes,
 * saves a screenshot of the screen it lands on to target/screen.png and prints the visible texts.
 * Optional steps, as a user would do them: -Dstart.steps="type et_login_name zhangsan;click tv_login"
 * ({captcha} and {sms} stand for what the captcha image and the stand-in SMS gateway show), and what the
 * device does: "allow" (the user allows every permission the app asks for), "fix 30.58 114.31 东街1号" (a GPS
 * fix, and the place the phone's geocoder names there), "row gd_assign 0" (a tap on a list's row).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.Place.class)
public class Start {

    /** The phone's geocoder: the place that the last "fix" step names. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Static, so it keeps the address from the latest fix step; it stays null until one runs,
         * and nothing in this class resets it.
         */
        static Address here;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Ignores the coordinates and max; with no fix step run yet it returns an empty list.
            return here == null ? List.of() : List.of(here);
        }
    }

    @Test
    public void start() throws Exception {
        // Launches from the manifest's launcher activity and settles 2500 ms, so the app has
        // reached its first screen before any step runs.
        App app = new App().launch();
        app.settle(2500);
        // With the property unset, the empty default splits into one empty step, which the check
        // below skips.
        for (String step : System.getProperty("start.steps", "").split(";")) {
            // The limit of 3 keeps everything after the id as one piece, so "type et_x a b" gives
            // ["type", "et_x", "a b"] and typed text can contain spaces.
            String[] w = step.trim().split(" ", 3);
            if (w[0].isEmpty()) continue;
            // The second word is resolved as a view id name. One-word steps such as "allow" or
            // "back" look up the verb itself, which gives 0 unless such an id exists; those steps
            // do not use the id.
            int id = app.app.getResources().getIdentifier(w[w.length > 1 ? 1 : 0], "id", app.app.getPackageName());
            // The placeholders are replaced by the server's latest captcha and SMS code;
            // String.valueOf turns a null into "null". A step with fewer than three words gets an
            // empty text.
            String text = w.length > 2 ? w[2].replace("{captcha}", String.valueOf(Server.lastCaptcha()))
                    .replace("{sms}", String.valueOf(Server.lastSmsCode())) : "";
            if (w[0].equals("type")) app.type(id, text);
            else if (w[0].equals("click")) app.click(id);
            else if (w[0].equals("row")) app.clickRow(id, Integer.parseInt(text));
            else if (w[0].equals("allow")) shadowOf(app.app).grantPermissions(app.app.getPackageManager()
                    .getPackageInfo(app.app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            else if (w[0].equals("fix")) {
                // Splits again with a limit of 4, so the words are latitude, longitude and a place
                // name that may contain spaces; "fix 30.58 114.31 X" gives latitude 30.58.
                w = step.trim().split(" ", 4);
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(w[1]));
                fix.setLongitude(Double.parseDouble(w[2]));
                fix.setTime(System.currentTimeMillis());
                // Place.here is set before the location is delivered, so a geocoder lookup that
                // the location triggers already sees the new address.
                Place.here = new Address(Locale.CHINA);
                Place.here.setAddressLine(0, w.length > 3 ? w[3] : "");
                Place.here.setFeatureName(w.length > 3 ? w[3] : "");
                Place.here.setLatitude(fix.getLatitude());
                Place.here.setLongitude(fix.getLongitude());
                shadowOf(app.app.getSystemService(LocationManager.class)).simulateLocation(fix);
            }
            else if (w[0].equals("back")) app.back();
            // Every step, including an unknown verb, is followed by a 1500 ms settle; "wait N"
            // settles for N ms instead.
            app.settle(w[0].equals("wait") ? Long.parseLong(w[1]) : 1500);
        }
        Activity top = app.top();
        View root = top.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a decor view that was never laid out
        // would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + top.getClass().getSimpleName() + "  (screenshot " + file.getAbsolutePath() + ")");
        for (String text : app.texts()) System.out.println("   " + text);
        if (App.toast() != null) System.out.println("== last toast: " + App.toast());
    }
}
