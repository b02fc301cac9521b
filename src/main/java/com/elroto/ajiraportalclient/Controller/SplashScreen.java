/*
 * Runs a three-page introduction in a ViewPager with a dot indicator and next/back buttons.
 * onPageSelected redraws the dots, records currentPage and rebinds both buttons for the first,
 * middle or last page. The last page's button stores a flag through Helper.setSplashScreen and
 * restarts MainActivity in a cleared task.
 */
package com.elroto.ajiraportalclient.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elroto.ajiraportalclient.Adapter.SplashAdapter;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Helper;

public class SplashScreen extends AppCompatActivity {
    private LinearLayout dotLayout;
    private TextView[] dotes;
    private ViewPager viewPager;
    private Button btn_next;
    private Button btn_previous;
    /**
     * Defaults to 0, matching the page shown first.
     */
    private int currentPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        viewPager = findViewById(R.id.viewPager);
        dotLayout = findViewById(R.id.dot_layout);
        btn_next = findViewById(R.id.btn_next);
        btn_previous = findViewById(R.id.btn_previous);
        // Page 0 has no previous page, and onPageSelected is not called for the page shown first,
        // so its state is set here.
        btn_previous.setVisibility(View.INVISIBLE);

        SplashAdapter splashAdapter = new SplashAdapter(this);
        viewPager.setAdapter(splashAdapter);
        addDotsIndicator(0);

        viewPager.addOnPageChangeListener(viewListener);

        // This listener serves page 0 until the first page change rebinds it.
        btn_next.setOnClickListener(v -> {
            viewPager.setCurrentItem(currentPage + 1);
        });
    }
     ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
             addDotsIndicator(position);
             currentPage = position;
             // Chooses the button state by position: 0 is first, dotes.length - 1 (2 with three
             // dots) is last, and anything else is a middle page. The dot count and the adapter's
             // page count must agree.
             if (position == 0){
                 btn_next.setEnabled(true);
                 btn_previous.setEnabled(false);
                 btn_previous.setVisibility(View.INVISIBLE);
                 btn_next.setText(getString(R.string.btn_next));
                 btn_previous.setText("");
                 btn_next.setOnClickListener(v -> {
                     viewPager.setCurrentItem(currentPage + 1);
                 });

             }else if (position == dotes.length - 1){
                 btn_next.setEnabled(true);
                 btn_previous.setEnabled(true);
                 btn_next.setVisibility(View.VISIBLE);
                 btn_next.setText(getString(R.string.btn_finish));
                 btn_previous.setText(getString(R.string.btn_back));

                 btn_next.setOnClickListener(v -> {
                     Helper helper = new Helper(SplashScreen.this);
                     helper.setSplashScreen();
                     Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                     // finishAffinity closes this activity and those below it in the task, so the
                     // new MainActivity is the only one left and back does not return to the
                     // introduction.
                     finishAffinity();
                     startActivity(intent);
                 });

                 btn_previous.setOnClickListener(v -> {
                     viewPager.setCurrentItem(currentPage - 1);
                 });


             }else {
                 btn_next.setEnabled(true);
                 btn_previous.setEnabled(true);
                 btn_previous.setVisibility(View.VISIBLE);
                 btn_next.setText(getString(R.string.btn_next));
                 btn_previous.setText(getString(R.string.btn_back));
                 btn_next.setOnClickListener(v -> {
                     viewPager.setCurrentItem(currentPage + 1);
                 });
                 btn_previous.setOnClickListener(v -> {
                     viewPager.setCurrentItem(currentPage - 1);
                 });
             }
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
     };

     /**
      * Rebuilds three bullet TextViews from scratch on each call. All are blue except the one at
      * position, which turns bandYellow. position must be 0 to 2 to index the array.
      */
     public void addDotsIndicator(int position){
        dotes = new TextView[3];
        dotLayout.removeAllViews();

        for (int i = 0; i < dotes.length; ++i){
            dotes[i] = new TextView(this);
            dotes[i].setText(Html.fromHtml("&#8226;"));
            dotes[i].setTextSize(35);
            dotes[i].setTextColor(getResources().getColor(R.color.blue));

            dotLayout.addView(dotes[i]);
        }
        if (dotes.length > 0){
            dotes[position].setTextColor(getResources().getColor(R.color.bandYellow));
        }
    }
}
