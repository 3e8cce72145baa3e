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
import com.app.rtc.adapter.Filter_City_Adapt;
import com.app.rtc.model.Citydetail;
import com.app.rtc.model.FilterCityModel;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * City pane of FragSideProductFilter: one checkbox per city, whose ticks the adapter reports
 * under "city".
 */
public class FragFilterCity extends Fragment {

    RecyclerView city_recyclerView;
    ProgressBar city_progressBar;
    TextView city_noRecord;
    Filter_City_Adapt filter_city_adapt;
    List<Citydetail> citydetails;
    Call<FilterCityModel> cityCall;

    public FragFilterCity() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_city = inflater.inflate(R.layout.frag_filter_list, container, false);
        init(frag_city);
        getCityList();
        return frag_city;
    }

    public void init(View view) {
        city_recyclerView = (RecyclerView) view.findViewById(R.id.filter_list_recycler);
        city_progressBar = (ProgressBar) view.findViewById(R.id.filter_list_progress);
        city_noRecord = (TextView) view.findViewById(R.id.filter_list_empty);
        city_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Loads the cities from the server and binds them. The adapter gets the activity as its
     * context, because it casts it to FiltData: OurProductsAct hands each tick on to
     * FragSideProductFilter.
     */
    private void getCityList() {
        city_progressBar.setVisibility(View.VISIBLE);
        cityCall = APIClient.getService().getFilterCity();
        cityCall.enqueue(new Callback<FilterCityModel>() {
            @Override
            public void onResponse(Call<FilterCityModel> call, Response<FilterCityModel> response) {
                // The pane may have been replaced by another one while the list was loading.
                if (!isAdded() || getView() == null) {
                    return;
                }
                city_progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null
                        && Boolean.TRUE.equals(response.body().getStatus())
                        && response.body().getCitydetail() != null
                        && response.body().getCitydetail().size() > 0) {
                    citydetails = response.body().getCitydetail();
                    filter_city_adapt = new Filter_City_Adapt(citydetails, getActivity());
                    city_recyclerView.setAdapter(filter_city_adapt);
                } else {
                    city_noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FilterCityModel> call, Throwable t) {
                if (call.isCanceled() || !isAdded() || getView() == null) {
                    return;
                }
                city_progressBar.setVisibility(View.GONE);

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
        if (cityCall != null) {
            cityCall.cancel();
        }
        super.onDestroyView();
    }
}
