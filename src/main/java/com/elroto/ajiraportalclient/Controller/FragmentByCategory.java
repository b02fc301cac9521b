/*
 * Shows the jobs of one category, which arrive as a parcelable list in the fragment arguments
 * under Constants.CATEGORY. onViewCreated runs initializing first, so the views, the empty
 * jobLists and the RecyclerView layout exist before getJobListFromFirebase copies each titled job
 * into jobLists and rebinds the list. countJob then fills the two counters from jobLists, and the
 * back button swaps R.id.frameLayout to a new FragmentCategory.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elroto.ajiraportalclient.Adapter.JobListAdapter;
import com.elroto.ajiraportalclient.Model.Category;
import com.elroto.ajiraportalclient.Model.JobList;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.FirebaseUtil;
import com.elroto.ajiraportalclient.Util.Helper;

import java.util.ArrayList;

public class FragmentByCategory extends Fragment {

    //Main Layout
    private TextView textAvailableJobs;
    private TextView txtTotalJobs;
    private ProgressBar progressBar;

    //Recycler
    private RecyclerView recyclerView;
    /**
     * Starts as an empty JobListAdapter in initializing and is replaced by a filled one in
     * getJobListFromFirebase.
     */
    RecyclerView.Adapter mRecyclerViewAdapter;
    private ArrayList<JobList> jobLists;

    private FirebaseUtil firebaseUtil;
    private Helper helper;
    private Category categories;
    TextView textCategoryName;

    // Ad Mob
    private AdRequest adRequest;
    private AdView adView;
    private AdView mAdView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_by_category,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializing(view);
        // When there is no arguments Bundle, this yields null instead of reading from a null
        // object.
        ArrayList<JobList> categoryJobs = getArguments() != null ? getArguments().getParcelableArrayList(Constants.CATEGORY) : null;
        getJobListFromFirebase(categoryJobs);
    }

    public void initializing(View view){
        helper = new Helper(getContext());
        // Ad Mob
        mAdView = view.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        firebaseUtil = new FirebaseUtil(Constants.DATABASE_REFERENCE);
        jobLists = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout puts the adapter's last position at the top and position 0 at the bottom.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
         mRecyclerViewAdapter = new JobListAdapter();

         txtTotalJobs = view.findViewById(R.id.txt_total_jobs);
        textAvailableJobs = view.findViewById(R.id.text_available_jobs);
        textCategoryName = view.findViewById(R.id.text_category_name);


        // The host context is cast to FragmentActivity. The replacement is not added to the back
        // stack, so a back-stack pop cannot undo it.
        view.findViewById(R.id.img_button_back).setOnClickListener(v -> {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new FragmentCategory()).commit();
        });
    }

    /**
     * Copies only entries with a non-empty job title into jobLists, as new JobList objects built
     * from the same eight fields. The heading always takes the trimmed category name of element 0,
     * whichever entry matched. The counts and a new adapter are rebuilt on every loop pass, titled
     * or not, so the final screen reflects all copied jobs. For example, titles "A", "" and "B"
     * leave jobLists with two entries and the total counter at 2.
     */
    public void getJobListFromFirebase(ArrayList<JobList> categoryJobs){

        for (int i = 0; i < categoryJobs.size(); i++){
            if (categoryJobs.get(i).getJobTitle().length() > 0){
                textCategoryName.setText(categoryJobs.get(0).getJobCategoryName().trim());
                JobList jobList = new JobList(categoryJobs.get(i).getEmployerName(),
                        categoryJobs.get(i).getJobClosingDate(),
                        categoryJobs.get(i).getJobCode(),
                        categoryJobs.get(i).getJobTitle(),
                        categoryJobs.get(i).getJobLink(),
                        categoryJobs.get(i).getStatus(),
                        categoryJobs.get(i).getUpdatedDate(),
                        categoryJobs.get(i).getJobCategoryName());
                jobLists.add(jobList);
            }
            countJob(jobLists);
            mRecyclerViewAdapter = new JobListAdapter(getContext(), jobLists);
            recyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.notifyItemInserted(jobLists.size() -1);

        }
    }

    /**
     * The total is the list size, and available is the number of closing-date strings shorter than
     * 11 characters. Closing dates of lengths 10, 10 and 14 give a total of 3 and 2 available. An
     * empty list sets both counters to 0.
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
