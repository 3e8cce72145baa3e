/*
 * Shows suppliers as a checkable list that can be searched by name, and reports the ticked
 * suppliers' codes to the hosting context. Two lists are kept: supplierdetails is bound and
 * counted, while supplierdetailsFull is what the filter searches, and publishResults refills the
 * first with the matches from the second. Ticking or unticking a box adds or removes that
 * supplier's code in slt_supp, flips its selected flag and sends the whole list through FiltData.
 * The context must implement FiltData, because each new view holder casts it.
 */
package com.app.rtc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.FiltData;
import com.app.rtc.model.Sellerdetail;

import java.util.ArrayList;
import java.util.List;

public class Filter_Supplier_Adapt extends RecyclerView.Adapter<Filter_Supplier_Adapt.SupplierViewHolder> implements Filterable {
    Context context;
    FiltData filtData;

    /**
     * Codes of ticked suppliers, in the order they were ticked; the same list object is handed to
     * FiltData after every change.
     */
    ArrayList<String> slt_supp = new ArrayList<>();
    /**
     * Positions saved under the "supp_al" preference, as strings; reloaded each time a holder is
     * created, and left empty when nothing is saved.
     */
    ArrayList<String> temp_data;
    List<Sellerdetail> supplierdetails;
    List<Sellerdetail> supplierdetailsFull;
    ArrayList<String> arrData;

    public Filter_Supplier_Adapt(List<Sellerdetail> supplierdetails, Context context) {
        this.supplierdetails = supplierdetails;
        // separate copy, so clearing the shown list while filtering keeps all suppliers
        this.supplierdetailsFull = supplierdetails == null ? null : new ArrayList<>(supplierdetails);
        this.context = context;
    }

    @NonNull
    @Override
    public SupplierViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        View supplierViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_view_supp, parent, false);
        temp_data = new ArrayList<>();
        arrData = AppPrefrences.getInstance(context).getArrayList("supp_al");
        if (arrData != null) {
            temp_data = arrData;
        }
        SupplierViewHolder supplierView = new SupplierViewHolder(supplierViewHolder);
        // Holders are never recycled, so each keeps the listener and checked state it got when
        // bound.
        supplierView.setIsRecyclable(false);

        return supplierView;
    }

    @Override
    public void onBindViewHolder(@NonNull final SupplierViewHolder holder, final int position) {

        final Sellerdetail supplier = supplierdetails.get(position);

        String supp_name = supplier.getSellerName();
        holder.checkBox_supp.setText("\t" + supp_name);
        // Dropping the old listener first keeps the setChecked calls below from firing it.
        holder.checkBox_supp.setOnCheckedChangeListener(null);
        holder.checkBox_supp.setSelected(supplier.isSelected());

        if (temp_data.size() > 0) {
            for (int i = 0; i < temp_data.size(); i++) {
                // parseInt throws NumberFormatException if a saved entry is not a decimal integer.
                if (position == Integer.parseInt(temp_data.get(i))) {
                    holder.checkBox_supp.setChecked(true);
                }
            }
        }

        // Set before the listener is attached, so a new holder bound to a ticked supplier does
        // not add its code to slt_supp a second time.
        holder.checkBox_supp.setChecked(supplier.isSelected());

        holder.checkBox_supp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkButton, boolean b) {

                if (checkButton.isChecked()) {

                    slt_supp.add(supplier.getSellerCode());
                    supplier.setSelected(true);
                } else {
                    // remove drops only the first equal code, so a code that was added twice would
                    // stay in once.
                    slt_supp.remove(supplier.getSellerCode());
                    supplier.setSelected(false);
                }
                // The adapter's own list is passed, not a copy, so the receiver sees later ticks
                // too.
                filtData.arrDAta("supp", slt_supp);
            }
        });

    }

    @Override
    public int getItemCount() {
        return supplierdetails.size();
    }

    /**
     * Replaces the shown list and the copy that the filter searches.
     */
    public void updateList(List<Sellerdetail> supplierdetails) {

        this.supplierdetails = supplierdetails;
        this.supplierdetailsFull = new ArrayList<>(supplierdetails);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter_Supplier_Adapt;
    }

    private Filter filter_Supplier_Adapt = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Sellerdetail> filteredList = new ArrayList<>();

            // A null or empty query restores every supplier. Otherwise matching is a
            // case-insensitive substring test on the name: " DEP" becomes "dep" and matches "North
            // Depot".
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(supplierdetailsFull);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Sellerdetail supp : supplierdetailsFull) {
                    if (supp.getSellerName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(supp);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread after performFiltering has finished on the filter's worker
            // thread. The list is cleared and refilled in place, so the list given to the
            // constructor or to updateList changes too, while supplierdetailsFull still holds
            // every supplier.
            supplierdetails.clear();
            supplierdetails.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    class SupplierViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox_supp;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            // Each holder sets the shared filtData field; a context that does not implement
            // FiltData throws ClassCastException here.
            filtData = (FiltData) context;
            checkBox_supp = itemView.findViewById(R.id.supp_checkbox);

        }
    }
}
