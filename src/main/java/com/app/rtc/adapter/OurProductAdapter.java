/*
 * Shows a list of products as cards, each with an image, name, price and description, backed by a
 * list the caller passes in. Tapping the image opens the product detail screen with some of the
 * product's fields passed as intent extras. The group code is read from preferences once, at
 * construction, and a delete icon appears on every card only when it equals "01", ignoring case.
 * Confirming the delete dialog sends a delete request by product id, and a true status removes
 * that product from the shared list and rebinds all rows.
 */
package com.app.rtc.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.activity.ProductDetailsAct;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.API_Interface;
import com.app.rtc.model.CommonUsedModel;
import com.app.rtc.model.ProductdetailFilter;
import com.app.rtc.retrofitAPI.APIClient;
import com.bumptech.glide.Glide;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OurProductAdapter extends RecyclerView.Adapter<OurProductAdapter.productViewHolder> {
    /**
     * Used for image loading, starting screens, toasts and the delete dialog; the dialog casts it
     * to Activity, so it must be one whenever deletion can be reached.
     */
    Context context;
    /**
     * Read once in the constructor, so a later change to the stored group code does not show or
     * hide delete icons until a new adapter is built.
     */
    String groupCode;
    /**
     * Held by reference, not copied, so a delete removes the product from the caller's own list as
     * well.
     */
    private List<ProductdetailFilter> productdetails;
    API_Interface api_interface;
    /**
     * Shared by all rows: each confirmed delete overwrites the call and the last reply's status.
     */
    Call<CommonUsedModel> call;
    boolean status=false;

    public OurProductAdapter(List<ProductdetailFilter>productdetails, Context context) {
        // Uses the constructor parameter, since the context field is not assigned until the next
        // line.
        groupCode = AppPrefrences.getInstance(context).getDataFromPrefs("group_code");
        this.context = context;
        this.productdetails = productdetails;

    }

    @Override
    public productViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating recycler item view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_product_ui, parent, false);
        return new productViewHolder(view);
    }

    @Override
    public void onBindViewHolder(productViewHolder holder, int position) {
        //binding data from our items list to the ui components
        final ProductdetailFilter productdetail = productdetails.get(position);

        // Glide loads the image URL asynchronously and shows the app icon in its place while it
        // loads.
        Glide.with(context)
                .load(productdetail.getPImgurl())
                .placeholder(R.drawable.app_icon)
                .into(holder.pro_pic);
        holder.pro_title.setText(productdetail.getPProductName());
        holder.pro_price.setText("\u20b9" + productdetail.getPPrice());

        holder.pro_des.setText(productdetail.getPDescription());
        // The listener captures the product bound at this moment, so a tap opens the product this
        // holder showed when it was last bound.
        holder.pro_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these six fields go to the detail screen; the description and product id
                // are not passed.
                Intent i = new Intent(context, ProductDetailsAct.class);
                i.putExtra("imageUrl", productdetail.getPImgurl());
                i.putExtra("productnamedetail", productdetail.getPProductName());
                i.putExtra("productpricedetail", productdetail.getPPrice());
                i.putExtra("productsallername", productdetail.getPSupplierName());
                i.putExtra("productsize", productdetail.getPSizeName());
                i.putExtra("productbrand", productdetail.getPBrandName());
                context.startActivity(i);

            }
        });
        // Both branches set visibility because holders are recycled; setting only VISIBLE could
        // leave a stale state on a reused row.
        if (groupCode.equalsIgnoreCase("01")) {
            holder.pro_delete_iv.setVisibility(View.VISIBLE);
        } else {
            holder.pro_delete_iv.setVisibility(View.GONE);
        }

        holder.pro_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the device's default dark theme.
                AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                builder.setTitle("Alert Delete Item?");
                builder.setMessage("Are you sure want to delete?");


                builder.setIcon(R.drawable.ic_warning_alert);
                // Not cancelable, so back or an outside touch does not close it; the user must
                // choose Yes or Cancel.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        api_interface = APIClient.getService();
                        // A second confirmation before the first reply sends another request and
                        // replaces the stored call.
                        call = api_interface.deleteProduct(productdetail.getPProductid());
                        call.enqueue(new Callback<CommonUsedModel>() {
                            @Override
                            public void onResponse(Call<CommonUsedModel> call, Response<CommonUsedModel> response) {
                                // A non-2xx reply has no body and is handled as a failed call.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                status = response.body().getStatus();
                                if (status) {
                                    // The deleted product itself is removed, whatever row its
                                    // holder shows by the time the reply arrives.
                                    productdetails.remove(productdetail);
                                    // Rebinds every row because the removed index is not tracked
                                    // here.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonUsedModel> call, Throwable t) {
                                // Network errors and error replies passed on from onResponse all
                                // show this same message.
                                Toast.makeText(context, "Record not Found", Toast.LENGTH_SHORT).show();

                            }
                        });

                    }
                });
                // Cancel does nothing beyond the dialog's own dismissal on a button press.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads the shared list each time, so removals show in the count at once.
        return productdetails.size();
    }

    class productViewHolder extends RecyclerView.ViewHolder {
        LinearLayout product_det_lay, image_Zoom_Linear_layout;
        TextView pro_title, pro_price, pro_des;
        ImageView pro_pic, pro_delete_iv, imageview_zoom;

        /**
         * Looks up each view once per inflated row so binding does not search the view tree again.
         */
        public productViewHolder(View itemView) {
            super(itemView);
            product_det_lay = itemView.findViewById(R.id.pro_det_lay);
            pro_title = itemView.findViewById(R.id.pro_title);
            pro_des = itemView.findViewById(R.id.pro_descripstion);
            pro_price = itemView.findViewById(R.id.pro_price);
            pro_pic = itemView.findViewById(R.id.pro_imag);
            pro_delete_iv = itemView.findViewById(R.id.pro_delete_iv);
        }
    }


}
