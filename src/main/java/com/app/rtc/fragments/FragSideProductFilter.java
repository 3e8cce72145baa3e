/*
 * Left-side filter menu for the product list. Each category button swaps a matching child fragment
 * into rht_fram and highlights itself through btn_bg, and selections arrive through the FiltData
 * callback arrDAta. filtered_data turns each selection list into a quoted, comma-separated string
 * kept per category. Apply starts OurProductsAct with those strings and the two price fields as
 * extras. Close and back start OurProductsAct with no extras and finish the host activity.
 */
package com.app.rtc.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.rtc.R;
import com.app.rtc.activity.OurProductsAct;
import com.app.rtc.interfac.FiltData;
import com.app.rtc.model.ProductdetailFilter;

import java.util.ArrayList;
import java.util.List;

public class FragSideProductFilter extends Fragment implements View.OnClickListener, FiltData {

    OnFragmentInteractionListener mListener;

    Button price,supplier,city,size,brand,category,back,apply_filt,close_filt;

    FiltData filtData;
    ArrayList<String> filterdata;

    /**
     * Last selection list seen. It is replaced by the 'array' argument in onCreate and by every
     * arrDAta call.
     */
    ArrayList<String> arr_data=null;
    ArrayList<String> supp_da=new ArrayList<>();
    ArrayList<String> city_da=new ArrayList<>();
    ArrayList<String> size_da=new ArrayList<>();
    ArrayList<String> brand_da=new ArrayList<>();
    ArrayList<String> category_da=new ArrayList<>();

    /**
     * Working buffers for the joins in filtered_data. Only the trimmed copies in the matching
     * selected_data fields, plus the two price fields, are sent on apply.
     */
    String supp_data=null,brand_data=null,city_data=null,size_data=null,catg_data=null,
            pri_min_data=null,pric_max_data=null;
    String brandnameselected_data,sizeselected_data,citynameselected_data,
            categoryselected_data,supplierselected_data;

    List<ProductdetailFilter> productdetailFilters;

    ProgressDialog fDialog;

    public FragSideProductFilter() {
    }

