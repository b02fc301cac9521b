/*
 * Switches the bottom navigation between its three screens and checks a marker view on each, after
 * checking that the all-jobs item shows the 2 available jobs of AppTest.DATA.
 */
package com.elroto.ajiraportalclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;

public class NavigationTest extends AppTest {

    @Test
    public void itemsSwitchScreensAndAllJobsCarriesTheAvailableCount() {
        MainActivity activity = start();
        BottomNavigationViewEx navigation = activity.findViewById(R.id.bottomNavigation);
        assertTrue(texts(navigation.getBottomNavigationItemView(1)).contains("2"));

        navigation.setSelectedItemId(R.id.navigation_about);
        // idle lets the fragment transaction commit before the new screen's views are looked up.
        idle();
        assertTrue(String.join(" ", texts(activity.findViewById(R.id.frameLayout))).contains("support@mail.example"));
        navigation.setSelectedItemId(R.id.navigation_all_jobs);
        idle();
        assertNotNull(activity.findViewById(R.id.action_search));
        navigation.setSelectedItemId(R.id.navigation_category);
        idle();
        assertNotNull(activity.findViewById(R.id.swipe_to_refresh));
    }
}
