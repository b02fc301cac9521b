/*
 * Bundles small UI and preference helpers: toasts, flags kept in a private preferences file, an
 * icon lookup by category name, and badges on a bottom navigation bar. The preference methods work
 * only on an instance made with the Context constructor, since the no-argument one leaves the
 * preferences unset.
 */
package com.elroto.ajiraportalclient.Util;

import static com.elroto.ajiraportalclient.Util.Constants.SHARE_NAME;
import static com.elroto.ajiraportalclient.Util.Constants.SPLASH_SCREEN;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.elroto.ajiraportalclient.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class Helper {
    private SharedPreferences sharedPreferences;

    public Helper(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Suits only toast, iconSwitch and addBadgeAt; the preference methods would throw
     * NullPointerException on the null field.
     */
    public Helper() {}

    public void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores TOPIC_NAME under the TOPIC key. apply() changes the in-memory value at once and
     * writes to disk asynchronously.
     */
    public void setTopic() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constants.TOPIC, Constants.TOPIC_NAME);
        editor.apply();
    }


    /**
     * Sets the splash flag to true; getSPlashScreen reads this flag back.
     */
    public void setSplashScreen() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SPLASH_SCREEN, true);
        editor.apply();
    }


    /**
     * True when any string is stored under the given key, so getTopic(Constants.TOPIC) turns true
     * after setTopic runs.
     */
    public boolean getTopic(String topicName) {
        String topic = sharedPreferences.getString(topicName, null);
        return  topic == null?false:true;
    }


    /**
     * Defaults to false until setSplashScreen has run.
     */
    public boolean getSPlashScreen() {
        return sharedPreferences.getBoolean(SPLASH_SCREEN, false);
    }

    /**
     * Maps a category name to a drawable id by exact, case-sensitive match. For example, "Legal"
     * gives ic_legal, while "legal" falls through to ic_other. A null name throws
     * NullPointerException from the switch.
     */
    public int iconSwitch(String category) {
        Integer icon_id = 0;
        switch (category) {
            case "CEO and General Management":
                icon_id = R.drawable.ic_management;
                break;
            case "Accounting":
                icon_id = R.drawable.ic_accounting;
                break;
            case "Auditing":
                icon_id = R.drawable.ic_auditing;
                break;
            case "Education and Training":
                icon_id = R.drawable.ic_education;
                break;
            case "Banking and Financial Services":
                icon_id = R.drawable.ic_banking;
                break;
            case "Healthcare and Pharmaceutical":
                icon_id = R.drawable.ic_healthcare;
                break;
            case "HR & Administration":
                icon_id = R.drawable.ic_administration;
                break;
            case "Marketing,Media and Brand":
                icon_id = R.drawable.ic_market;
                break;
            case "Community and Social Devt":
                icon_id = R.drawable.ic_community;
                break;
            case "Project & Programme Mngmnt":
                icon_id = R.drawable.ic_project;
                break;
            case "Creative and Design":
                icon_id = R.drawable.ic_creative_design;
                break;
            case "Tourism and Travel":
                icon_id = R.drawable.ic_tourism;
                break;
            case "Security":
                icon_id = R.drawable.ic_security;
                break;
            case "Transport and Logistics":
                icon_id = R.drawable.ic_transport;
                break;
            case "Mining and Natural Resources":
                icon_id = R.drawable.ic_mining;
                break;
            case "Trades and Services":
                icon_id = R.drawable.ic_trades;
                break;
            case "IT and Telecoms":
                icon_id = R.drawable.ic_telecoms;
                break;
            case "Engineering and Construction":
                icon_id = R.drawable.ic_engineering;
                break;
            case "Manufacturing":
                icon_id = R.drawable.ic_factory;
                break;
            case "Legal":
                icon_id = R.drawable.ic_legal;
                break;
            case "Farming and Agribusiness":
                icon_id = R.drawable.ic_farming;
                break;
            case "Strategy and Consulting":
                icon_id = R.drawable.ic_strategy;
                break;
            case "Research,Science and Biotech":
                icon_id = R.drawable.ic_research;
                break;
            default:
                icon_id = R.drawable.ic_other;
        }
        return icon_id;
    }

    /**
     * Creates a badge showing number over the bottom navigation item at position, shifted by the
     * 28 and 2 gravity offsets and filled with the greed color, and returns it.
     */
    public Badge addBadgeAt(Context context, BottomNavigationViewEx bottomNavigationViewEx, int position, int number) {
        return new QBadgeView(context)
                .setBadgeNumber(number)
                .setGravityOffset(28, 2, true)
                .bindTarget(bottomNavigationViewEx.getBottomNavigationItemView(position))
                .setBadgeBackgroundColor(context.getResources().getColor(R.color.greed));
    }
}
