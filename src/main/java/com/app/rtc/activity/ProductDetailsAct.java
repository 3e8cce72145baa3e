/*
 * Shows one product passed in by the launching intent, lets the user type a quantity, and builds
 * an order as plain text for a share chooser. onCreate binds the views, reads the group code and
 * the party's name and phone from AppPrefrences, installs the listeners, and then fills the fields
 * from intent extras. The quantity watcher keeps qty and total_Price current, and the order button
 * reads those fields, so the message carries the last computed total. Tapping the image opens
 * ShowZoomImageAct with the same image URL and product name.
 */
package com.app.rtc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.bumptech.glide.Glide;

public class ProductDetailsAct extends AppCompatActivity {

    ImageView product_image_view;
    Button opimag_back;
    TextView tv_rupees,tv_order_now,tv_product_name,tv_product_price,
            tv_supplier_name,tv_size,tv_brand_name,tv_party_name;
    EditText edt_product_qty;
    /**
     * Product fields come from intent extras, except groupCode, which is read from preferences and
     * decides whether ordering is allowed.
     */
    String name, price,supplierName,bransName,productSize,groupCode;
    /**
     * partyName and partymobile come from preferences, while qty and total_Price are written only
     * by the quantity watcher.
     */
    String partyName,partymobile,qty,total_Price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        product_image_view=findViewById(R.id.product_image_view);
        opimag_back=findViewById(R.id.opimag_back);
        tv_rupees=findViewById(R.id.tv_rupees);
        tv_order_now=findViewById(R.id.tv_order_now);
        tv_product_name=findViewById(R.id.tv_product_name);
        tv_product_price=findViewById(R.id.tv_product_price);
        tv_supplier_name=findViewById(R.id.tv_supplier_name);
        tv_size=findViewById(R.id.tv_size);
        tv_brand_name=findViewById(R.id.tv_brand_name);
        tv_party_name=findViewById(R.id.tv_party_name);
        edt_product_qty=findViewById(R.id.edt_product_qty);

        // This is read before any listener can run, and the order button compares it against "22"
        // and "01".
        groupCode = AppPrefrences.getInstance(ProductDetailsAct.this).getDataFromPrefs("group_code");

        edt_product_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box resets the shown total but leaves qty and total_Price at their
                // previous values.
                if (s.length() == 0){
                    tv_rupees.setText("₹0.00");
                }else {
                    qty=edt_product_qty.getText().toString();
                    // This is the integer product of unit price and quantity: price "120" and
                    // quantity "3" give "360", shown as "₹360" with no decimal part.
                    total_Price= String.valueOf(Integer.parseInt(price)*Integer.parseInt(qty));
                    tv_rupees.setText("₹"+total_Price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        tv_order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty quantity stops here with an inline error, so the dialogs below only run
                // once some quantity has been typed and the watcher has set qty and total_Price.
                if (edt_product_qty.getText().length()==0)
                {
                    edt_product_qty.setError("Please enter Quantity");
                    edt_product_qty.requestFocus();
                    return;
                }

                // Group codes "22" and "01" get a notice dialog whose buttons only close it.
                // SuperAdminAct stores "01" after an admin picks a party, so after that choice no
                // order can be sent from here.
                if (groupCode.equalsIgnoreCase("22") || groupCode.equalsIgnoreCase("01")){
                    AlertDialog.Builder SureAlert = new AlertDialog.Builder(ProductDetailsAct.this);
                    SureAlert.setTitle("Alert!!");
                    SureAlert.setMessage("Sorry you can't give order");
                    SureAlert.setCancelable(false);
                    SureAlert.setIcon(R.drawable.networl_error);
                    SureAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    SureAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    SureAlert.show();
                }else{
                    androidx.appcompat.app.AlertDialog.Builder SureAlert = new androidx.appcompat.app.AlertDialog.Builder(ProductDetailsAct.this);
                    SureAlert.setTitle("Confirm Order");
                    SureAlert.setCancelable(false);
                    SureAlert.setIcon(R.drawable.ic_warning_alert);
                    // Confirming sends the order through an ACTION_SEND chooser with a fixed
                    // recipient and subject, then closes this screen.
                    SureAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"orders@store.example"});
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "RTC Product Order Detail");
                            // The body lists party, product and price fields one per line, in the
                            // order shown, using the values current at the moment of confirmation.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Customer Name :- "+partyName+
                                    "\n"+"\tSupplier Name :- "+supplierName+
                                    "\n"+"\tProduct Name :- "+name+
                                    "\n"+"\tProduct Size :- "+productSize+
                                    "\n"+"\tBrand Name :- "+bransName+
                                    "\n"+"\tMobile :- "+partymobile+
                                    "\n"+"\tProduct Price :- "+price+
                                    "\n"+"\tProduct Qty :- "+qty+
                                    "\n"+"\tTotal Price :- "+total_Price);
                            startActivity(Intent.createChooser(sendIntent, "Share detail:"));
                            // finish() runs right after the chooser starts, so returning from the
                            // share app lands on the screen below this one.
                            finish();
                        }
                    });
                    SureAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    SureAlert.show();
                }
            }
        });

        opimag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        product_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent show_zoom_image=new Intent(ProductDetailsAct.this,ShowZoomImageAct.class);
                // This forwards this activity's own extras under the keys that ShowZoomImageAct
                // reads.
                show_zoom_image.putExtra("productimageUrl",getIntent().getStringExtra("imageUrl"));
                show_zoom_image.putExtra("productname",getIntent().getStringExtra("productnamedetail"));
                startActivity(show_zoom_image);
            }
        });

        // These assignments follow the listener setup, which works because the listeners only run
        // on later user input. price must hold an integer string for the watcher's multiplication.
        name= getIntent().getStringExtra("productnamedetail");
        price= getIntent().getStringExtra("productpricedetail");
        supplierName= getIntent().getStringExtra("productsallername");
        bransName= getIntent().getStringExtra("productbrand");
        productSize= getIntent().getStringExtra("productsize");

        String imageUrl = getIntent().getStringExtra("imageUrl");
        // A null URL shows the app icon directly. Otherwise Glide shows the icon while the image
        // loads.
        if (imageUrl != null) {
            Glide.with(ProductDetailsAct.this)
                    .load(imageUrl)
                    .placeholder(R.drawable.app_icon)
                    .into(product_image_view);
        } else {
            product_image_view.setImageResource(R.drawable.app_icon);
        }

        partyName=AppPrefrences.getInstance(ProductDetailsAct.this).getDataFromPrefs("party_name");
        partymobile=AppPrefrences.getInstance(ProductDetailsAct.this).getDataFromPrefs("phone_number");

        tv_product_name.setText(name);
        tv_product_price.setText(price);
        tv_supplier_name.setText(supplierName);
        tv_size.setText(productSize);
        tv_brand_name.setText(bransName);
        tv_party_name.setText(partyName);

    }
    @Override
    public void onBackPressed() {
        // Closes only this screen, the same as the back button view.
        finish();
        return;
    }

}
