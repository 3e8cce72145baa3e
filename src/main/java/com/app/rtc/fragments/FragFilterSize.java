/*
 * Fills the size list pane: FragFilterList runs getFilterSize, keeps the size rows only under a
 * true status, and hands them to Filter_Size_Adapt with the activity as context.
 */
package com.app.rtc.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_Size_Adapt;
import com.app.rtc.model.FilterSizeModel;
import com.app.rtc.model.SizeModel;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;

/**
 * Size pane of FragSideProductFilter: one checkbox per size, whose ticks the adapter reports
 * under "size".
 */
public class FragFilterSize extends FragFilterList<FilterSizeModel, SizeModel> {

    public FragFilterSize() {
        super(R.layout.frag_filter_list);
    }

    @Override
    Call<FilterSizeModel> listCall() {
        return APIClient.getService().getFilterSize();
    }

    @Override
    List<SizeModel> listOf(FilterSizeModel body) {
        // A null, false or missing list ends in "Record not available" rather than an empty
        // checkbox list.
        return Boolean.TRUE.equals(body.getStatus()) ? body.getSizedetail() : null;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(List<SizeModel> list) {
        return new Filter_Size_Adapt(list, getActivity());
    }
}
