package com.app.rtc.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.app.rtc.R;

/**
 * Price pane of FragSideProductFilter. The min and max fields are handed to the parent filter as
 * the user types, as pri_min_data and pric_max_data; an empty field is sent as no limit (null).
 */
public class FragFilterPrice extends Fragment {

    EditText price_min, price_max;

    public FragFilterPrice() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_price = inflater.inflate(R.layout.frag_filter_price, container, false);
        init(frag_price);
        return frag_price;
    }

    public void init(View view) {
        price_min = (EditText) view.findViewById(R.id.filter_price_min);
        price_max = (EditText) view.findViewById(R.id.filter_price_max);

        // The pane is created anew each time the price button is pressed, so the range already
        // given to the parent is shown again before the watchers are attached.
        price_min.setText(getFilter().pri_min_data);
        price_max.setText(getFilter().pric_max_data);

        price_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getFilter().pri_min_data = priceValue(s);
            }
        });

        price_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getFilter().pric_max_data = priceValue(s);
            }
        });
    }

    /**
     * The filter this pane sits in; it keeps the range that Apply sends.
     */
    private FragSideProductFilter getFilter() {
        return (FragSideProductFilter) getParentFragment();
    }

    /**
     * The typed price without surrounding spaces; an empty field gives null, which Apply sends as
     * an absent limit like any filter that was never chosen.
     */
    private String priceValue(Editable s) {
        String value = s.toString().trim();
        return value.length() == 0 ? null : value;
    }
}
