/*
 * Fills the city list pane: FragFilterList runs getFilterCity, keeps the city rows only under a
 * true status, and hands them to Filter_City_Adapt with the activity as context.
 */
package com.app.rtc.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_City_Adapt;
import com.app.rtc.model.FilterCityModel;
import com.app.rtc.model.Citydetail;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;

/**
 * City pane of FragSideProductFilter: one checkbox per city, whose ticks the adapter reports
 * under "city".
 */
public class FragFilterCity extends FragFilterList<FilterCityModel, Citydetail> {

    public FragFilterCity() {
        // Uses the shared list layout, whose recycler, progress bar and empty text FragFilterList
        // looks up.
        super(R.layout.frag_filter_list);
    }

    @Override
    Call<FilterCityModel> listCall() {
        return APIClient.getService().getFilterCity();
    }

    @Override
    List<Citydetail> listOf(FilterCityModel body) {
        return Boolean.TRUE.equals(body.getStatus()) ? body.getCitydetail() : null;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(List<Citydetail> list) {
        return new Filter_City_Adapt(list, getActivity());
    }
}
