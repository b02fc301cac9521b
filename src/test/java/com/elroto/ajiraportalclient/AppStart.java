package com.elroto.ajiraportalclient;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start. Robolectric is the app's host here, so this does the host's part and no more: it
 * initialises FirebaseApp as Android's provider would, points the database stand-in at a JSON file
 * (-Ddata=FILE, by default the sample in stubs/), launches MainActivity as Android does, runs the main
 * looper until the data has arrived, prints what the screen shows and which activity the app started,
 * and saves a screenshot to target/screen.png. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.setProperty("firebase.database.file", System.getProperty("data", "stubs/sample-data.json"));
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        System.out.println("== The screen shows:");
        AppTest.texts(screen).forEach(System.out::println);
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("== Started: " + (started == null ? "nothing" : started.getComponent().getClassName()));

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/screen.png");
    }
}
