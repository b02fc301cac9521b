/*
 * Gives each screen test a fresh app: before every test it resets the singletons that would
 * outlive a Robolectric test, writes DATA to a temporary file and initialises Firebase again on
 * it. Tests then call start to launch MainActivity, idle or waitFor to let posted database events
 * and background work reach the screen, and texts or row to read what is shown.
 */
package com.elroto.ajiraportalclient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.elroto.ajiraportalclient.Util.FirebaseUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: each test is a new process of the app, as the host would start it, with the
 * database stand-in fed from DATA.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Closing dates of 10 characters are open, of 11 closed; Farming's activeJob is "0". */
    static final String DATA = "{\"categories\":["
            + "{\"categoryName\":\" IT and Telecoms \",\"activeJob\":\"2\",\"jobList\":["
            + job("Network Engineer", "Northwind", "2027-01-15", "IT-1", "IT and Telecoms") + ","
            + job("Tester", "Blue Lake", "Closed 2026", "IT-2", "IT and Telecoms") + "]},"
            + "{\"categoryName\":\"Farming\",\"activeJob\":\"0\",\"jobList\":["
            + job("Agronomist", "Green Acre", "2027-03-01", "FA-1", "Farming") + ","
            + job("", "Green Acre", "2027-03-01", "FA-2", "Farming") + "]},"
            + "{\"categoryName\":\"Accounting\",\"activeJob\":\"1\",\"jobList\":["
            + job("Accountant", "Kilima", "Closed 2026", "AC-1", "Accounting") + "]}]}";

    /**
     * code is used twice, as jobCode and as the tail of jobLink, which JobsScreenTest checks for
     * IT-1; status is 1 for every job.
     */
    private static String job(String title, String employer, String closing, String code, String category) {
        return String.format("{\"jobTitle\":\"%s\",\"employerName\":\"%s\",\"jobClosingDate\":\"%s\",\"jobCode\":\"%s\","
                + "\"jobLink\":\"https://jobs.example.com/%s\",\"jobCategoryName\":\"%s\",\"status\":1}",
                title, employer, closing, code, code, category);
    }

    @Before
    public void newProcess() throws Exception {
        clearStatic(FirebaseUtil.class, "firebaseDatabase");
        clearStatic(FirebaseDatabase.class, "instance");
        clearStatic(Class.forName("com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference");
        File data = File.createTempFile("database", ".json");
        Files.writeString(data.toPath(), DATA);
        System.setProperty("firebase.database.file", data.getPath());
        // Removes the app left by the last test, so initializeApp can create the default app again
        // instead of failing on a duplicate.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds, for work that a background thread posts. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 100 rounds of 20 ms, about two seconds, without failing; the caller's own
        // assert then reports it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The texts that view shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view and all its children add nothing, so a badge hidden for a zero count does
        // not appear.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The row at position, bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Builds a fresh holder of view type 0 instead of reading the laid-out list, so a position
        // that is off screen can still be read.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