    public static FragSideProductFilter newInstance(String param1, String param2) {
        FragSideProductFilter fragment = new FragSideProductFilter();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getStringArrayList returns null when the key is absent, so arguments without
        // 'array' leave arr_data null rather than empty.
        arr_data=new ArrayList<>();
        if (getArguments() != null) {
          arr_data= getArguments().getStringArrayList("array");
        }

        fDialog=new ProgressDialog(getContext());
        fDialog.setMessage("Loading Data.. Please wait...");
        fDialog.setIndeterminate(false);
        // Not cancelable, so a back press does not dismiss it while it is shown.
        fDialog.setCancelable(false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Price is the default panel. It loads as soon as the view exists, matching the white
        // highlight set in onCreateView. Using replace means a recreated view still holds one
        // child in rht_fram, not a stack.
        FragFilterPrice ffpr=new FragFilterPrice();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.rht_fram,ffpr)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View filt_frag=inflater.inflate(R.layout.op_filter_d2,container,false);
        init_list(filt_frag);

        // Starts with price highlighted. The other buttons keep their layout colour until btn_bg
        // first runs.
        price.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));


        return filt_frag;
    }

    /**
     * Must run before anything reads the buttons. This fragment is the one click listener for all
     * nine.
     */
    public void init_list(View view){
        price=(Button)view.findViewById(R.id.flr_price);
        supplier=(Button)view.findViewById(R.id.flr_supp);
        city=(Button)view.findViewById(R.id.flr_city);
        size=(Button)view.findViewById(R.id.flr_size);
        brand=(Button)view.findViewById(R.id.flr_brand);
        category=(Button)view.findViewById(R.id.flr_category);
        back=(Button)view.findViewById(R.id.flr_back);
        apply_filt=(Button)view.findViewById(R.id.filter_apply);
        close_filt=(Button)view.findViewById(R.id.filter_close);

        price.setOnClickListener(this);
        supplier.setOnClickListener(this);
        city.setOnClickListener(this);
        size.setOnClickListener(this);
        brand.setOnClickListener(this);
        category.setOnClickListener(this);
        back.setOnClickListener(this);
        apply_filt.setOnClickListener(this);
        close_filt.setOnClickListener(this);
    }
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.flr_price:
                // btn_bg already paints the tapped button white. Brand and category below rely on
                // it alone for their highlight.
                btn_bg((String) price.getTag());
                price.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                // Each tap creates a new child fragment, so a panel's on-screen state is not kept
                // across switches. Only the values already joined into this fragment's fields
                // remain.
                FragFilterPrice fpr=new FragFilterPrice();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rht_fram,fpr)
                        .commit();
                break;

            case R.id.flr_supp:
                btn_bg((String) supplier.getTag());
                supplier.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                FragFilterSupp fps=new FragFilterSupp();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rht_fram,fps)
                        .commit();
                break;

            case R.id.flr_city:
                btn_bg((String) city.getTag());
                city.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                FragFilterCity fpc=new FragFilterCity();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rht_fram,fpc)
                        .commit();
                break;

            case R.id.flr_size:
                btn_bg((String) size.getTag());
                size.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                FragFilterSize fps2=new FragFilterSize();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rht_fram,fps2)
                        .commit();
                break;

            case R.id.flr_brand:
                btn_bg((String) brand.getTag());
                FragFilterBrand fpb=new FragFilterBrand();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rht_fram,fpb)
                        .commit();
                break;

            case R.id.flr_category:
                btn_bg((String) category.getTag());
                FragFilterCategory fpca=new FragFilterCategory();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rht_fram,fpca)
                        .commit();
                break;

            // Any category never reported through arrDAta, or last reported as an empty list, is
            // put as a null extra. Unlike close and back, the host activity is not finished here.
            case R.id.filter_apply:
                Intent j=new Intent(getActivity(), OurProductsAct.class);
                j.putExtra("suppdata",supplierselected_data);
                j.putExtra("branddata",brandnameselected_data);
                j.putExtra("citydata",citynameselected_data);
                j.putExtra("sizedata",sizeselected_data);
                j.putExtra("catdata",categoryselected_data);
                j.putExtra("primindata",pri_min_data);
                j.putExtra("pricemaxdata",pric_max_data);
                startActivity(j);
                break;

            // Opens a fresh product screen with no filter extras and finishes the current
            // activity, so no selection carries over.
            case R.id.filter_close:
                Intent b=new Intent(getActivity(),OurProductsAct.class);
                startActivity(b);
                getActivity().finish();
                break;

            // Same effect as close.
            case R.id.flr_back:
                Intent a=new Intent(getActivity(),OurProductsAct.class);
                startActivity(a);
                getActivity().finish();
                break;

        }
    }

    /**
     * The button whose tag equals vis turns white and the others get the filter_opt colour.
     * Each button needs a String tag, or the cast in onClick fails.
     */
    public void btn_bg(String vis){

        // vis.equals compares against the Object tag; a button with a null or different tag fails
        // the test and gets the filter_opt colour.
        if(vis.equals(price.getTag())){
            price.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        else{
            price.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.filter_opt));
        }
        if(vis.equals(supplier.getTag())){
            supplier.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        else{
            supplier.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.filter_opt));
        }
        if(vis.equals(city.getTag())){
            city.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        else{
            city.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.filter_opt));
        }
        if(vis.equals(size.getTag())){
            size.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        else{
            size.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.filter_opt));
        }
        if(vis.equals(brand.getTag())){
            brand.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        else{
            brand.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.filter_opt));
        }
        if(vis.equals(category.getTag())){
            category.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        else{
            category.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.filter_opt));
        }

    }



    /**
     * sdata names the category ('supp', 'brand', 'city', 'size' or 'category') and vdata holds its
     * current picks. Any other name only updates arr_data.
     */
    @Override
    public void arrDAta(String sdata, ArrayList<String> vdata) {
        arr_data=vdata;
        filtered_data(sdata,vdata);
    }

    // Joins the selected values as a quoted, comma separated list.
    public void filtered_data(String frag_nm, ArrayList<String> arrr){
        // For A and B the buffer becomes 'A', and then 'A','B', and dropping the final comma
        // leaves 'A','B'. Because i==0 discards the old buffer, each call rebuilds the category
        // from the list passed in instead of adding to earlier picks.
        if(frag_nm.equals("supp")){
            for(int i=0;i<arrr.size();i++){
                supp_data= (i==0 ? "" : supp_data)+"'"+arrr.get(i)+"'"+",";
            }
            // An empty list skips the loop and sets the result to null, not an empty string, which
            // clears that filter. The old buffer value stays in supp_data but is discarded on the
            // next join.
            supplierselected_data=arrr.isEmpty() ? null : supp_data.substring(0,supp_data.length()-1);
        }

        // The remaining categories repeat the same join, each on its own buffer and result field.
        // The checks are separate ifs, so a known name matches exactly one of them.
        if(frag_nm.equals("brand")){
            for(int i=0;i<arrr.size();i++){
                brand_data= (i==0 ? "" : brand_data)+"'"+arrr.get(i)+"'"+",";
            }
            brandnameselected_data=arrr.isEmpty() ? null : brand_data.substring(0,brand_data.length()-1);
        }

        if(frag_nm.equals("city")){
            for(int i=0;i<arrr.size();i++){
                city_data= (i==0 ? "" : city_data)+"'"+arrr.get(i)+"'"+",";
            }
            citynameselected_data=arrr.isEmpty() ? null : city_data.substring(0,city_data.length()-1);
        }

        if(frag_nm.equals("size")){
            for(int i=0;i<arrr.size();i++){
                size_data= (i==0 ? "" : size_data)+"'"+arrr.get(i)+"'"+",";
            }
            sizeselected_data=arrr.isEmpty() ? null : size_data.substring(0,size_data.length()-1);
        }

        if(frag_nm.equals("category")){
            for(int i=0;i<arrr.size();i++){
                catg_data= (i==0 ? "" : catg_data)+"'"+arrr.get(i)+"'"+",";
            }
            categoryselected_data=arrr.isEmpty() ? null : catg_data.substring(0,catg_data.length()-1);
        }
    }


}
