package com.app.rtc.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_Brand_Adapt;
import com.app.rtc.model.Branddetail;
import com.app.rtc.model.FilterBrandModel;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Brand pane of FragSideProductFilter: one checkbox per brand, whose ticks the adapter reports
 * under "brand".
 */
public class FragFilterBrand extends Fragment {

    RecyclerView brand_recyclerView;
    ProgressBar brand_progressBar;
    TextView brand_noRecord;
    Filter_Brand_Adapt filter_brand_adapt;
    List<Branddetail> branddetails;
    Call<FilterBrandModel> brandCall;

    public FragFilterBrand() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_brand = inflater.inflate(R.layout.frag_filter_list, container, false);
        init(frag_brand);
        getBrandList();
        return frag_brand;
    }

    public void init(View view) {
        brand_recyclerView = (RecyclerView) view.findViewById(R.id.filter_list_recycler);
        brand_progressBar = (ProgressBar) view.findViewById(R.id.filter_list_progress);
        brand_noRecord = (TextView) view.findViewById(R.id.filter_list_empty);
        brand_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Loads the brands from the server and binds them. The adapter gets the activity as its
     * context, because it casts it to FiltData: OurProductsAct hands each tick on to
     * FragSideProductFilter.
     */
    private void getBrandList() {
        brand_progressBar.setVisibility(View.VISIBLE);
        brandCall = APIClient.getService().getFilterBrand();
        brandCall.enqueue(new Callback<FilterBrandModel>() {
            @Override
            public void onResponse(Call<FilterBrandModel> call, Response<FilterBrandModel> response) {
                // The pane may have been replaced by another one while the list was loading.
                if (!isAdded() || getView() == null) {
                    return;
                }
                brand_progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null
                        && Boolean.TRUE.equals(response.body().getStatus())
                        && response.body().getBranddetail() != null
                        && response.body().getBranddetail().size() > 0) {
                    branddetails = response.body().getBranddetail();
                    filter_brand_adapt = new Filter_Brand_Adapt(branddetails, getActivity());
                    brand_recyclerView.setAdapter(filter_brand_adapt);
                } else {
                    brand_noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FilterBrandModel> call, Throwable t) {
                if (call.isCanceled() || !isAdded() || getView() == null) {
                    return;
                }
                brand_progressBar.setVisibility(View.GONE);

                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle("Alert!!");
                dialog.setMessage("Network Error");
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // A pane left before its list arrived stops waiting for it.
        if (brandCall != null) {
            brandCall.cancel();
        }
        super.onDestroyView();
    }
}
