package com.app.rtc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.rtc.R;

/**
 * The company's profile; the text is fixed in the layout.
 */
public class FragCompanyProfile extends Fragment {

    public FragCompanyProfile() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_profile, container, false);
    }
}
