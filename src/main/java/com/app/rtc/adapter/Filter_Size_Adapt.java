/*
 * Shows one checkbox per size and reports the size codes the user ticks to FiltData under "size".
 * Ticks are restored from the "size_al" list in AppPrefrences, whose entries are parsed as row
 * positions, not as size codes. Each tick or untick edits slt_size and sends the whole list on.
 * context must implement FiltData, because each view holder casts it.
 */
package com.app.rtc.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.fragments.FragSideProductFilter;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.FiltData;
import com.app.rtc.model.SizeModel;

import java.util.ArrayList;
import java.util.List;

public class Filter_Size_Adapt extends RecyclerView.Adapter<Filter_Size_Adapt.SizeViewHolder> {

    private List<SizeModel> sizedetails;
    Context context;
    FiltData filtData;
    Activity activity;

    ArrayList<String> arrData, temp_data;

    ArrayList<String> slt_size = new ArrayList<>();

    public Filter_Size_Adapt(List<SizeModel> sizedetails, Context context){
        this.context = context;
        this.sizedetails = sizedetails;
    }

    @Override
    public Filter_Size_Adapt.SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_view_size, parent, false);
        // temp_data is recreated, and the saved list is reloaded, every time a view holder is
        // created; slt_size keeps the ticks of the whole list.
        temp_data = new ArrayList<>();
        arrData = AppPrefrences.getInstance(activity).getArrayList("size_al");

        if (arrData != null) {
            // temp_data then shares the list object returned by getArrayList; when that result is
            // null, temp_data stays an empty list.
            temp_data = arrData;
        }
        return new SizeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SizeViewHolder holder, final int position) {

        final SizeModel size = sizedetails.get(position);
        holder.checkBox_size.setText("\t"+size.getSizename());
        // Holders are not recycled, so each row keeps its own checkbox and listener.
        holder.setIsRecyclable(false);

        if (temp_data.size() > 0) {
            for (int i = 0; i < temp_data.size(); i++) {
                if (position==Integer.parseInt(temp_data.get(i))){
                    // A saved "0" ticks the first row. Entries that are not integers make parseInt
                    // throw.
                    holder.checkBox_size.setChecked(true);
                    if (!slt_size.contains(size.getSizecode())) {
                        slt_size.add(size.getSizecode());
                    }
                }
            }
        }


        // The listener is attached after the restore step, which adds the restored codes to
        // slt_size itself.
        holder.checkBox_size.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked() == true) {

                    slt_size.add(size.getSizecode());

                } else {
                    // remove(Object) drops the first entry equal to this code and leaves the list
                    // unchanged if the code is absent.
                    slt_size.remove(size.getSizecode());
                }

                Fragment fragment = new FragSideProductFilter();
                Bundle bundle = new Bundle();
                bundle.putString("array", String.valueOf(slt_size));
                fragment.setArguments(bundle);

                // The same slt_size object is passed on every change, so a receiver that keeps the
                // reference sees later edits.
                filtData.arrDAta("size", slt_size);
            }
        });

    }

    /**
     * Replaces the list reference and rebinds all rows through notifyDataSetChanged.
     */
    public void updateList(List<SizeModel> sizedetails) {
        this.sizedetails = sizedetails;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return sizedetails.size();
    }


    class SizeViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox_size;

        public SizeViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the constructor's context does not implement FiltData.
            filtData = (FiltData) context;

            checkBox_size = itemView.findViewById(R.id.size_checkbox);


        }
    }
}
