/*
 * Inflates the about layout and fills its one text view with the about_text string, formatted with
 * the support email address from Constants.
 */
package com.elroto.ajiraportalclient.Controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elroto.ajiraportalclient.R;
import com.elroto.ajiraportalclient.Util.Constants;

/**
 * The app's name, what it does and the support address.
 */
public class FragmentAbout extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here too would give the view two parents.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        TextView txtAbout = view.findViewById(R.id.txt_about);
        txtAbout.setText(getString(R.string.about_text, Constants.EMAIL_ACCOUNT));
        return view;
    }
}
