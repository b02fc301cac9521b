/*
 * Shows every job across categories with totals and a live search. initializing builds the views,
 * loads an interstitial ad and starts a Firebase read, and each category callback hands the
 * accumulated list from FirebaseUtil.jobCounter to getJobListFromFirebase. That method refreshes
 * the counters, binds a new JobListAdapter and points the SearchView at it, so searching filters
 * whichever list was bound last.
 */
package com.elroto.ajiraportalclient.Controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elroto.ajiraportalclient.Adapter.JobListAdapter;
import com.elroto.ajiraportalclient.Model.Category;
import com.elroto.ajiraportalclient.Model.JobList;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.FirebaseCallBack;
import com.elroto.ajiraportalclient.Util.FirebaseUtil;
import com.elroto.ajiraportalclient.Util.Helper;

import java.util.ArrayList;

public class FragmentJobs  extends Fragment{

    // Ad Mob
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Exposed statically so code outside this fragment can reach the interstitial loaded in
     * initializing.
     */
    public static InterstitialAd mInterstitialAd;

    //Main Layout
    private TextView textAvailableJobs;
    private TextView txtTotalJobs;
    private ProgressBar progressBar;

    //Recycler
    private RecyclerView recyclerView;
    RecyclerView.Adapter mRecyclerViewAdapter;
    private ArrayList<JobList> jobLists;

    private Helper helper;
    private FirebaseUtil firebaseUtil;
    private AdView mAdView;
    private SearchView searchView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializing(view);
    }
    private void initializing(View view){
        helper = new Helper(getContext());

        // Ad Mob
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        firebaseUtil = new FirebaseUtil(Constants.DATABASE_REFERENCE);
        jobLists = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws the adapter's last position at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerViewAdapter = new JobListAdapter();

        txtTotalJobs = view.findViewById(R.id.txt_total_jobs);
        textAvailableJobs = view.findViewById(R.id.text_available_jobs);
        // The SearchView has to be found before the read starts, because every callback attaches a
        // listener to it.
        searchView = view.findViewById(R.id.action_search);
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);

        // Each category callback replaces the shown list and counts with jobCounter's list, which
        // gathers the jobs of every category read so far.
        firebaseUtil.readData(new FirebaseCallBack() {
            @Override
            public void onCallBack(Category category) {
                getJobListFromFirebase(firebaseUtil.jobCounter(category));
            }
        });
    }

    /**
     * Binds a new adapter over the given list each time and replaces the query listener, so filter
     * calls reach that newest adapter rather than one that is no longer shown.
     */
    private void getJobListFromFirebase(ArrayList<JobList> jobLists){
        countJob(jobLists);
        JobListAdapter jobListAdapter = new JobListAdapter(getContext(), jobLists);
        mRecyclerViewAdapter = jobListAdapter;
        recyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.notifyItemInserted(jobLists.size() -1);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                jobListAdapter.getFilter().filter(s);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering on each keystroke keeps the list in step with the typed text;
                // returning false leaves the SearchView free to show suggestions.
                jobListAdapter.getFilter().filter(s);
                return false;
            }
        });
    }


    /**
     * Sets the total to the list size and available to the number of closing-date strings shorter
     * than 11 characters. With lengths 10 and 25, the total is 2 and available is 1. Both show 0
     * for an empty list.
     */
    public void countJob(ArrayList<JobList> jobLists1){
        int jobCount = 0;
        if (jobLists1.size() > 0){
            for (JobList jobList: jobLists1) {
                if (jobList.getJobClosingDate().length() < 11){
                    jobCount++;
                }
            }
            txtTotalJobs.setText(String.valueOf(jobLists1.size()));
            textAvailableJobs.setText(String.valueOf(jobCount));
        }else {
            txtTotalJobs.setText(String.valueOf(0));
            textAvailableJobs.setText(String.valueOf(0));
        }
    }
}
