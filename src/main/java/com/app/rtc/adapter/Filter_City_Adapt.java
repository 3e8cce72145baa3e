/*
 * Shows one checkbox per city and reports the city codes the user ticks to FiltData under "city".
 * A tick can come from two sources: the "city_al" preference list of row positions, and the
 * Citydetail selected flag. The flag is applied last. Each change updates slt_city and the model
 * flag, then sends the list on. updateList swaps in new data and redraws every row.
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
import com.app.rtc.model.Citydetail;

import java.util.ArrayList;
import java.util.List;

public class Filter_City_Adapt extends RecyclerView.Adapter<Filter_City_Adapt.CityViewHolder> {

    FiltData filter_data;
    Boolean isTrue = false;
    Context context;
    Activity activity;

    ArrayList<String> arrData, temp_data;

    private List<Citydetail> citydetails;

    public Filter_City_Adapt(List<Citydetail> citydetails, Context context) {
        this.citydetails = citydetails;
        this.context = context;
    }

    ArrayList<String> slt_city = new ArrayList<>();

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_view_city, parent, false);
        // temp_data is recreated, and the saved list is reloaded, every time a view holder is
        // created; slt_city keeps the ticks of the whole list.
        temp_data = new ArrayList<>();
        arrData = AppPrefrences.getInstance(activity).getArrayList("city_al");

        if (arrData != null) {
            // temp_data refers to the same list object getArrayList returned; when that result is
            // null, temp_data stays empty.
            temp_data = arrData;
        }

        return new CityViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {

        final Citydetail city = citydetails.get(position);

        holder.checkBox_city.setText("\t"+city.getCityname());
        holder.checkBox_city.setOnCheckedChangeListener(null);
        holder.checkBox_city.setSelected(city.isSelected());

        if (temp_data.size() > 0) {
            for (int i = 0; i < temp_data.size(); i++) {
                // A saved position ticks the box while no listener is attached, so this step
                // leaves slt_city and the model untouched. A non-numeric entry makes parseInt
                // throw.
                if (position==Integer.parseInt(temp_data.get(i))){
                    holder.checkBox_city.setChecked(true);
                }
            }
        }

        // Applies city.isSelected() before the listener is attached and overrides the
        // preference-based tick above. For example, a row ticked from "city_al" whose city is not
        // selected is unticked here, and slt_city is left as it is.
        holder.checkBox_city.setChecked(city.isSelected());

        holder.checkBox_city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isChecked() == true) {

                    slt_city.add(city.getCitycode());
                    city.setSelected(true);

                } else {

                    // Removes the first entry equal to this code; if the code is absent, the list
                    // is unchanged.
                    slt_city.remove(city.getCitycode());
                    city.setSelected(false);
                }

                Fragment fragment = new FragSideProductFilter();
                Bundle bundle = new Bundle();
                bundle.putString("array", String.valueOf(slt_city));
                fragment.setArguments(bundle);

                // The same slt_city object is passed on every change, so a receiver that keeps the
                // reference sees later edits.
                filter_data.arrDAta("city", slt_city);
            }
        });

    }

    /**
     * Replaces the list reference and rebinds every row; the selected flags travel with the
     * Citydetail objects passed in.
     */
    public void updateList(List<Citydetail> citydetails) {
        this.citydetails = citydetails;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return citydetails.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox_city;

        public CityViewHolder(View itemView) {
            super(itemView);

            // Throws ClassCastException if the constructor's context does not implement FiltData.
            filter_data = (FiltData) context;
            checkBox_city = itemView.findViewById(R.id.city_checkbox);

        }
    }
}
