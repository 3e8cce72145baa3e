/*
 * Collects three star ratings and a free-text description and posts them with the party code and
 * phone number that LoginAct stored. onCreateView binds the views and wires the submit button to
 * feedbackDetails_API. That method reads the stored values at each tap, shows the progress bar
 * while the request runs and reports the outcome in a dialog. A true status titles the dialog
 * Success!! and a false one Failed, both with the server's message; a missing body or network
 * failure shows the network-error dialog instead.
 */
package com.app.rtc.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.model.CommonUsedModel;
import com.app.rtc.retrofitAPI.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Rates calling, dispatch and overall service and sends them with a description for the stored
 * party.
 */
public class FragFeedback extends Fragment {

    RatingBar rb_calling, rb_dispatch, rb_overall;
    EditText et_description;
    Button btn_submit_feedback;
    ProgressBar feedback_progressBar;

    public FragFeedback() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_feedback = inflater.inflate(R.layout.fragment_feedback, container, false);

        rb_calling = (RatingBar) frag_feedback.findViewById(R.id.rb_calling);
        rb_dispatch = (RatingBar) frag_feedback.findViewById(R.id.rb_dispatch);
        rb_overall = (RatingBar) frag_feedback.findViewById(R.id.rb_overall);
        et_description = (EditText) frag_feedback.findViewById(R.id.et_description);
        btn_submit_feedback = (Button) frag_feedback.findViewById(R.id.btn_submit_feedback);
        feedback_progressBar = (ProgressBar) frag_feedback.findViewById(R.id.feedback_progressBar);

        btn_submit_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackDetails_API();
            }
        });

        return frag_feedback;
    }

    /**
     * Nothing is checked before sending: an empty description goes as an empty string and every
     * rating bar is sent as it stands.
     */
    public void feedbackDetails_API() {
        // Read at each submit from what LoginAct saved after verification.
        String partyCode = AppPrefrences.getInstance(getActivity()).getDataFromPrefs("party_code");
        String mobileNo = AppPrefrences.getInstance(getActivity()).getDataFromPrefs("phone_number");

        feedback_progressBar.setVisibility(View.VISIBLE);
        // Each float rating is sent as its String.valueOf text: 4 stars gives "4.0", three and a
        // half gives "3.5", and a bar at zero gives "0.0".
        Call<CommonUsedModel> call = APIClient.getService().postFeedBaackDetails(partyCode, mobileNo,
                String.valueOf(rb_calling.getRating()),
                String.valueOf(rb_dispatch.getRating()),
                String.valueOf(rb_overall.getRating()),
                et_description.getText().toString().trim());
        call.enqueue(new Callback<CommonUsedModel>() {
            @Override
            public void onResponse(Call<CommonUsedModel> call, Response<CommonUsedModel> response) {
                // A non-2xx answer has no body in Retrofit. Routing it to onFailure hides the
                // progress bar and shows the network dialog.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                feedback_progressBar.setVisibility(View.GONE);
                boolean status = response.body().getStatus();
                String message = response.body().getMessage();

                // getActivity gives the host activity as the dialog's context. The fields and
                // ratings are left as entered after the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(status ? "Success!!" : "Failed");
                builder.setMessage(message);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onFailure(Call<CommonUsedModel> call, Throwable t) {
                feedback_progressBar.setVisibility(View.GONE);
                // Same network-error dialog as the login screen, built from the shared string
                // resources.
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
