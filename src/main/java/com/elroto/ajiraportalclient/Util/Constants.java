/*
 * Gathers the app's shared constants: intent extra keys, preference file and key names, a database
 * path, notification channel and id values, and ad unit ids.
 */
package com.elroto.ajiraportalclient.Util;

/****
 * The Constants.
 * Most constants are Here.
 * AD_UNIT_ID is a Admob banner id.
 ***/

public class Constants {

    public static final String EMAIL_ACCOUNT = "support@mail.example";
    /**
     * Keys for the address and title extras that WebViwer reads from its intent.
     */
    public static final String WEBSITE_ADDRESS = "web_address";
    public static final String JOB_TITLE = "job_title";
    /**
     * Name of the private preferences file that Helper opens.
     */
    public static final String SHARE_NAME = "will_am_pro";
    public static final String DATABASE_REFERENCE = "categories";
    public static final String INFO = "Info";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String BODY = "body";
    public static final String CATEGORY = "category";
    public static final String SPLASH_SCREEN = "splash_screed";
public static final String AD_UNIT_ID_test= "ca-app-pub-3940256099942544/6300978111"; //Test

    public static final String AD_UNIT_ID= "YOUR_AD_UNIT_ID"; //Release
public static final String AD_UNIT_ID_INTERSTITIAL_test = "ca-app-pub-3940256099942544/1033173712"; //Test

    public static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";//Release
    /**
     * One fixed id for every notification FirebaseMessaging posts, so each new one replaces the
     * one before.
     */
    public static final int NOTIFICATION_ID = 9;
    public static final String TOPIC_NAME = "new_job_notification";
    public static final String TOPIC = "ajira_portal_topic";
    /**
     * Used both to create the channel and to build notifications, so the two stay on the same
     * channel.
     */
    public static final String NOTIFICATION_CHANNEL = "elroto";
    public static final String NOTIFICATION_NAME = "Ajira Notification";
}
