/*
 * Supplies ViewPager slides, each pairing a fixed drawable with a title and HTML-formatted text
 * from two string arrays. The page count comes from titles, and the same position indexes the
 * drawables, titles and contents, so those arrays must be at least as long as titles.
 */
package com.elroto.ajiraportalclient.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.elroto.ajiraportalclient.R;

public class SplashAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;

    private int[] slide_images = {
        R.drawable.easy_to_use,
        R.drawable.stay_updated,
        R.drawable.rate_app
    };

    private String[] titles;
    private String[] contents;

    public SplashAdapter(Context context) {
        this.context = context;

        this.titles = context.getResources().getStringArray(R.array.splash_titles);
        this.contents = context.getResources().getStringArray(R.array.splash_contents);
    }
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison
        // suffices.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.slide_layout, container, false);
        ImageView slideImageView = view.findViewById(R.id.slide_image_view);
        TextView slideTitleTextView = view.findViewById(R.id.txt_splash_head);
        TextView slideContentTextView = view.findViewById(R.id.txt_splash_content);

        // set images, title and contents
        slideImageView.setImageResource(slide_images[position]);
        slideTitleTextView.setText(titles[position]);
        slideContentTextView.setText(Html.fromHtml(contents[position]));

        // PagerAdapter requires instantiateItem to add the page itself, hence attachToRoot false
        // above.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes slide_layout's root is a RelativeLayout; any other root throws
        // ClassCastException.
        container.removeView((RelativeLayout) object);

    }

}
