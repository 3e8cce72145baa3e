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
import com.app.rtc.adapter.Filter_Categoty_Adapt;
import com.app.rtc.model.Catgorydetail;
import com.app.rtc.model.CatgorydetailMainModel;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Category pane of FragSideProductFilter: one checkbox per category, whose ticks the adapter
 * reports under "category".
 */
public class FragFilterCategory extends Fragment {

    RecyclerView category_recyclerView;
    ProgressBar category_progressBar;
    TextView category_noRecord;
    Filter_Categoty_Adapt filter_category_adapt;
    List<Catgorydetail> catgorydetails;
    Call<CatgorydetailMainModel> categoryCall;

    public FragFilterCategory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_category = inflater.inflate(R.layout.frag_filter_list, container, false);
        init(frag_category);
        getCategoryList();
        return frag_category;
    }

    public void init(View view) {
        category_recyclerView = (RecyclerView) view.findViewById(R.id.filter_list_recycler);
        category_progressBar = (ProgressBar) view.findViewById(R.id.filter_list_progress);
        category_noRecord = (TextView) view.findViewById(R.id.filter_list_empty);
        category_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Loads the categories from the server and binds them. The adapter gets the activity as its
     * context, because it casts it to FiltData: OurProductsAct hands each tick on to
     * FragSideProductFilter.
     */
    private void getCategoryList() {
        category_progressBar.setVisibility(View.VISIBLE);
        categoryCall = APIClient.getService().getCategoryListDetail();
        categoryCall.enqueue(new Callback<CatgorydetailMainModel>() {
            @Override
            public void onResponse(Call<CatgorydetailMainModel> call, Response<CatgorydetailMainModel> response) {
                // The pane may have been replaced by another one while the list was loading.
                if (!isAdded() || getView() == null) {
                    return;
                }
                category_progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null
                        && Boolean.TRUE.equals(response.body().getStatus())
                        && response.body().getCatgorydetail() != null
                        && response.body().getCatgorydetail().size() > 0) {
                    catgorydetails = response.body().getCatgorydetail();
                    filter_category_adapt = new Filter_Categoty_Adapt(catgorydetails, getActivity());
                    category_recyclerView.setAdapter(filter_category_adapt);
                } else {
                    category_noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CatgorydetailMainModel> call, Throwable t) {
                if (call.isCanceled() || !isAdded() || getView() == null) {
                    return;
                }
                category_progressBar.setVisibility(View.GONE);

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
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        super.onDestroyView();
    }
}
