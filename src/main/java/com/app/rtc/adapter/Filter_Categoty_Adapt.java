/*
 * Shows one checkbox per category and keeps each Catgorydetail's selected flag in step with its
 * box. State is restored from the model's isSelected rather than from preferences. Each change
 * updates slt_category and the model flag, then hands the list to FiltData under "category".
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.interfac.FiltData;
import com.app.rtc.model.Catgorydetail;

import java.util.ArrayList;
import java.util.List;

public class Filter_Categoty_Adapt extends RecyclerView.Adapter<Filter_Categoty_Adapt.CategoryViewHolder> {

    private List<Catgorydetail> catgorydetails;
    Context context;

    public Filter_Categoty_Adapt() {

    }

    public Filter_Categoty_Adapt(List<Catgorydetail> catgorydetails, Context context){
        this.context = context;
        this.catgorydetails = catgorydetails;
    }
    FiltData filtData;

    ArrayList<String> slt_category = new ArrayList<>();

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_view_category, parent, false);

        return new CategoryViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

        final Catgorydetail category = catgorydetails.get(position);

        holder.checkBox_category.setText("\t"+category.getCATEGORYNAME());
        // The old listener is detached before this row's new listener, which is bound to this
        // category, is attached.
        holder.checkBox_category.setOnCheckedChangeListener(null);
        // setSelected sets the view's selected state, which is separate from the checked state
        // applied next.
        holder.checkBox_category.setSelected(category.isSelected());
        // Runs before the new listener is attached, so a reused box that changes state here does
        // not add or remove this category's code in slt_category.
        holder.checkBox_category.setChecked(category.isSelected());
        holder.checkBox_category.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isChecked() == true) {

                    slt_category.add(category.getCATEGORYCODE());
                    category.setSelected(true);
                } else {
                    slt_category.remove(category.getCATEGORYCODE());
                    category.setSelected(false);
                }
                filtData.arrDAta("category", slt_category);
            }
        });


    }
    @Override
    public int getItemCount() {
        return catgorydetails.size();
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox_category;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if context does not implement FiltData.
            filtData = (FiltData) context;
            checkBox_category = itemView.findViewById(R.id.category_checkbox);

        }
    }
}
