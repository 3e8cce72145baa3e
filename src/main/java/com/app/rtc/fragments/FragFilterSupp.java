package com.app.rtc.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_Supplier_Adapt;
import com.app.rtc.model.FilterSuppModel;
import com.app.rtc.model.Sellerdetail;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;

/**
 * Supplier pane of FragSideProductFilter: one checkbox per supplier, whose ticks the adapter
 * reports under "supp", and a search field that narrows the list by supplier name.
 */
public class FragFilterSupp extends FragFilterList<FilterSuppModel, Sellerdetail> {

    EditText supp_search;
    Filter_Supplier_Adapt filter_supplier_adapt;

    public FragFilterSupp() {
        super(R.layout.frag_filter_supp);
    }

    @Override
    public void init(View view) {
        super.init(view);
        supp_search = (EditText) view.findViewById(R.id.filter_supp_search);

        supp_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the list has arrived there is nothing to narrow; the text typed so far is
                // applied once it is bound.
                if (filter_supplier_adapt != null) {
                    filter_supplier_adapt.getFilter().filter(s.toString());
                }
            }
        });
    }

    @Override
    Call<FilterSuppModel> listCall() {
        return APIClient.getService().getFilterSupp();
    }

    @Override
    List<Sellerdetail> listOf(FilterSuppModel body) {
        return Boolean.TRUE.equals(body.getStatus()) ? body.getSellerdetail() : null;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(List<Sellerdetail> list) {
        filter_supplier_adapt = new Filter_Supplier_Adapt(list, getActivity());
        if (supp_search.getText().length() > 0) {
            filter_supplier_adapt.getFilter().filter(supp_search.getText().toString());
        }
        return filter_supplier_adapt;
    }
}
