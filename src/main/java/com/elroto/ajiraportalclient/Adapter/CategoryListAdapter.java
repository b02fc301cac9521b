/*
 * Fills a RecyclerView with one card per Category, showing the trimmed name, a count of active
 * jobs, a randomly tinted icon and a badge of pending jobs. onBindViewHolder hands each Category
 * to its ViewHolder. The ViewHolder reads colors from a resource array, counts pending jobs with
 * countJob and wires the card click. A click builds a FragmentByCategory whose arguments carry
 * that category's job list and swaps it into the activity's frameLayout container.
 */
package com.elroto.ajiraportalclient.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.elroto.ajiraportalclient.Controller.FragmentByCategory;
import com.elroto.ajiraportalclient.Model.Category;
import com.elroto.ajiraportalclient.Model.JobList;
import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.Helper;

import java.util.ArrayList;
import java.util.Random;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly on every
     * layout pass.
     */
    private ArrayList<Category> categories;
    /**
     * One instance per adapter, shared by all its ViewHolders to map a category name to an icon
     * resource.
     */
    private Helper helper = new Helper();

    /**
     * Leaves categories null, so getItemCount throws a NullPointerException once a RecyclerView
     * queries this adapter.
     */
    public CategoryListAdapter(){
    }

    public CategoryListAdapter(ArrayList<Category> categories){
        //initialize data
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListAdapter.ViewHolder holder, int position) {
        // Retrieve the data for that position
        Category category = categories.get(position);
        // Passing the binding operation outside to the Holder
        holder.onBindData(category);
    }

    @Override
    public int getItemCount() {
        //returns total number of items in list
        return categories.size();
    }

    /**
     * Non-static inner class so it can reach the adapter's helper; it looks up the card's views
     * once so each bind only updates them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView card_category;
        private ImageView image_category;
        private TextView text_category_title, text_category_available;

        /**
         * getCategory casts this to FragmentActivity, so the list must be hosted in one.
         */
        private Context context;
        private TextView text_bage;

        public ViewHolder(View itemView) {
            super(itemView);
            // instance the context
            context = itemView.getContext();
            // instance the text view
            text_category_title = itemView.findViewById(R.id.text_category_title);
            text_category_available = itemView.findViewById(R.id.text_category_available);
            // badge
            text_bage = itemView.findViewById(R.id.txt_bage);
            // link the category icon
            image_category = itemView.findViewById(R.id.image_category);
            // instance the card view
            card_category = itemView.findViewById(R.id.card_category);
        }

        void onBindData(final Category category){

            String categoryName = category.getCategoryName().trim();
            //receive an array of colors from the resources.
            TypedArray circleColors = itemView.getResources().obtainTypedArray(R.array.icon_bold_array);

            // convert string count to int
            int tempNumberAvailable = Integer.parseInt(category.getActiveJob().trim());

            //set a text of available jobs
            String available;

            // tempNumberAvailable comes from Integer.parseInt of the trimmed active-job string,
            // which throws NumberFormatException on non-numeric text; the singular label covers 0
            // and 1, e.g. 0 gives "0 Total job", 1 gives "1 Total job", 4 gives "4 Total jobs".
            if (tempNumberAvailable > 1) {
                available = tempNumberAvailable + " Total jobs";
            } else {
                available = tempNumberAvailable + " Total job";
            }
                /* determine a random color from the array of color above. Passing zero catches erro*/
            int randomColorIndex = new Random().nextInt(6); // [0, 5]

            //counting pending jobs
            int pendingJobs = countJob(category.getJobList());

            //check if we have pending jobs, show the badge else hide it
            if ( (pendingJobs > 0) && !(category.getActiveJob().trim()).equals("0") ) {
                    //show badge
                    text_bage.setVisibility(View.VISIBLE);
                    // Reached only when countJob found a pending job and the active count is not
                    // the literal "0"; e.g. 3 pending jobs with active "5" shows 3, and the else
                    // branch uses INVISIBLE so the badge keeps its layout space.
                    text_bage.setText(String.valueOf(pendingJobs));
            } else {
                    //hide badge
                    text_bage.setVisibility(View.INVISIBLE);
            }

            // bind text view accordingly
            text_category_title.setText(categoryName);
            text_category_available.setText(available);

            // apply color to icon and background
            image_category.setColorFilter(circleColors.getColor(randomColorIndex, 0));
            // Icon and background get the same color, picked from index 0 to 5 anew on every bind,
            // so a card's color can change when it scrolls back into view; SRC_ATOP tints only
            // pixels the background already draws.
            image_category.getBackground().setColorFilter(circleColors.getColor(randomColorIndex, 0), PorterDuff.Mode.SRC_ATOP);

            // Every read of circleColors happens before the recycle below, because a TypedArray
            // must not be read once recycled.
            image_category.setImageResource(helper.iconSwitch(categoryName));

            // prevent memory leak
            circleColors.recycle();

            // get category on click
            card_category.setOnClickListener(v -> getCategory(category.getJobList()));
        }

        /**
         * Counts jobs whose closing-date string is shorter than 11 characters, the same length
         * rule JobListAdapter uses to label a job available; e.g. a 10-character date counts, an
         * 11-character one does not. An empty list returns 0.
         */
        public int countJob(ArrayList<JobList> jobArrayList) {
            int count = 0;
            if (jobArrayList.size() >= 1) {
                for (JobList j : jobArrayList) {
                    if (j.getJobClosingDate().length() < 11) {
                        count++;
                    }
                }
            }
            return count;
        }

        /**
         * putParcelableArrayList stores the category's job list under Constants.CATEGORY, so
         * FragmentByCategory reads it from its arguments.
         */
        private void getCategory(ArrayList<JobList> fromCategoryList) {
            Fragment fragment = new FragmentByCategory();
            Bundle args = new Bundle();
            args.putParcelableArrayList(Constants.CATEGORY, fromCategoryList);
            fragment.setArguments(args);

            // A context that is not a FragmentActivity makes this cast throw ClassCastException.
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace swaps out whatever fragment frameLayout holds; the transaction is not added
            // to the back stack, and commit applies it asynchronously.
            fragmentTransaction.replace(R.id.frameLayout, fragment).commit();
        }
    }
}
