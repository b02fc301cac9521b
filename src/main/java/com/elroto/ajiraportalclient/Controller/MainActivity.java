/*
 * Hosts the app's fragments in R.id.frameLayout, switches among them from the bottom navigation
 * bar, and starts on FragmentCategory. onCreate initializes mobile ads and requests the topic
 * subscription. It also opens SplashScreen whenever Helper.getSPlashScreen reports false. Finally
 * it starts a Firebase read whose callbacks keep a badge on the second navigation item set to the
 * available-job count.
 */
package com.elroto.ajiraportalclient.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.elroto.ajiraportalclient.Model.Category;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.FirebaseCallBack;
import com.elroto.ajiraportalclient.Util.FirebaseUtil;
import com.elroto.ajiraportalclient.Util.Helper;

public class MainActivity extends AppCompatActivity {

    /**
     * Created without a Context. onCreate uses this instance only for the badge and builds
     * Context-backed Helpers for the stored flags.
     */
    private Helper helper = new Helper();

    //Navigation
    private BottomNavigationViewEx bottomNavigationViewEx;

    //Ad Mob
    private InterstitialAd mInterstitialAd;


    /**
     * The returned boolean tells the bar whether to mark the tapped item selected. An id outside
     * the three cases leaves fragment null, so loadFragment returns false and the selection does
     * not change.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        Fragment fragment = null;

        switch (item.getItemId()) {
            case R.id.navigation_about:
                fragment = new FragmentAbout();
                break;
            case R.id.navigation_category:
                fragment = new FragmentCategory();
                break;
            case R.id.navigation_all_jobs:
                fragment = new FragmentJobs();
                break;

        }
        return loadFragment(fragment);
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        //Navigation bar View

        bottomNavigationViewEx = findViewById(R.id.bottomNavigation);
        bottomNavigationViewEx.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        subscribeToFirebase();
        // SplashScreen opens on top of this activity; when finished, it clears the task and starts
        // a new MainActivity.
        if (!new Helper(this).getSPlashScreen()){
            startActivity(new Intent(MainActivity.this, SplashScreen.class));
        }
        // The soft keyboard overlays the window without resizing or panning it, so the layout
        // stays in place while a hosted search field is typed in.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        FirebaseUtil firebaseUtil = new FirebaseUtil(Constants.DATABASE_REFERENCE);
        firebaseUtil.readData(new FirebaseCallBack() {
            @Override
            public void onCallBack(Category category) {
                // Index 1 is the second bar item. Each callback overwrites the badge with
                // availableJob over the jobs gathered by jobCounter.
                helper.addBadgeAt(MainActivity.this, bottomNavigationViewEx, 1, firebaseUtil.availableJob(firebaseUtil.jobCounter(category)));
            }});
        loadFragment(new FragmentCategory());
    }

    public boolean loadFragment(Fragment fragment){
        if (fragment != null){
            // No back stack entry is added, so each switch replaces the previous fragment
            // outright.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
            return true;
        }
        return false;
    }
    /**
     * Subscribes only while the stored flag under Constants.TOPIC is unset. The flag
     * is set only when the task succeeds, so a failed subscription is asked for again at the next
     * start.
     */
    public void subscribeToFirebase(){

        Helper helper = new Helper(MainActivity.this);
        if (!helper.getTopic(Constants.TOPIC)){
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_NAME)
                   .addOnCompleteListener(task -> {
                       if (task.isSuccessful()) {
                           helper.setTopic();
                       }
                   });

        }
    }
}
