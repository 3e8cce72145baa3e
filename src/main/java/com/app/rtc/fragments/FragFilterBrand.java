/*
 * Fills a brand list pane: FragFilterList runs getFilterBrand, takes the brand rows only from an
 * answer whose status is true, and binds them to Filter_Brand_Adapt with the activity as context.
 */
package com.app.rtc.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_Brand_Adapt;
import com.app.rtc.model.FilterBrandModel;
import com.app.rtc.model.Branddetail;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;

/**
 * Brand pane of FragSideProductFilter: one checkbox per brand, whose ticks the adapter reports
 * under "brand".
 */
public class FragFilterBrand extends FragFilterList<FilterBrandModel, Branddetail> {

    public FragFilterBrand() {
        super(R.layout.frag_filter_list);
    }

    @Override
    Call<FilterBrandModel> listCall() {
        return APIClient.getService().getFilterBrand();
    }

    @Override
    List<Branddetail> listOf(FilterBrandModel body) {
        // A null or false status returns null, which FragFilterList shows as "Record not
        // available".
        return Boolean.TRUE.equals(body.getStatus()) ? body.getBranddetail() : null;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(List<Branddetail> list) {
        return new Filter_Brand_Adapt(list, getActivity());
    }
}
