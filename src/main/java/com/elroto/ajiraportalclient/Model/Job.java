/*
 * Plain data holder for one job record: strings for closing date, code, employer, link, title and
 * update date, plus a boxed Long status, reached through a no-argument constructor and
 * getter/setter pairs.
 */
package com.elroto.ajiraportalclient.Model;

public class Job {
    private String job_closing_date;
    private String job_code;
    private String job_employer;
    private String job_link;
    private String job_title;
    /**
     * Boxed, so an absent status stays null; unboxing it to a long would then throw
     * NullPointerException.
     */
    private Long status;
    private String updated_date;
    /**
     * Kept apart from job_closing_date; the constructor and setters fill each one on its own, so
     * the two can hold different values.
     */
    private String jobClosingDate;

    /**
     * Leaves every field null; callers set values afterwards through the setters.
     */
    public Job() {
    }

    /**
     * Arguments map one to one onto fields in declaration order, so the two closing-date strings
     * must each be passed in their own position.
     */
    public Job(String job_closing_date, String job_code, String job_employer, String job_link, String job_title, Long status, String updated_date, String jobClosingDate) {
        this.job_closing_date = job_closing_date;
        this.job_code = job_code;
        this.job_employer = job_employer;
        this.job_link = job_link;
        this.job_title = job_title;
        this.status = status;
        this.updated_date = updated_date;
        this.jobClosingDate = jobClosingDate;
    }

    public String getJob_closing_date() {
        return job_closing_date;
    }

    public void setJob_closing_date(String job_closing_date) {
        this.job_closing_date = job_closing_date;
    }

    public String getJob_code() {
        return job_code;
    }

    public void setJob_code(String job_code) {
        this.job_code = job_code;
    }

    public String getJob_employer() {
        return job_employer;
    }

    public void setJob_employer(String job_employer) {
        this.job_employer = job_employer;
    }

    public String getJob_link() {
        return job_link;
    }

    public void setJob_link(String job_link) {
        this.job_link = job_link;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getJobClosingDate() {
        return jobClosingDate;
    }

    public void setJobClosingDate(String jobClosingDate) {
        this.jobClosingDate = jobClosingDate;
    }
}
