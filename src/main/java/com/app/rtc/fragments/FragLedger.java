/*
 * Loads the ledger for the party code LoginAct stored and lists it through LedgerAdapter.
 * onCreateView binds the views, reads the party code and starts ledgerDetails_API at once, so the
 * request runs each time the view is created. A true status installs a vertical list, with the
 * whole answer handed to the adapter. A false status shows a Record not available dialog, and a
 * missing body or network failure shows the network-error dialog.
 */
package com.app.rtc.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.LedgerAdapter;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.model.LedgerMainModel;
import com.app.rtc.retrofitAPI.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The stored party's ledger over all dates, one row per entry through LedgerAdapter.
 */
public class FragLedger extends Fragment {

    RecyclerView ledger_recyclerView;
    ProgressBar ledger_progressBar;
    /**
     * Read from AppPrefrences in onCreateView; it is the party code LoginAct saved after
     * verification.
     */
    String partyCode;

    public FragLedger() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_ledger = inflater.inflate(R.layout.fragment_ledger, container, false);

        ledger_recyclerView = (RecyclerView) frag_ledger.findViewById(R.id.ledger_recyclerView);
        ledger_progressBar = (ProgressBar) frag_ledger.findViewById(R.id.ledger_progressBar);

        partyCode = AppPrefrences.getInstance(getActivity()).getDataFromPrefs("party_code");
        ledgerDetails_API(partyCode);

        return frag_ledger;
    }

    /**
     * 01-02-1800 to 01-02-3000 spans every record, as the unfiltered sales report asks.
     */
    public void ledgerDetails_API(String partyCode) {
        ledger_progressBar.setVisibility(View.VISIBLE);
        // The same fixed range is sent on every load; only the party code changes.
        Call<LedgerMainModel> call = APIClient.getService().postLegerDetails(partyCode, "01-02-1800", "01-02-3000");
        call.enqueue(new Callback<LedgerMainModel>() {
            @Override
            public void onResponse(Call<LedgerMainModel> call, Response<LedgerMainModel> response) {
                // Retrofit gives a null body for non-2xx answers. onFailure then hides the
                // progress bar and shows the network dialog.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                ledger_progressBar.setVisibility(View.GONE);
                boolean status = response.body().getStatus();
                if (status) {
                    // The layout manager is set only on success, just before the adapter, which is
                    // all RecyclerView needs to lay out rows.
                    ledger_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // The adapter gets the whole answer model, not a list, and draws the rows from
                    // it.
                    LedgerAdapter adapter = new LedgerAdapter(getActivity(), response.body());
                    ledger_recyclerView.setAdapter(adapter);
                } else {
                    // A false status is shown as no records, whatever the server's message, which
                    // this branch never reads.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Failed");
                    builder.setMessage("Record not available");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<LedgerMainModel> call, Throwable t) {
                // Network failures and bodiless answers end here with the shared network-error
                // title, text and icon.
                ledger_progressBar.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.network_title_msg));
                builder.setMessage(getResources().getString(R.string.network_error_msg));
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setIcon(R.drawable.networl_error);
                alertDialog.show();
            }
        });
    }
}
