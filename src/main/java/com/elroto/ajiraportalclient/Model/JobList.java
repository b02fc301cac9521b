/*
 * Holds one job as plain fields, filled either by the database mapper through the no-argument
 * constructor and setters, or by the eight-argument constructor. To cross a Bundle it is flattened
 * by writeToParcel and rebuilt by CREATOR through the Parcel constructor, which reads the eight
 * values back in the order they were written.
 */
package com.elroto.ajiraportalclient.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One job of a category. Parcelable, so a list of them can be passed to FragmentByCategory in a
 * Bundle; the no-argument constructor and setters let the database mapper fill it by property name.
 */
public class JobList implements Parcelable {
    private String employerName;
    private String jobClosingDate;
    private String jobCode;
    private String jobTitle;
    private String jobLink;
    /**
     * Boxed, so a job stored without a status keeps null, which is why the parcel code writes it
     * with writeValue.
     */
    private Long status;
    private String updatedDate;
    private String jobCategoryName;

    public JobList() {
    }

    public JobList(String employerName, String jobClosingDate, String jobCode, String jobTitle, String jobLink, Long status, String updatedDate, String jobCategoryName) {
        this.employerName = employerName;
        this.jobClosingDate = jobClosingDate;
        this.jobCode = jobCode;
        this.jobTitle = jobTitle;
        this.jobLink = jobLink;
        this.status = status;
        this.updatedDate = updatedDate;
        this.jobCategoryName = jobCategoryName;
    }

    /**
     * Reads in exactly the order writeToParcel writes: employer, closing date, code, title, link,
     * status, updated date, category; adding or reordering a field means changing both places, or
     * values land in the wrong fields.
     */
    protected JobList(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                (Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString());
    }

    /**
     * Android finds this public static field by name when it unparcels a JobList, including each
     * element of a parcelled list.
     */
    public static final Creator<JobList> CREATOR = new Creator<JobList>() {
        @Override
        public JobList createFromParcel(Parcel in) {
            return new JobList(in);
        }

        @Override
        public JobList[] newArray(int size) {
            return new JobList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employerName);
        dest.writeString(jobClosingDate);
        dest.writeString(jobCode);
        dest.writeString(jobTitle);
        dest.writeString(jobLink);
        // writeValue tags the value with its type so that null survives the trip; writeLong would
        // fail unboxing a null status.
        dest.writeValue(status);
        dest.writeString(updatedDate);
        dest.writeString(jobCategoryName);
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getJobClosingDate() {
        return jobClosingDate;
    }

    public void setJobClosingDate(String jobClosingDate) {
        this.jobClosingDate = jobClosingDate;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobLink() {
        return jobLink;
    }

    public void setJobLink(String jobLink) {
        this.jobLink = jobLink;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getJobCategoryName() {
        return jobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        this.jobCategoryName = jobCategoryName;
    }
}
