/*
 * Fills the category list pane: FragFilterList runs getCategoryListDetail, keeps the category rows
 * only when the answer's status is true, and binds them to Filter_Categoty_Adapt with the activity
 * as context.
 */
package com.app.rtc.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_Categoty_Adapt;
import com.app.rtc.model.Catgorydetail;
import com.app.rtc.model.CatgorydetailMainModel;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;

/**
 * Category pane of FragSideProductFilter: one checkbox per category, whose ticks the adapter
 * reports under "category".
 */
public class FragFilterCategory extends FragFilterList<CatgorydetailMainModel, Catgorydetail> {

    public FragFilterCategory() {
        super(R.layout.frag_filter_list);
    }

    @Override
    Call<CatgorydetailMainModel> listCall() {
        return APIClient.getService().getCategoryListDetail();
    }

    @Override
    List<Catgorydetail> listOf(CatgorydetailMainModel body) {
        // A null or false status gives null, and an empty list is treated the same way: the pane
        // shows "Record not available".
        return Boolean.TRUE.equals(body.getStatus()) ? body.getCatgorydetail() : null;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(List<Catgorydetail> list) {
        return new Filter_Categoty_Adapt(list, getActivity());
    }
}
