/*
 * Checks the all-jobs screen reached through the bottom navigation: its totals, the search filter,
 * a row's fields and status, and the WebViwer page that a row's Open button starts, with its error
 * toast and its back button.
 */
package com.elroto.ajiraportalclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.elroto.ajiraportalclient.Controller.WebViwer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class JobsScreenTest extends AppTest {

    /**
     * start leaves the category screen showing, so this selects the all-jobs item and idles until
     * that fragment is in place.
     */
    private static MainActivity allJobs() {
        MainActivity activity = start();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_all_jobs);
        idle();
        return activity;
    }

    /** Untitled jobs are left out; the search matches category, title or employer. */
    @Test
    public void allJobsAreCountedAndFiltered() throws Exception {
        MainActivity activity = allJobs();
        // Of the five jobs in DATA the untitled one is dropped, leaving 4; two of those have
        // 10-character closing dates, hence 2 available.
        assertEquals("4", ((TextView) activity.findViewById(R.id.txt_total_jobs)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_available_jobs)).getText().toString());

        SearchView search = activity.findViewById(R.id.action_search);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Pairs of query and expected first title; the mixed case shows matching ignores case, and
        // Kilima matches only by employer.
        for (String[] query : new String[][]{{"farm", "Agronomist"}, {"TESTER", "Tester"}, {"Kilima", "Accountant"}, {"kilima", "Accountant"}}) {
            search.setQuery(query[0], false);
            // Filtering can finish off the main thread, so the test polls until exactly one row
            // remains before reading it.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(query[1], texts(row(list, 0)).get(0));
        }
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** A closing date longer than 10 characters means closed. */
    @Test
    public void aRowShowsTheJobAndItsStatus() {
        RecyclerView list = allJobs().findViewById(R.id.recyclerView);
        // Row 0's closing date has 10 characters, so it shows Open; row 1's, Closed 2026, has 11,
        // so its sixth text is Closed.
        assertEquals(List.of("Network Engineer", "Northwind", "2027-01-15", "Job Code: IT-1", "Category: IT and Telecoms", "Available", "Open"),
                texts(row(list, 0)));
        assertEquals("Closed", texts(row(list, 1)).get(5));
    }

    @Test
    public void openShowsTheJobPage() {
        MainActivity activity = allJobs();
        row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_open).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViwer.class.getName(), page.getComponent().getClassName());

        WebViwer viewer = Robolectric.buildActivity(WebViwer.class, page).setup().get();
        assertEquals("Network Engineer", ((TextView) viewer.findViewById(R.id.txt_web_title)).getText().toString());
        WebView web = viewer.findViewById(R.id.web_viewer);
        assertEquals("https://jobs.example.com/IT-1", shadowOf(web).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Simulates a failed load with code -2, WebViewClient.ERROR_HOST_LOOKUP; the page must
        // show the description after Error: in a toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://jobs.example.com/IT-1");
        assertEquals("Error:offline", ShadowToast.getTextOfLatestToast());
        viewer.findViewById(R.id.img_btn_web_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theJobPageWithNoAddressFinishes() {
        // Built with no intent, there is no address to load, so the activity finishes itself at
        // once.
        assertTrue(Robolectric.buildActivity(WebViwer.class).setup().get().isFinishing());
    }
}
