/*
 * Shows a sales report as table rows, one per sales detail record in the given model, with
 * alternating background colours. Each row's voucher number is underlined and tappable. A tap pads
 * that number to five digits, shows a blocking progress dialog, and asks the server for a PDF path
 * using the record's serial number and the padded voucher number. The returned path opens in
 * whatever app handles it. The progress dialog, service and padded number are adapter fields
 * shared by every row, so each tap overwrites the previous ones.
 */
package com.app.rtc.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.interfac.API_Interface;
import com.app.rtc.model.PdfPathMainModel;
import com.app.rtc.model.SaleReportMainModel;
import com.app.rtc.model.SalesDetail;
import com.app.rtc.retrofitAPI.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.RV_ViewHolder_SR> {

    Context context;
    /**
     * Every bind and the item count read the record list from this model, fetching the record by
     * position for each field.
     */
    SaleReportMainModel saleReportMainModel;
    API_Interface api_interface;
    ProgressDialog pd;
    /**
     * Reset and recomputed on each tap; the callback reads it later for the not-found message, so
     * a second tap before the first reply changes what that message shows.
     */
    String newVchno;
    Paint paint;

    public SaleAdapter(Context context, SaleReportMainModel saleReportMainModel) {
        this.saleReportMainModel = saleReportMainModel;
        this.context = context;
    }

    @Override
    public RV_ViewHolder_SR onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating recycler item view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_report_layout, parent, false);
        return new RV_ViewHolder_SR(view);
    }

    @Override
    public void onBindViewHolder(RV_ViewHolder_SR holder, final int position) {
        // Position 0 is white, 1 takes bg_color, 2 is white again. Both branches set a colour
        // because recycled rows keep their old background.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        holder.tv_bill_no.setText(saleReportMainModel.getSalesDetails().get(position).getVCHNO());
        holder.tv_book.setText(saleReportMainModel.getSalesDetails().get(position).getBook());
        holder.tv_date.setText(saleReportMainModel.getSalesDetails().get(position).getBILLDATE());
        holder.tv_party_name.setText(saleReportMainModel.getSalesDetails().get(position).getREMARK());
        holder.tv_transport.setText(saleReportMainModel.getSalesDetails().get(position).getTRANSPORT());
        holder.tv_bilty.setText(saleReportMainModel.getSalesDetails().get(position).getLRNO());
        holder.tv_cases.setText(saleReportMainModel.getSalesDetails().get(position).getCASES());
        holder.tv_pcs.setText(saleReportMainModel.getSalesDetails().get(position).getTOTALQTY());
        holder.tv_amount.setText(saleReportMainModel.getSalesDetails().get(position).getAMOUNT());
        holder.tv_disc.setText(saleReportMainModel.getSalesDetails().get(position).getDISCOUNT());
        holder.tv_other_charges.setText(saleReportMainModel.getSalesDetails().get(position).getPF());
        holder.tv_net_amount.setText(saleReportMainModel.getSalesDetails().get(position).getNetAmount());
        holder.tv_receipt.setText(saleReportMainModel.getSalesDetails().get(position).getReciept());
        holder.tv_balance.setText(saleReportMainModel.getSalesDetails().get(position).getBALANCE());
        holder.tv_courier_name.setText(saleReportMainModel.getSalesDetails().get(position).getCOURIERNAME());
        holder.tv_courier_number.setText(saleReportMainModel.getSalesDetails().get(position).getCOURIERNO());
        holder.tv_courier_date.setText(saleReportMainModel.getSalesDetails().get(position).getCOURIERDATE());
        // OR-ing keeps the existing paint flags and adds underline; repeated binds leave the flag
        // set just once.
        holder.tv_bill_no.setPaintFlags(holder.tv_bill_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The position is captured at bind time, so a tap reads the record that was at that index
        // when the row was last bound.
        holder.tv_bill_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newVchno = null;
                String vch_no = saleReportMainModel.getSalesDetails().get(position).getVCHNO();
                String slno = saleReportMainModel.getSalesDetails().get(position).getSlno();
                // Left-pads the voucher number to five digits, e.g. "42" becomes "00042" and
                // "1234" becomes "01234". A value of five characters or more is sent as it is; an
                // empty one leaves newVchno null and null is sent to the server.
                if (vch_no.length() == 1) {
                    newVchno = "0000" + vch_no;
                } else if (vch_no.length() == 2) {
                    newVchno = "000" + vch_no;
                } else if (vch_no.length() == 3) {
                    newVchno = "00" + vch_no;
                } else if (vch_no.length() == 4) {
                    newVchno = "0" + vch_no;
                } else if (vch_no.length() >= 5) {
                    newVchno = vch_no;
                }


                api_interface = APIClient.getService();
                // A new dialog is made per tap; being non-cancelable, it blocks the screen until
                // onResponse or onFailure dismisses it.
                pd = new ProgressDialog(context);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();
                // The serial number is sent as it is; only the voucher number is padded.
                Call<PdfPathMainModel> call = api_interface.getPdfPath(slno, newVchno);
                call.enqueue(new Callback<PdfPathMainModel>() {
                    @Override
                    public void onResponse(Call<PdfPathMainModel> call, Response<PdfPathMainModel> response) {
                        // An error reply has no body and is handled as a failed call, which
                        // dismisses the dialog.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Boolean status = response.body().getStatus();
                        response.body().getMessage();
                        // Dismissed before branching so that both outcomes close it.
                        pd.dismiss();
                        if (status) {
                            // ACTION_VIEW with the parsed path lets any app that handles that URI
                            // show the PDF. NO_HISTORY keeps that screen out of the back stack
                            // once the user leaves it.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getPdfpath()));
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(i);
                        } else {
                            // E.g. a serial number "7" with voucher "00042" shows "7_00042.pdf not
                            // Found".
                            Toast.makeText(context, slno + "_" + newVchno + ".pdf not Found", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<PdfPathMainModel> call, Throwable t) {
                        // For an HttpException passed on from onResponse, Retrofit's message holds
                        // the HTTP status code and reason, e.g. "HTTP 404 Not Found".
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // Count and bind read the same list, so they agree as long as the model's list is not
        // changed between calls.
        return saleReportMainModel.getSalesDetails().size();
    }

    class RV_ViewHolder_SR extends RecyclerView.ViewHolder {
        TextView tv_name, tv_bill_no, tv_book, tv_date, tv_party_name, tv_transport, tv_bilty, tv_cases, tv_pcs, tv_amount, tv_disc, tv_other_charges, tv_net_amount, tv_tax,
                tv_receipt, tv_balance, tv_courier_name, tv_courier_number, tv_courier_date;

        public RV_ViewHolder_SR(View itemView) {
            super(itemView);
            tv_bill_no = itemView.findViewById(R.id.tv_bill_no);
            tv_book = itemView.findViewById(R.id.tv_book);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_party_name = itemView.findViewById(R.id.tv_party_name);
            tv_transport = itemView.findViewById(R.id.tv_transport);
            tv_bilty = itemView.findViewById(R.id.tv_bilty);
            tv_cases = itemView.findViewById(R.id.tv_cases);
            tv_pcs = itemView.findViewById(R.id.tv_pcs);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_disc = itemView.findViewById(R.id.tv_disc);
            tv_other_charges = itemView.findViewById(R.id.tv_other_charges);
            tv_net_amount = itemView.findViewById(R.id.tv_net_amount);
            tv_receipt = itemView.findViewById(R.id.tv_receipt);
            tv_balance = itemView.findViewById(R.id.tv_balance);
            tv_courier_name = itemView.findViewById(R.id.tv_courier_name);
            tv_courier_number = itemView.findViewById(R.id.tv_courier_number);
            tv_courier_date = itemView.findViewById(R.id.tv_courier_date);
            paint = new Paint();
            paint.setColor(Color.RED);

        }
    }


}
