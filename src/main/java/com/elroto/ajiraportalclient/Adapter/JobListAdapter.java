/*
 * Shows job postings as cards in a RecyclerView and supports text search through getFilter. It
 * keeps the full list given to the constructor and a displayed list, which start as the same
 * object; getItemCount and onBindViewHolder read only the displayed one. performFiltering scans
 * the full list, then publishResults swaps the displayed list and redraws. Each bind sets a status
 * tag from the closing-date length, a random band color and a category icon. It also wires the
 * open button to show any loaded interstitial ad before launching WebViwer with the job's link and
 * title.
 */
package com.elroto.ajiraportalclient.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elroto.ajiraportalclient.Controller.FragmentCategory;
import com.elroto.ajiraportalclient.Controller.FragmentJobs;
import com.elroto.ajiraportalclient.Controller.WebViwer;
import com.elroto.ajiraportalclient.Model.JobList;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.Helper;

import java.util.ArrayList;
import java.util.Random;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.ViewHolder> implements Filterable {

    /**
     * jobArrayList is never modified here and feeds every search; jobArrayListFiltered is replaced
     * by each filter result, and after an empty query it is again the same object as jobArrayList.
     */
    private ArrayList<JobList> jobArrayList, jobArrayListFiltered;
    private Context mContext;
    private Helper helper = new Helper();

    /**
     * Leaves both lists null, so getItemCount and getFilter dereference null if this adapter is
     * used.
     */
    public JobListAdapter(){
    }

    public JobListAdapter(Context context, ArrayList<JobList> jobArrayList){
        //initialize data array
        this.jobArrayList = jobArrayList;
        // Both fields start as the same list, so every item shows until a filter is applied.
        this.jobArrayListFiltered = jobArrayList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public JobListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ajira_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * position indexes the filtered list, the same list getItemCount measures, so bound rows match
     * the current search.
     */
    @Override
    public void onBindViewHolder(@NonNull JobListAdapter.ViewHolder holder, int position) {
        // Retrieve the data for position
        JobList jobList = jobArrayListFiltered.get(position);
        // Passing the binding operation outside to the holder
        holder.onBindData(jobList);
    }

    @Override
    public int getItemCount() {
        //returns total number of items in the filtered list
        return jobArrayListFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView jobTitle;
        private TextView employer;
        private TextView txt_closing_date;
        private TextView txt_job_code;
        private Button btn_open;
        private View band_bar;
        private TextView txt_status;
        /**
         * Item view's context, used for string resources and to start WebViwer.
         */
        private Context context;
        private TextView text_category_name;
        private ImageButton img_button_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            // instance the context
            context = itemView.getContext();
            //widget declaration
            jobTitle = itemView.findViewById(R.id.jobTitle);
            employer = itemView.findViewById(R.id.txt_employer);
            txt_closing_date = itemView.findViewById(R.id.txt_closing_date);
            txt_job_code = itemView.findViewById(R.id.txt_job_code);
            btn_open = itemView.findViewById(R.id.btn_open);
            band_bar = itemView.findViewById(R.id.band_bar);
            txt_status = itemView.findViewById(R.id.txt_status);
            text_category_name = itemView.findViewById(R.id.text_category_name);
            img_button_icon = itemView.findViewById(R.id.img_button_icon);
        }

        void onBindData(final JobList jobList) {

            jobTitle.setText(jobList.getJobTitle().trim());
            employer.setText(jobList.getEmployerName().trim());
            txt_closing_date.setText(jobList.getJobClosingDate());

            // Labels are resource text plus the value; the category label uses the trimmed name,
            // which iconSwitch also receives below.
            String jobCode = context.getString(R.string.job_code) + " " + jobList.getJobCode();
            String tempCatName = jobList.getJobCategoryName().trim();
            String categoryName = context.getString(R.string.category) + ": " + tempCatName;
            /* determine a random index into the color array obtained below. Passing zero catches erro*/
            int randomColorIndex = new Random().nextInt(5);

            // A closing-date string longer than 10 characters marks the job closed, 10 or fewer
            // marks it available, the complement of countJob's test in CategoryListAdapter; e.g.
            // length 12 gives closed, length 10 available. The open button is visible in both
            // cases.
            if ((jobList.getJobClosingDate().length()) > 10) {
                txt_status.setText(context.getString(R.string.status_closed));
                txt_status.setBackground(itemView.getResources().getDrawable(R.drawable.bg_status_closed));
                btn_open.setVisibility(View.VISIBLE);

            } else {
                txt_status.setText(context.getString(R.string.status_available));
                txt_status.setBackground(itemView.getResources().getDrawable(R.drawable.bg_status_open));
                btn_open.setVisibility(View.VISIBLE);
            }

            // receive an array of colors from the resources.
            TypedArray typedArray = itemView.getResources().obtainTypedArray(R.array.band_color_array);

            // randomColorIndex is drawn from 0 to 4 and used for both the band and the icon tint,
            // so they match within one card, but each bind picks again.
            band_bar.setBackgroundColor(typedArray.getColor(randomColorIndex, 0));
            txt_job_code.setText(jobCode);
            text_category_name.setText(categoryName);

            img_button_icon.setColorFilter(typedArray.getColor(randomColorIndex, 0));
            img_button_icon.setImageResource(helper.iconSwitch(tempCatName));

            // Recycled only after both getColor reads, since a TypedArray must not be used after
            // recycle.
            typedArray.recycle();

            //on click event go to other screen
            btn_open.setOnClickListener(v -> openLink(jobList));
        }

        /**
         * Checks the static interstitials held by FragmentCategory and FragmentJobs in turn and
         * independently: a null one is skipped, an unloaded one only logs, a loaded one is shown.
         * WebViwer is then started regardless of the ads, carrying the job link and title under
         * the Constants keys.
         */
        void openLink(JobList jobList) {
            if (FragmentCategory.mInterstitialAd != null) {
                if (FragmentCategory.mInterstitialAd.isLoaded()) {
                    FragmentCategory.mInterstitialAd.show();
                } else
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            if (FragmentJobs.mInterstitialAd != null) {
                if (FragmentJobs.mInterstitialAd.isLoaded()) {
                    FragmentJobs.mInterstitialAd.show();
                } else
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            Intent intent = new Intent(context, WebViwer.class);
            intent.putExtra(Constants.WEBSITE_ADDRESS, jobList.getJobLink());
            intent.putExtra(Constants.JOB_TITLE, jobList.getJobTitle());
            context.startActivity(intent);
        }
    }
    /**
     * Returns a new Filter per call; Android's Filter runs performFiltering on a worker thread and
     * publishResults on the main thread, so only publishResults touches the displayed list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built apart from jobArrayListFiltered, which only publishResults replaces.
                ArrayList<JobList> result;
                // An empty query restores the full list itself, not a copy.
                if (charString.isEmpty()) {
                    result = jobArrayList;
                } else {
                    ArrayList<JobList> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on trimmed category, title or employer;
                    // e.g. query "bank" keeps a row whose employer is "National Bank" even when
                    // title and category do not match.
                    for (JobList row : jobArrayList) {
                        // match on category name, job title or employer name
                        if (  (row.getJobCategoryName().trim().toLowerCase().contains(charString.toLowerCase())) ||
                                (row.getJobTitle().trim().toLowerCase().contains(charString.toLowerCase())) ||
                                (row.getEmployerName().trim().toLowerCase().contains(charString.toLowerCase())) )
                        {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                Filter.FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both branches of performFiltering store an
                // ArrayList<JobList>; notifyDataSetChanged redraws every row since no per-item
                // changes are computed.
                jobArrayListFiltered = (ArrayList<JobList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
