package com.elroto.ajiraportalclient.Model;

import java.util.ArrayList;

/**
 * One child of the "categories" node, with getter/setter pairs so the database mapper can fill it
 * by property name.
 */
public class Category {
    private String categoryName;
    /**
     * Kept as text, as stored; CategoryListAdapter parses it as a number.
     */
    private String activeJob;
    private ArrayList<JobList> jobList;

    public Category() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getActiveJob() {
        return activeJob;
    }

    public void setActiveJob(String activeJob) {
        this.activeJob = activeJob;
    }

    public ArrayList<JobList> getJobList() {
        return jobList;
    }

    public void setJobList(ArrayList<JobList> jobList) {
        this.jobList = jobList;
    }
}
