package com.app.rtc.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.Filter_Supplier_Adapt;
import com.app.rtc.model.FilterSuppModel;
import com.app.rtc.model.Sellerdetail;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Supplier pane of FragSideProductFilter: one checkbox per supplier, whose ticks the adapter
 * reports under "supp", and a search field that narrows the list by supplier name.
 */
public class FragFilterSupp extends Fragment {

    RecyclerView supp_recyclerView;
    ProgressBar supp_progressBar;
    TextView supp_noRecord;
    EditText supp_search;
    Filter_Supplier_Adapt filter_supplier_adapt;
    List<Sellerdetail> sellerdetails;
    Call<FilterSuppModel> suppCall;

    public FragFilterSupp() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_supp = inflater.inflate(R.layout.frag_filter_supp, container, false);
        init(frag_supp);
        getSupplierList();
        return frag_supp;
    }

    public void init(View view) {
        supp_recyclerView = (RecyclerView) view.findViewById(R.id.filter_list_recycler);
        supp_progressBar = (ProgressBar) view.findViewById(R.id.filter_list_progress);
        supp_noRecord = (TextView) view.findViewById(R.id.filter_list_empty);
        supp_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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

    /**
     * Loads the suppliers from the server and binds them. The adapter gets the activity as its
     * context, because it casts it to FiltData: OurProductsAct hands each tick on to
     * FragSideProductFilter.
     */
    private void getSupplierList() {
        supp_progressBar.setVisibility(View.VISIBLE);
        suppCall = APIClient.getService().getFilterSupp();
        suppCall.enqueue(new Callback<FilterSuppModel>() {
            @Override
            public void onResponse(Call<FilterSuppModel> call, Response<FilterSuppModel> response) {
                // The pane may have been replaced by another one while the list was loading.
                if (!isAdded() || getView() == null) {
                    return;
                }
                supp_progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null
                        && Boolean.TRUE.equals(response.body().getStatus())
                        && response.body().getSellerdetail() != null
                        && response.body().getSellerdetail().size() > 0) {
                    sellerdetails = response.body().getSellerdetail();
                    filter_supplier_adapt = new Filter_Supplier_Adapt(sellerdetails, getActivity());
                    supp_recyclerView.setAdapter(filter_supplier_adapt);
                    if (supp_search.getText().length() > 0) {
                        filter_supplier_adapt.getFilter().filter(supp_search.getText().toString());
                    }
                } else {
                    supp_noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FilterSuppModel> call, Throwable t) {
                if (call.isCanceled() || !isAdded() || getView() == null) {
                    return;
                }
                supp_progressBar.setVisibility(View.GONE);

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
        if (suppCall != null) {
            suppCall.cancel();
        }
        super.onDestroyView();
    }
}
