/*
 * Checks the category screen against AppTest.DATA: the cards and their counts, the icon choice,
 * pull to refresh, live updates from database writes, opening a category and going back, and that
 * ads load nothing offline.
 */
package com.elroto.ajiraportalclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elroto.ajiraportalclient.Controller.FragmentCategory;
import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.elroto.ajiraportalclient.Util.Helper;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class CategoryScreenTest extends AppTest {

    /** Trimmed names; "job" for 0 and 1; the badge counts dates under 11 characters, hidden for 0 and activeJob "0". */
    @Test
    public void cardsShowEachCategoryWithItsCounts() {
        MainActivity activity = start();
        // The totals follow activeJob: 2, 0 and 1. IT's badge is 1, as one of its two dates has 10
        // characters; Farming's is hidden by activeJob 0 though both its dates are open, and
        // Accounting's because its one date is closed.
        assertEquals(List.of("IT and Telecoms", "2 Total jobs", "1", "Farming", "0 Total job", "Accounting", "1 Total job"),
                texts(activity.findViewById(R.id.frameLayout)));
    }

    @Test
    public void iconFallsBackToOtherForUnknownNames() {
        assertEquals(R.drawable.ic_accounting, new Helper().iconSwitch("Accounting"));
        assertEquals(R.drawable.ic_other, new Helper().iconSwitch("Farming"));
    }

    @Test
    public void refreshRebuildsTheListAndStopsTheSpinner() throws Exception {
        MainActivity activity = start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_to_refresh);
        swipe.setRefreshing(true);
        // The layout offers no public way to fire its listener, so the test reads the private
        // mListener field and calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
        assertFalse(swipe.isRefreshing());
        // categoryList is static; three entries after the refresh means the rebuild did not append
        // the same categories a second time.
        assertEquals(3, FragmentCategory.categoryList.size());
    }

    /** Each category shows once after a change or a removal. */
    @Test
    public void aChangedOrRemovedCategoryIsReadAgain() {
        MainActivity activity = start();
        FirebaseDatabase.getInstance().getReference().child("categories/2/categoryName").setValue("Auditing");
        idle();
        assertEquals(List.of("IT and Telecoms", "2 Total jobs", "1", "Farming", "0 Total job", "Auditing", "1 Total job"),
                texts(activity.findViewById(R.id.frameLayout)));

        FirebaseDatabase.getInstance().getReference().child("categories/1").setValue(null);
        idle();
        assertEquals(List.of("IT and Telecoms", "2 Total jobs", "1", "Auditing", "1 Total job"),
                texts(activity.findViewById(R.id.frameLayout)));
    }

    /** Farming's untitled job is left out of its list and counts. */
    @Test
    public void aCardOpensItsJobsAndBackReturns() {
        MainActivity activity = start();
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        // Position 1 is Farming, one of whose two jobs has an empty title.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        View frame = activity.findViewById(R.id.frameLayout);
        assertEquals(List.of("Back", "Farming", "1", "1"), texts(frame).subList(0, 4));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        activity.findViewById(R.id.img_button_back).performClick();
        idle();
        assertNotNull(activity.findViewById(R.id.swipe_to_refresh));
    }

    @Test
    public void adsLoadNothingOfflineAndTheScreensGoOn() {
        MainActivity activity = start();
        assertNotNull(activity.findViewById(R.id.adView));
        // Offline the interstitial never finishes loading, yet the category list is still filled.
        assertFalse(FragmentCategory.mInterstitialAd.isLoaded());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
