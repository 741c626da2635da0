package com.peldeza.finance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Server;

/**
 * The start command (see README): the app in its host, Robolectric. Starts the stand-in server,
 * launches the manifest's launcher with the real Application, lets the app go where it goes,
 * saves a screenshot of the screen it lands on to target/screen.png and prints the visible texts.
 * Optional steps, as a user would do them: -Dstart.steps="type et_login_name zhangsan;click tv_login"
 * ({captcha} and {sms} stand for what the captcha image and the stand-in SMS gateway show).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        App app = new App().launch();
        app.settle(2500);
        for (String step : System.getProperty("start.steps", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            if (w[0].isEmpty()) continue;
            int id = app.app.getResources().getIdentifier(w[w.length > 1 ? 1 : 0], "id", app.app.getPackageName());
            String text = w.length > 2 ? w[2].replace("{captcha}", String.valueOf(Server.lastCaptcha()))
                    .replace("{sms}", String.valueOf(Server.lastSmsCode())) : "";
            if (w[0].equals("type")) app.type(id, text);
            else if (w[0].equals("click")) app.click(id);
            else if (w[0].equals("back")) app.back();
            app.settle(w[0].equals("wait") ? Long.parseLong(w[1]) : 1500);
        }
        Activity top = app.top();
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + top.getClass().getSimpleName() + "  (screenshot " + file.getAbsolutePath() + ")");
        for (String text : app.texts()) System.out.println("   " + text);
        if (App.toast() != null) System.out.println("== last toast: " + App.toast());
    }
}
