/*
 * Reads job categories from Firebase Realtime Database under one child path and works over their
 * job lists. The constructor binds an instance to the child. readData attaches a child listener
 * that passes each added Category to a FirebaseCallBack and tells FragmentCategory to reload on
 * other changes. jobCounter copies the jobs with non-empty titles into the instance's list.
 */
package com.elroto.ajiraportalclient.Util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elroto.ajiraportalclient.Controller.FragmentCategory;
import com.elroto.ajiraportalclient.Model.Category;
import com.elroto.ajiraportalclient.Model.JobList;

import java.util.ArrayList;

public class FirebaseUtil {
    /**
     * Static, so every instance shares one database handle and the persistence setting is applied
     * once per process.
     */
    private static FirebaseDatabase firebaseDatabase;
    private DatabaseReference databaseReference;
    private Category category = new Category();
    private ArrayList<JobList> jobLists = new ArrayList<>();
    // The listener of the last readData; a new read replaces it, so a re-read is not delivered twice.
    private ChildEventListener childEventListener;

    public FirebaseUtil(String child) {
        if (firebaseDatabase == null) {
            firebaseDatabase = FirebaseDatabase.getInstance();
            // Disk persistence must be switched on before the database is first used, and the null
            // check limits this to the first construction.
            firebaseDatabase.setPersistenceEnabled(true);
        }
        databaseReference = firebaseDatabase.getReference().child(child);
    }

    public DatabaseReference getDatabaseReference() {
        return databaseReference;
    }

    /**
     * Replaces any listener from an earlier call. On attach, Firebase first reports each existing
     * child as added, then keeps reporting live changes.
     */
    public void readData(final FirebaseCallBack firebaseCallBack) {
        if (childEventListener != null) {
            getDatabaseReference().removeEventListener(childEventListener);
        }
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Only added children reach the callback; a changed, removed or moved child makes
                // FragmentCategory read the list again.
                category = snapshot.getValue(Category.class);
                firebaseCallBack.onCallBack(category);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                Log.d("CHANGED","CHANGED"+category);
                FragmentCategory.dataChange();
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                category = snapshot.getValue(Category.class);
                FragmentCategory.dataChange();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                category = snapshot.getValue(Category.class);
                FragmentCategory.dataChange();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        getDatabaseReference().addChildEventListener(childEventListener);
    }

    /**
     * Appends to the instance's jobLists without clearing it, so repeated calls on one instance
     * keep adding to the same list. Each entry's title must be non-null, since its length is read.
     */
    public ArrayList<JobList> jobCounter(Category category) {
        for (int i = 0; i < category.getJobList().size(); i++) {
            // Entries with an empty title are skipped; the rest are copied field by field into new
            // JobList objects.
            if (category.getJobList().get(i).getJobTitle().length() > 0) {
                JobList jobList = new JobList(
                        category.getJobList().get(i).getEmployerName(),
                        category.getJobList().get(i).getJobClosingDate(),
                        category.getJobList().get(i).getJobCode(),
                        category.getJobList().get(i).getJobTitle(),
                        category.getJobList().get(i).getJobLink(),
                        category.getJobList().get(i).getStatus(),
                        category.getJobList().get(i).getUpdatedDate(),
                        category.getJobList().get(i).getJobCategoryName());
                jobLists.add(jobList);
            }

        }
        availableJob(jobLists);
        return jobLists;
    }

    /**
     * Counts entries whose closing-date string is shorter than 11 characters. A 10-character value
     * is counted and an 11-character one is not; an empty list returns 0.
     */
    public int availableJob(ArrayList<JobList> jobLists) {
        int counter = 0;
        if (jobLists.size() > 0) {
            for (JobList list : jobLists) {
                if (list.getJobClosingDate().length() < 11) {
                    counter++;
                }
            }
        }
        return counter;
    }
}
