/*
 * Shows one checkbox per brand and reports the brand codes the user ticks to the hosting FiltData.
 * Ticks are restored from the "brand_al" list in AppPrefrences, whose entries are parsed as row
 * positions, not as brand codes. Each tick or untick edits slt_brand, and the whole list is then
 * passed to filtData.arrDAta under "brand". context must implement FiltData, because each view
 * holder casts it.
 */
package com.app.rtc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.FiltData;
import com.app.rtc.model.Branddetail;

import java.util.ArrayList;
import java.util.List;

public class Filter_Brand_Adapt extends RecyclerView.Adapter<Filter_Brand_Adapt.BrandViewHolder> {

    private List<Branddetail> branddetails;
    Context context;
    ArrayList<String> arrData, temp_data;

    public Filter_Brand_Adapt() {

    }

    public Filter_Brand_Adapt(List<Branddetail> branddetails, Context context){
        this.context = context;
        this.branddetails = branddetails;
    }

    FiltData filtData;

    ArrayList<String> slt_brand = new ArrayList<>();
    Activity activity;

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_view_brand, parent, false);
        // temp_data is recreated, and the saved list is reloaded, every time a view holder is
        // created; slt_brand keeps the ticks of the whole list.
        temp_data = new ArrayList<>();
        arrData = AppPrefrences.getInstance(activity).getArrayList("brand_al");

        if (arrData != null) {
            // temp_data then refers to the same list object that getArrayList returned; when that
            // result is null, temp_data stays an empty list.
            temp_data = arrData;
        }
        return new BrandViewHolder(v);
    }

    public void updateList(List<Branddetail> branddetails) {
        this.branddetails = branddetails;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {

        final Branddetail brand = branddetails.get(position);
        holder.checkBox_brand.setText("\t"+brand.getBrandName());
        // Holders are not recycled, so each row keeps its own checkbox and listener.
        holder.setIsRecyclable(false);

        if (temp_data.size() > 0) {
            for (int i = 0; i < temp_data.size(); i++) {
                // Each saved entry must parse as an int, or Integer.parseInt throws; a saved "2"
                // ticks the third row.
                if (position==Integer.parseInt(temp_data.get(i))){
                    holder.checkBox_brand.setChecked(true);
                    if (!slt_brand.contains(brand.getBrandCode())) {
                        slt_brand.add(brand.getBrandCode());
                    }
                }
            }
        }


        // The listener is attached after the restore step, which adds the restored codes to
        // slt_brand itself.
        holder.checkBox_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked() == true) {

                    slt_brand.add(brand.getBrandCode());

                } else {
                    // remove(Object) drops the first entry equal to this code and leaves the list
                    // unchanged if the code is absent.
                    slt_brand.remove(brand.getBrandCode());
                }
                filtData.arrDAta("brand", slt_brand);
            }
        });

    }

    @Override
    public int getItemCount() {
        return branddetails.size();
    }


    class BrandViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox_brand;

        public BrandViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the constructor's context does not implement FiltData.
            filtData = (FiltData) context;
            checkBox_brand = itemView.findViewById(R.id.brand_checkbox);
        }
    }
}
