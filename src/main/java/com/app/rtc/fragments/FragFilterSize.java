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
import com.app.rtc.adapter.Filter_Size_Adapt;
import com.app.rtc.model.FilterSizeModel;
import com.app.rtc.model.SizeModel;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Size pane of FragSideProductFilter: one checkbox per size, whose ticks the adapter reports
 * under "size".
 */
public class FragFilterSize extends Fragment {

    RecyclerView size_recyclerView;
    ProgressBar size_progressBar;
    TextView size_noRecord;
    Filter_Size_Adapt filter_size_adapt;
    List<SizeModel> sizedetails;
    Call<FilterSizeModel> sizeCall;

    public FragFilterSize() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_size = inflater.inflate(R.layout.frag_filter_list, container, false);
        init(frag_size);
        getSizeList();
        return frag_size;
    }

    public void init(View view) {
        size_recyclerView = (RecyclerView) view.findViewById(R.id.filter_list_recycler);
        size_progressBar = (ProgressBar) view.findViewById(R.id.filter_list_progress);
        size_noRecord = (TextView) view.findViewById(R.id.filter_list_empty);
        size_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Loads the sizes from the server and binds them. The adapter gets the activity as its
     * context, because it casts it to FiltData: OurProductsAct hands each tick on to
     * FragSideProductFilter.
     */
    private void getSizeList() {
        size_progressBar.setVisibility(View.VISIBLE);
        sizeCall = APIClient.getService().getFilterSize();
        sizeCall.enqueue(new Callback<FilterSizeModel>() {
            @Override
            public void onResponse(Call<FilterSizeModel> call, Response<FilterSizeModel> response) {
                // The pane may have been replaced by another one while the list was loading.
                if (!isAdded() || getView() == null) {
                    return;
                }
                size_progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null
                        && Boolean.TRUE.equals(response.body().getStatus())
                        && response.body().getSizedetail() != null
                        && response.body().getSizedetail().size() > 0) {
                    sizedetails = response.body().getSizedetail();
                    filter_size_adapt = new Filter_Size_Adapt(sizedetails, getActivity());
                    size_recyclerView.setAdapter(filter_size_adapt);
                } else {
                    size_noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FilterSizeModel> call, Throwable t) {
                if (call.isCanceled() || !isAdded() || getView() == null) {
                    return;
                }
                size_progressBar.setVisibility(View.GONE);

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
        if (sizeCall != null) {
            sizeCall.cancel();
        }
        super.onDestroyView();
    }
}
