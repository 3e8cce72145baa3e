/*
 * Shows one party's sales report with a totals row and lets the user narrow it by a date range.
 * onCreateView binds the views, wires the click handlers, reads the party code from preferences
 * and calls salesReportDetails_API with empty dates, which requests a very wide range. A bottom
 * sheet holds the from and to date fields; both share one DatePickerDialog listener and one
 * Calendar, and date_update records which field the picked date goes into. Apply resends the
 * request with the two field texts and collapses the sheet. A successful reply fills the
 * RecyclerView through SaleAdapter and the totals row through total().
 */
package com.app.rtc.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.SaleAdapter;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.model.SaleReportMainModel;
import com.app.rtc.retrofitAPI.APIClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragSalesReport extends Fragment {
    private OnFragmentInteractionListener mListener;

    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    /**
     * Shared by both date pickers, so each dialog opens at the last date picked in either field
     * rather than at the tapped field's own value.
     */
    final Calendar myCalendar = Calendar.getInstance();
    TextView from_date, to_date, filter_sales;
    TextView date_update, totCas, totPcs, totAmt, totDis, totOtherChar, totNetAmt, totBal;
    RecyclerView sr_recyclerView;
    Button apply_filter, back_sal, cancel_filter;
    CheckBox checkBox;
    /**
     * True while the filter sheet is open; set by toggleBottomSheet and cleared on
     * expand-toggle-off, apply and cancel.
     */
    Boolean isPopup = false;
    String myFormat = "dd/MM/yyyy";
    /**
     * Labels use a two-digit day and month and a four-digit year. Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    String partyCode;
    LinearLayout sales_report_total;
    ProgressBar sales_ProgtressBar;
    SaleReportMainModel saleReportMainModel;

    public FragSalesReport() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_sales = inflater.inflate(R.layout.fragment_sales_report, container, false);
        init(frag_sales);
        listener(frag_sales);

        // Must run after init, because layoutBottomSheet is assigned there.
        // BottomSheetBehavior.from throws if that view has no BottomSheetBehavior in its layout
        // params.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        partyCode = AppPrefrences.getInstance(getActivity()).getDataFromPrefs("party_code");
        // Both dates empty makes salesReportDetails_API substitute its fixed wide bounds, so the
        // first load asks for the widest range.
        salesReportDetails_API(partyCode, "", "");

        return frag_sales;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only looks views up. It must run before listener, toggleBottomSheet and the API call, which
     * all use these fields.
     */
    public void init(View view) {
        from_date = (TextView) view.findViewById(R.id.from_date);
        to_date = (TextView) view.findViewById(R.id.to_date);
        filter_sales = (TextView) view.findViewById(R.id.filter_sales);
        apply_filter = view.findViewById(R.id.apply_filter);
        cancel_filter = view.findViewById(R.id.cancle_filter);
        layoutBottomSheet = (LinearLayout) view.findViewById(R.id.bottom_sheet);
        sales_report_total = (LinearLayout) view.findViewById(R.id.sales_report_total);
        sales_ProgtressBar = (ProgressBar) view.findViewById(R.id.sales_progressBar);

        totCas = (TextView) view.findViewById(R.id.total_cases);
        totPcs = (TextView) view.findViewById(R.id.total_pcs);
        totAmt = (TextView) view.findViewById(R.id.tota_amt);
        totDis = (TextView) view.findViewById(R.id.total_disc);
        totOtherChar = (TextView) view.findViewById(R.id.total_other_char);
        totNetAmt = (TextView) view.findViewById(R.id.total_net_amt);
        totBal = (TextView) view.findViewById(R.id.total_bal);

        sr_recyclerView = (RecyclerView) view.findViewById(R.id.SR_recyclerView);

    }

    public void listener(View view) {
        view.findViewById(R.id.from_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                // Here view is the clicked field, and findViewById on a view also matches the view
                // itself, so date_update becomes this field. It is set before the user can pick a
                // date, so onDateSet writes to the right label.
                date_update = view.findViewById(R.id.from_date);

            }
        });

        view.findViewById(R.id.to_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                // Same as the from-date handler, so whichever field was tapped last receives the
                // next picked date.
                date_update = view.findViewById(R.id.to_date);
            }
        });

        view.findViewById(R.id.filter_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap, whether it opens or closes the sheet, resets the to-date label to
                // today and leaves the from-date label as it was.
                String datef = sdf.format(new Date());
                to_date.setText("  " + datef);
                toggleBottomSheet();
            }
        });


        view.findViewById(R.id.apply_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filt_fdate, filt_ldate;

                // Labels carry two leading spaces added by updateLabel, and trim removes them. If
                // only one field is empty, salesReportDetails_API takes its else branch and sends
                // that empty string as the bound.
                filt_fdate = from_date.getText().toString().trim();
                filt_ldate = to_date.getText().toString().trim();

                salesReportDetails_API(partyCode, filt_fdate, filt_ldate);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                isPopup = false;
            }
        });


        view.findViewById(R.id.cancle_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                isPopup = false;
            }
        });

    }

    /**
     * Writes the picked date into myCalendar, then formats it into whichever TextView date_update
     * points at. With no field tapped yet, date_update is null.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(date_update);
        }
    };

    /**
     * The parameter shadows the field of the same name. The two-space prefix matches the label
     * spacing and is trimmed off again on apply.
     */
    private void updateLabel(TextView date_update) {
        date_update.setText("  " + sdf.format(myCalendar.getTime()));
    }


    /**
     * Expands the sheet from any state other than expanded, otherwise collapses it, so isPopup
     * ends true only when it expanded.
     */
    public void toggleBottomSheet() {
        isPopup = true;
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            isPopup = false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public void salesReportDetails_API(String partyCode, String fromdate, String todate) {
        Call<SaleReportMainModel> call;
        // Empty strings for both bounds mean no filter. They are replaced by a fixed very early
        // and very late date, so the server still receives a concrete range.
        if (fromdate.equals("") && todate.equals("")) {
            sales_ProgtressBar.setVisibility(View.VISIBLE);
            call = APIClient.getService().postSalesReportDetails(partyCode, "01-02-1800", "01-02-3000");
        } else {
            sales_ProgtressBar.setVisibility(View.VISIBLE);
            call = APIClient.getService().postSalesReportDetails(partyCode, fromdate, todate);
        }
        // On Android, Retrofit delivers onResponse and onFailure on the main thread, so the
        // callbacks can touch views directly.
        call.enqueue(new Callback<SaleReportMainModel>() {
            @Override
            public void onResponse(Call<SaleReportMainModel> call, Response<SaleReportMainModel> response) {
                // A reply with no body (an HTTP error) is handled as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The server's own status flag, not the HTTP code, decides between filling the
                // list and showing the 'Record not available' dialog.
                boolean status = response.body().getStatus();
                String message = response.body().getMessage();
                if (status) {
                    // Kept in the field because total() reads it rather than taking a parameter.
                    saleReportMainModel = response.body();
                    total();

                    // A fresh layout manager and adapter are set on every successful call, so a
                    // filtered reply fully replaces the earlier list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    sr_recyclerView.setLayoutManager(linearLayoutManager);
                    SaleAdapter adapter = new SaleAdapter(getActivity(), saleReportMainModel);
                    sr_recyclerView.setAdapter(adapter);
                    sales_ProgtressBar.setVisibility(View.GONE);


                } else {
                    sales_ProgtressBar.setVisibility(View.GONE);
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
            public void onFailure(Call<SaleReportMainModel> call, Throwable t) {
                // Reached for transport errors and, through the explicit call in onResponse, for
                // replies without a body. Both cases show the same network error dialog.
                sales_ProgtressBar.setVisibility(View.GONE);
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
                alertDialog.setIcon(R.drawable.networl_error); // you can also set a android default icon
                alertDialog.show();
            }
        });

    }

    /**
     * Walks getSalesDetails row by row, parsing each string column and adding it to a running sum.
     * The labels are rewritten inside the loop, so they end up showing the totals after the last
     * row. With an empty list no label is written, and totals from an earlier reply stay on
     * screen.
     */
    private void total() {
        double sumofAmount = 0;
        int sumofCases = 0;
        int sumofPcs = 0;
        float sumofDisc = 0;
        int sumofOtherCha = 0;
        double sumofNetAmt = 0;
        // A column value that is not a valid number makes Double.valueOf, Integer.parseInt or
        // Float.valueOf throw NumberFormatException out of onResponse.
        for (int i = 0; i < saleReportMainModel.getSalesDetails().size(); i++) {
            Double amt = Double.valueOf(saleReportMainModel.getSalesDetails().get(i).getAMOUNT());
            int cases = Integer.parseInt(saleReportMainModel.getSalesDetails().get(i).getCASES());
            Double pcs = Double.valueOf(saleReportMainModel.getSalesDetails().get(i).getTOTALQTY());
            float avgDisc = Float.valueOf(saleReportMainModel.getSalesDetails().get(i).getDISCOUNT());
            Double othCha = Double.valueOf(saleReportMainModel.getSalesDetails().get(i).getPF());
            Double netAmt = Double.valueOf(saleReportMainModel.getSalesDetails().get(i).getNetAmount());
            Double net_amt = Double.valueOf(saleReportMainModel.getSalesDetails().get(i).getAMOUNT());
            Double balance = Double.valueOf(saleReportMainModel.getSalesDetails().get(i).getBALANCE());

            sumofAmount += amt;
            sumofCases += cases;
            // pcs is a double but sumofPcs is an int, so the compound assignment casts each
            // running sum back to int.
            sumofPcs += pcs;
            sumofDisc += avgDisc;
            sumofOtherCha += othCha;
            sumofNetAmt += netAmt;

            totCas.setText("" + sumofCases);
            totPcs.setText("" + sumofPcs);
            totAmt.setText("" + sumofAmount);
            totDis.setText("" + sumofDisc);
            totNetAmt.setText(""+sumofNetAmt );
            totOtherChar.setText("" + sumofOtherCha);
            // balance is not summed; after the loop this label holds only the last row's BALANCE
            // value.
            totBal.setText("" + balance);
        }

    }


}
