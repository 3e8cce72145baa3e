/*
 * Shows a two-column grid of products loaded by one of three requests, chosen in applyFilterApi.
 * If the launching intent has extras, it posts the seven filter strings from them. Otherwise, when
 * connected, it requests by supplier code if group_code or type equals "22", and fetches every
 * product if not. The filter button puts FragSideProductFilter into op_frame2 and hides the list.
 * Selections come back through arrDAta, which passes them to that fragment, and onBackPressed
 * shows the list again. Every request shows loginProgressBar first, and every callback path hides
 * it.
 */
package com.app.rtc.activity;

import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.OurProductAdapter;
import com.app.rtc.fragments.FragSideProductFilter;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.helper.ConnectionUtility;
import com.app.rtc.interfac.FiltData;
import com.app.rtc.model.FilterApplyModel;
import com.app.rtc.model.ProductdetailFilter;
import com.app.rtc.retrofitAPI.APIClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OurProductsAct extends AppCompatActivity implements View.OnClickListener, FiltData {

    RecyclerView recyclerView;
    private OurProductAdapter ourProductAdapter;
    /**
     * Holds whichever product list the last successful request returned. Each request replaces it
     * and builds a new adapter around it.
     */
    private List<ProductdetailFilter> productdetailFilterList;
    private RecyclerView.LayoutManager mLayouManager;
    TextView filter_op , sort;
    Button op_back;
    ProgressBar loginProgressBar;
    LinearLayout linear_layout_product_not_available ,linear_layout_product_recyclerview;
    FrameLayout frameLayout2;
    String partyCode,group_code,type;
    RelativeLayout op_flt2;
    ConnectionUtility connectionUtility;
    /**
     * Filter values read from the intent extras. Each is null when its key is absent, and is then
     * passed to postFilteredDetails as null.
     */
    String supp_data = null, brand_data = null, city_data = null, size_data = null,
            catg_data = null , pri_min_data = null, pric_max_data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_products);
        init();
        // The three preference values must be read before applyFilterApi, because its no-extras
        // branch compares group_code and type and the supplier request uses partyCode.
        partyCode = AppPrefrences.getInstance(this).getDataFromPrefs("party_code");
        group_code = AppPrefrences.getInstance(this).getDataFromPrefs("group_code");
        type = AppPrefrences.getInstance(this).getDataFromPrefs("type");

        // Created before applyFilterApi, which needs it when the intent has no extras.
        connectionUtility = new ConnectionUtility(this);

        applyFilterApi();

        // This listener replaces the one init set on the same button, since a view keeps only its
        // last OnClickListener. Both finish the activity.
        findViewById(R.id.op_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    /**
     * Loads the unfiltered product list. Unlike the other two requests, it does not read the
     * response status. Success needs only a 2xx response with a non-null list.
     */
    private void getAllData() {

        loginProgressBar.setVisibility(View.VISIBLE);
        APIClient.getService()
                .getProductDetail()
                .enqueue(new Callback<FilterApplyModel>() {
                    @Override
                    public void onResponse(Call<FilterApplyModel> call, Response<FilterApplyModel> response) {

                        // The short-circuit means body() is only read on a 2xx response, where
                        // Retrofit supplies a body.
                        if (response.isSuccessful() && response.body().getProductdetail() != null){
                            productdetailFilterList = response.body().getProductdetail();
                            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                            // The span count of 2 gives the two-column grid. The same layout is
                            // used by the other two requests.
                            recyclerView.setLayoutManager(new GridLayoutManager(OurProductsAct.this, 2));
                            ourProductAdapter = new OurProductAdapter(productdetailFilterList, OurProductsAct.this);
                            loginProgressBar.setVisibility(View.GONE);
                            recyclerView.setAdapter(ourProductAdapter);
                        }else {
                            loginProgressBar.setVisibility(View.GONE);
                            // On failure to get a list, the not-available layout replaces the list
                            // area, and a dialog is shown as well.
                            linear_layout_product_not_available.setVisibility(View.VISIBLE);
                            linear_layout_product_recyclerview.setVisibility(View.GONE);

                            AlertDialog.Builder dialog=new AlertDialog.Builder(OurProductsAct.this);
                            dialog.setTitle("Alert!!");
                            dialog.setMessage("Data not available");
                            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = dialog.create();
                            alert.setIcon(R.drawable.networl_error);
                            alert.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FilterApplyModel> call, Throwable t) {
                        loginProgressBar.setVisibility(View.GONE);
                        AlertDialog.Builder dialog=new AlertDialog.Builder(OurProductsAct.this);
                        dialog.setTitle("Alert!!");
                        dialog.setMessage("Network Error");
                        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = dialog.create();
                        alert.setIcon(R.drawable.networl_error);
                        alert.show();
                    }
                });
    }

    /**
     * Binds the views and registers this activity as the click handler for the filter, back and
     * sort views.
     */
    private void init() {
        filter_op = findViewById(R.id.filter_op);
        sort = findViewById(R.id.sort_op);
        op_back = findViewById(R.id.op_back);
        loginProgressBar = findViewById(R.id.login_progressBar);
        linear_layout_product_not_available = findViewById(R.id.linear_layout_product_not_available);
        linear_layout_product_recyclerview = findViewById(R.id.linear_layout_product_recyclerview);
        frameLayout2 = findViewById(R.id.op_frame2);
        op_flt2 = findViewById(R.id.op_flt2);


        filter_op.setOnClickListener(this);
        op_back.setOnClickListener(this);
        sort.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the view id. Ids with no case here fall through without any action.
        switch (view.getId())
        {
            case R.id.filter_op:
                FragSideProductFilter frag = new FragSideProductFilter();
                // replace swaps out whatever fragment op_frame2 held. addToBackStack lets
                // super.onBackPressed pop the filter fragment later.
                getSupportFragmentManager().beginTransaction().replace(R.id.op_frame2, frag).addToBackStack(null).commit();

                // The list stays hidden while the filter fragment is shown. onBackPressed makes it
                // visible again.
                linear_layout_product_recyclerview.setVisibility(View.GONE);
                break;

            case R.id.op_back:
                finish();
                break;
        }
    }




    /**
     * FiltData callback that receives a filter type and its selected values. It looks up the
     * fragment in op_frame2 and hands the values to its filtered_data. This must only be called
     * while a FragSideProductFilter sits in op_frame2; the cast and the call depend on it.
     */
    @Override
    public void arrDAta(String type, ArrayList<String> arrValue) {

        FragSideProductFilter fra = (FragSideProductFilter) getSupportFragmentManager().findFragmentById(R.id.op_frame2);

        JSONArray jsonArray = new JSONArray(arrValue);

        String[] items = arrValue.toArray(new String[arrValue.size()]);
        StringBuilder itemList = new StringBuilder();
        for (String item : items) {
            itemList.append("'");
            itemList.append(item);
            itemList.append("'");
            itemList.append(",");
        }


        // Passes the original list, not the derived JSON or the quoted string.
        fra.filtered_data(type,arrValue);

    }

    /**
     * Chooses which product request to run, based on the launching intent and the stored group and
     * type codes.
     */
    public void applyFilterApi(){
        // getExtras returns null when the intent carries no extras. That null is the signal to
        // skip the filtered request.
        Bundle extras = getIntent().getExtras();

        // Any extras select this branch, even if none of the seven filter keys is present. This
        // branch runs without the connectivity check used by the else branch.
        if (extras != null){

             supp_data = extras.getString("suppdata");
             brand_data = extras.getString("branddata");
             city_data = extras.getString("citydata");
             size_data = extras.getString("sizedata");
             catg_data = extras.getString("catdata");
             pri_min_data = extras.getString("primindata");
             pric_max_data = extras.getString("pricemaxdata");



            loginProgressBar.setVisibility(View.VISIBLE);
            APIClient.getService()

                    .postFilteredDetails(supp_data,brand_data,city_data,size_data,catg_data,
                            pri_min_data,pric_max_data)

                    .enqueue(new Callback<FilterApplyModel>() {
                        @Override
                        public void onResponse(Call<FilterApplyModel> call, Response<FilterApplyModel> response) {
                            // A non-2xx response has no body and is handled as a failed call.
                            if (response.body() == null) {
                                // Same pattern as the other requests: a missing body is treated as
                                // a failed call, so the progress bar is hidden and the "NetWork
                                // Error" dialog appears.
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            boolean status = response.body().getStatus();

                            if (status) {
                                if (response.isSuccessful() && response.body().getProductdetail() != null) {

                                    productdetailFilterList = response.body().getProductdetail();
                                    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                                    mLayouManager = new GridLayoutManager(getApplicationContext(), 2);
                                    recyclerView.setLayoutManager(mLayouManager);
                                    ourProductAdapter = new OurProductAdapter(productdetailFilterList, OurProductsAct.this);
                                    loginProgressBar.setVisibility(View.GONE);
                                    recyclerView.setAdapter(ourProductAdapter);

                                } else {
                                    // Status true with a null list only shows a dialog. The list
                                    // and not-available layouts keep their current visibility,
                                    // unlike the status-false case below.
                                    loginProgressBar.setVisibility(View.GONE);

                                    AlertDialog.Builder dialog=new AlertDialog.Builder(OurProductsAct.this);
                                    dialog.setTitle("Alert!!");
                                    dialog.setMessage("Data not available");
                                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog alert = dialog.create();
                                    alert.setIcon(R.drawable.networl_error);
                                    alert.show();
                                }
                            } else {
                                // Status false swaps the list area for the not-available layout
                                // before the "Record not available" dialog.
                                loginProgressBar.setVisibility(View.GONE);
                                linear_layout_product_not_available.setVisibility(View.VISIBLE);
                                linear_layout_product_recyclerview.setVisibility(View.GONE);

                                AlertDialog.Builder dialog=new AlertDialog.Builder(OurProductsAct.this);
                                dialog.setTitle("Alert!!");
                                dialog.setMessage("Record not available");
                                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alert = dialog.create();
                                alert.setIcon(R.drawable.networl_error);
                                alert.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<FilterApplyModel> call, Throwable t) {
                            loginProgressBar.setVisibility(View.GONE);

                            AlertDialog.Builder dialog=new AlertDialog.Builder(OurProductsAct.this);
                            dialog.setTitle("Alert!!");
                            dialog.setMessage("NetWork Error");
                            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = dialog.create();
                            alert.setIcon(R.drawable.networl_error);
                            alert.show();
                        }
                    });
        }else {

            if (connectionUtility.isConnectingToInternet()) {
                // A match on either code is enough, ignoring case. For example, group_code "10"
                // with type "22" still takes the supplier path, and the filter button is hidden
                // there.
                if (group_code.equalsIgnoreCase("22") || type.equalsIgnoreCase("22")){
                    getSupplierData();
                    filter_op.setVisibility(View.GONE);

                }else {
                    getAllData();
                }

            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(OurProductsAct.this);
                dialog.setTitle("Alert!!");
                dialog.setMessage("Please turn on Data connection");
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The restart uses a new intent with no extras, so the new instance runs
                        // this same no-extras branch again.
                        Intent intent = new Intent(OurProductsAct.this, OurProductsAct.class);
                        startActivity(intent);
                        OurProductsAct.this.finish();
                    }
                });
                AlertDialog alert = dialog.create();
                alert.setIcon(R.drawable.networl_error);
                alert.show();
            }

        }

    }

    /**
     * Loads only the products for the stored party code, sent wrapped in single quotes. For
     * example, "ABC" is sent as "'ABC'". Status false shows the not-available layout without a
     * dialog. Status true with a null list leaves the layouts as they were.
     */
    private void getSupplierData() {

        loginProgressBar.setVisibility(View.VISIBLE);

        String partyCode1 = "'" + partyCode + "'";
        APIClient.getService()

                .postFilteredViaSupplierCode(partyCode1)

                .enqueue(new Callback<FilterApplyModel>() {
                    @Override
                    public void onResponse(Call<FilterApplyModel> call, Response<FilterApplyModel> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        boolean status = response.body().getStatus();

                        if (status) {
                            // When the status is true but the list is null, only the progress
                            // bar is hidden.
                            loginProgressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {
                                if (response.body().getProductdetail() != null) {

                                    productdetailFilterList = response.body().getProductdetail();
                                    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                                    mLayouManager = new GridLayoutManager(getApplicationContext(), 2);
                                    recyclerView.setLayoutManager(mLayouManager);
                                    ourProductAdapter = new OurProductAdapter(productdetailFilterList, OurProductsAct.this);
                                    // The bar is already hidden a few lines above, so this second
                                    // call has no visible effect.
                                    loginProgressBar.setVisibility(View.GONE);
                                    recyclerView.setAdapter(ourProductAdapter);

                                }
                            }
                        } else {
                            // Unlike the other two requests, a status-false answer here shows the
                            // not-available layout and no dialog.
                            loginProgressBar.setVisibility(View.GONE);
                            linear_layout_product_not_available.setVisibility(View.VISIBLE);
                            linear_layout_product_recyclerview.setVisibility(View.GONE);


                        }
                    }

                    @Override
                    public void onFailure(Call<FilterApplyModel> call, Throwable t) {
                        loginProgressBar.setVisibility(View.GONE);

                        AlertDialog.Builder dialog=new AlertDialog.Builder(OurProductsAct.this);
                        dialog.setTitle("Alert!!");
                        dialog.setMessage("Network Error");
                        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = dialog.create();
                        alert.setIcon(R.drawable.networl_error);
                        alert.show();
                    }
                });
    }

    /**
     * Back removes the fragment in fragment_container_hm if one is there. Otherwise it shows the
     * product list again and lets super pop the filter fragment or close the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_hm);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The support manager removes the fragment without a back-stack entry. In this branch
            // the list visibility is left unchanged.
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragmentTransaction.commit();
        } else {
            // Restores the list hidden by the filter button before super pops the filter fragment,
            // or closes the activity when the back stack is empty.
            linear_layout_product_recyclerview.setVisibility(View.VISIBLE);
            super.onBackPressed();
        }
    }



}
