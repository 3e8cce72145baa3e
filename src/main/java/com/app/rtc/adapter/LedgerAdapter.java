/*
 * Shows ledger entries from a LedgerMainModel as striped rows of date, narration, voucher number,
 * type, debit, credit and running balance. Each bind takes the entry at that position from
 * getLedgerDetails and casts it to LedgerDataModel, and getItemCount takes its size from the same
 * list.
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.model.LedgerDataModel;
import com.app.rtc.model.LedgerMainModel;

public class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.LD_ViewHolder> {
    Context context;
    LedgerMainModel ledgerMainModel;

    public LedgerAdapter(Context context, LedgerMainModel ledgerMainModel) {
        this.ledgerMainModel = ledgerMainModel;
        this.context = context;
    }

    @NonNull
    @Override
    public LD_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ledger_layout, parent, false);

        return new LD_ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LD_ViewHolder holder, final int position) {

        // Odd positions get bg_color and even positions get white, so row 0 is white and row 1 is
        // shaded.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        String date = ((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getBILLDATE();
        // Only the text before the first space is shown, so a date with a time part loses the
        // time, and a date without spaces shows in full.
        String[] myStrings = date.split(" ");
        holder.tv_date.setText(myStrings[0].toString());
        // The view names do not match what they show: tv_voucher gets NARRATION and tv_name gets
        // VCHNO.
        holder.tv_voucher.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getNARRATION());
        holder.tv_name.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getVCHNO());
        holder.tv_grp_name.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getType());

        // This is an exact string comparison: only "0" blanks the cell, so "0.00" or "00" would
        // still be shown.
        if (((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getDEBITAMT().equals("0")) {
            holder.tv_debit.setText(" ");
        } else {
            holder.tv_debit.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getDEBITAMT());
        }
        if (((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getCREDITAMT().equals("0")) {
            holder.tv_credit.setText(" ");
        } else {
            holder.tv_credit.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getCREDITAMT());
        }

        // BALANCE must be a whole decimal number; parseInt throws on "12.50" or on an empty
        // string. A positive value such as "250" shows as "250 Dr".
        if (Integer.parseInt(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getBALANCE()) > 0) {
            holder.tv_amount.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getBALANCE() + " Dr");
        } else {
            // Zero or negative balances drop a leading minus sign: "-250" becomes "250 Cr", "0"
            // stays "0 Cr".
            holder.tv_amount.setText(((LedgerDataModel) ledgerMainModel.getLedgerDetails().get(position)).getBALANCE().replaceFirst("^-", "") + " Cr");
        }
    }

    @Override
    public int getItemCount() {
        return ledgerMainModel.getLedgerDetails().size();
    }

    class LD_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_voucher, tv_name, tv_grp_name, tv_debit, tv_credit, tv_amount;

        public LD_ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_voucher = itemView.findViewById(R.id.tv_voucher);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_grp_name = itemView.findViewById(R.id.tv_grp_name);
            tv_debit = itemView.findViewById(R.id.tv_debit);
            tv_credit = itemView.findViewById(R.id.tv_credit);
            tv_amount = itemView.findViewById(R.id.tv_amount);

        }
    }
}
