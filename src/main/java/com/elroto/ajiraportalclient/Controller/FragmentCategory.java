/*
 * Lists job categories read from Firebase, adding each Category as its callback arrives and
 * rebuilding the RecyclerView with a CategoryListAdapter. The list, adapter, view, FirebaseUtil
 * and refresh layout are static, so the static getJobListFromFirebase and dataChange work on
 * whatever the last created view stored. initializing must run before any read, because it
 * supplies the list and the RecyclerView that the callbacks write into. Pull-to-refresh reruns
 * initializing, which swaps in a new empty list, and then reads again.
 */
package com.elroto.ajiraportalclient.Controller;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elroto.ajiraportalclient.Adapter.CategoryListAdapter;
import com.elroto.ajiraportalclient.Adapter.JobListAdapter;
import com.elroto.ajiraportalclient.Model.Category;
import com.elroto.ajiraportalclient.Model.JobList;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.FirebaseCallBack;
import com.elroto.ajiraportalclient.Util.FirebaseUtil;
import com.elroto.ajiraportalclient.Util.Helper;

import java.util.ArrayList;

public class FragmentCategory extends Fragment {

    //Main menu
    private TextView textAvailableJobs;
    private TextView txtTotalJobs;
    private ProgressBar progressBar;

    //Recycler
    public static RecyclerView recyclerView;
    /**
     * Static, like the list, view and refresh layout, so the static callback path can reach them;
     * each new view of this fragment overwrites them.
     */
    public static RecyclerView.Adapter mRecyclerViewAdapter;
    public static ArrayList<Category> categoryList;

    public static FirebaseUtil firebaseUtil;
    private Helper helper;
    private Category categories;
    public static SwipeRefreshLayout swipeRefreshLayout;
    // Ad Mob
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Public and static, so other classes can read the interstitial loaded in initializing.
     */
    public static InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_category,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializing(view);
        // Each category delivered by the read goes through getJobListFromFirebase; how many
        // callbacks arrive depends on FirebaseUtil.readData.
        firebaseUtil.readData(new FirebaseCallBack() {
            @Override
            public void onCallBack(Category category) {
                getJobListFromFirebase(category);
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.i("Refresh start", "Starting refreshing");
            // Rerunning initializing discards the old categoryList for a new empty one, so the
            // reread does not append duplicates; it also reloads both ads.
            initializing(view);
            firebaseUtil.readData(new FirebaseCallBack() {
                @Override
                public void onCallBack(Category category) {
                    getJobListFromFirebase(category);
                }
            });
        });
    }
    public void initializing(View view){
        helper = new Helper(getContext());
        // Ad Mob
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        firebaseUtil = new FirebaseUtil(Constants.DATABASE_REFERENCE);
        categoryList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Normal order here, so categories appear top to bottom in the order they arrive.
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerViewAdapter = new JobListAdapter();
        //Ad Mob
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Appends one category and binds a fresh CategoryListAdapter over the whole list, so the
     * display always matches categoryList. The spinner is stopped after every category, so it
     * disappears as soon as the first one arrives.
     */
    public static void getJobListFromFirebase(Category category){
            categoryList.add(category);
            mRecyclerViewAdapter = new CategoryListAdapter(categoryList);
            recyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.notifyItemInserted(categoryList.size() -1);
            mRecyclerViewAdapter.notifyDataSetChanged();

            Log.i("CHange Stop Refreshing", "Refreshing stop");
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Clears the shared list in place and reads again through the existing FirebaseUtil, without
     * rebuilding views or ads. Unlike refresh, it keeps the same list object and RecyclerView.
     */
    public static void dataChange(){
        categoryList.clear();
        firebaseUtil.readData(new FirebaseCallBack() {
            @Override
            public void onCallBack(Category category) {
                getJobListFromFirebase(category);
            }
        });
    }


    public void countJob(ArrayList<JobList> jobLists){
        int jobCount = 0;
        if (jobLists.size() > 0){
            for (JobList jobList: jobLists) {
                if (jobList.getJobClosingDate().length() < 11){
                    jobCount++;
                }
            }
        }
    }
}
