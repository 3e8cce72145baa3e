/*
 * Inflates the profile layout, finds its six text views and fills each from the shared preference
 * store under a fixed key. The screen shows whatever party details were saved before the view was
 * built, and nothing is fetched from the server here.
 */
package com.app.rtc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;

/**
 * Shows the party stored at login (or chosen by an admin in SuperAdminAct).
 */
public class FragMyProfile extends Fragment {

    /**
     * Package-private and set only in onCreateView, so they point at the current view and are
     * unusable before it runs.
     */
    TextView tv_party_name, tv_party_code, tv_phone_number, tv_email, tv_gst_no, tv_address;

    public FragMyProfile() {
        // Required empty public constructor
    }

    /**
     * Reads the preferences once, when the view is created; a value saved afterwards appears only
     * when the fragment builds its view again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View my_profile = inflater.inflate(R.layout.fragment_my_profile, container, false);

        tv_party_name = (TextView) my_profile.findViewById(R.id.tv_party_name);
        tv_party_code = (TextView) my_profile.findViewById(R.id.tv_party_code);
        tv_phone_number = (TextView) my_profile.findViewById(R.id.tv_phone_number);
        tv_email = (TextView) my_profile.findViewById(R.id.tv_email);
        tv_gst_no = (TextView) my_profile.findViewById(R.id.tv_gst_no);
        tv_address = (TextView) my_profile.findViewById(R.id.tv_address);

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached; each key must be the exact string the login step saved under, such as
        // party_name and party_code.
        tv_party_name.setText(AppPrefrences.getInstance(getActivity()).getDataFromPrefs("party_name"));
        tv_party_code.setText(AppPrefrences.getInstance(getActivity()).getDataFromPrefs("party_code"));
        tv_phone_number.setText(AppPrefrences.getInstance(getActivity()).getDataFromPrefs("phone_number"));
        tv_email.setText(AppPrefrences.getInstance(getActivity()).getDataFromPrefs("email"));
        tv_gst_no.setText(AppPrefrences.getInstance(getActivity()).getDataFromPrefs("gst_no"));
        tv_address.setText(AppPrefrences.getInstance(getActivity()).getDataFromPrefs("address"));

        return my_profile;
    }
}
