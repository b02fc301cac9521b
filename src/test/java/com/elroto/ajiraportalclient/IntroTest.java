/*
 * Walks the first-run intro: a first start of MainActivity launches SplashScreen, its Next button
 * pages through three slides, and Finish closes it and starts MainActivity again, which must not
 * launch the intro this time.
 */
package com.elroto.ajiraportalclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.elroto.ajiraportalclient.Controller.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroTest extends AppTest {

    @Test
    public void firstStartShowsTheIntroAndFinishEndsIt() {
        Intent intro = shadowOf(start()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), intro.getComponent().getClassName());

        // Robolectric only records the started intent, so the test builds SplashScreen from it.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intro).setup().get();
        assertTrue(texts(splash.findViewById(R.id.viewPager)).contains("Easy to use"));
        LinearLayout dots = splash.findViewById(R.id.dot_layout);
        assertEquals(3, dots.getChildCount());
        Button next = splash.findViewById(R.id.btn_next);
        next.performClick();
        next.performClick();
        // After two clicks the third page is current: its dot takes bandYellow while the first dot
        // is back to blue.
        assertEquals(splash.getColor(R.color.bandYellow), ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(splash.getColor(R.color.blue), ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        assertEquals("Finish", next.getText().toString());

        next.performClick();
        assertTrue(splash.isFinishing());
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The second start must not launch the intro again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
