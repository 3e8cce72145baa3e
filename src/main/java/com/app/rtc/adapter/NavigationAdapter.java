/*
 * Builds the home menu of image buttons and turns a tap into an action chosen only by the button's
 * position. buttonName and buttonImage are parallel lists; getItemCount uses buttonImage, so
 * buttonName needs at least as many entries. Most taps pass a new fragment to the hosting context
 * through Frag_Changer, which every holder casts from context. The others start an activity, open
 * a share chooser or confirm logout, so reordering the lists changes which action each button
 * fires.
 */
package com.app.rtc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.activity.GalleryAct;
import com.app.rtc.activity.LoginAct;
import com.app.rtc.activity.OurProductsAct;
import com.app.rtc.fragments.FragBankDetails;
import com.app.rtc.fragments.FragCompanyProfile;
import com.app.rtc.fragments.FragFeedback;
import com.app.rtc.fragments.FragLedger;
import com.app.rtc.fragments.FragMyProfile;
import com.app.rtc.fragments.FragOurBranches;
import com.app.rtc.fragments.FragOurMoto;
import com.app.rtc.fragments.FragSalesReport;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.Frag_Changer;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavViewHolder> {
    Frag_Changer frag_cha;
    Context context;
    /**
     * Holds drawable resource IDs; each one is turned into a string and parsed back, so every
     * entry must print as a decimal integer.
     */
    ArrayList buttonImage;
    ArrayList buttonName;

    /**
     * Hidden before the profile and bank-detail fragments are shown; nothing in this adapter makes
     * it visible again.
     */
    RecyclerView recyclerView;
    String groupCode = AppPrefrences.getInstance(context).getDataFromPrefs("group_code");

    public NavigationAdapter(Context context, ArrayList buttonName, ArrayList buttonImage, RecyclerView recyclerView) {

        this.context = context;
        this.buttonImage = buttonImage;
        this.buttonName = buttonName;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_button_layout, parent, false);
        return new NavViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder holder, int position) {
        holder.button_name.setText(buttonName.get(position) + "");
        String img_id = buttonImage.get(position) + "";
        holder.button_image.setImageResource(Integer.parseInt(img_id));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Positions 0 and 1 are tested by separate ifs, and the else-if chain starts at 2;
                // a position above 11 matches nothing, so the tap does nothing.
                if (position == 0) {
                    Intent intent = new Intent(context, OurProductsAct.class);
                    context.startActivity(intent);
                }
                if (position == 1) {
                    FragOurBranches fr_our_branch = new FragOurBranches();
                    frag_cha.frag_changer(fr_our_branch);

                }
                if (position == 2) {

                    FragSalesReport frag_sales_report = new FragSalesReport();
                    frag_cha.frag_changer(frag_sales_report);

                } else if (position == 3) {
                    FragLedger frag_ledger = new FragLedger();
                    frag_cha.frag_changer(frag_ledger);

                } else if (position == 4) {
                    recyclerView.setVisibility(View.GONE);
                    FragMyProfile frag_myProfile = new FragMyProfile();
                    frag_cha.frag_changer(frag_myProfile);

                } else if (position == 5) {
                    recyclerView.setVisibility(View.GONE);
                    FragBankDetails frag_bank_details = new FragBankDetails();
                    frag_cha.frag_changer(frag_bank_details);

                } else if (position == 6) {
                    Intent intent = new Intent(context, GalleryAct.class);
                    context.startActivity(intent);

                } else if (position == 7) {
                    FragFeedback frag_feedback = new FragFeedback();
                    frag_cha.frag_changer(frag_feedback);
                } else if (position == 8) {
                    // The share subject is the app's label resource, and the text is the store
                    // listing address built from this package name.
                    int appNameId = context.getApplicationInfo().labelRes;
                    String app_package_name = context.getPackageName();
                    Intent shintent = new Intent(android.content.Intent.ACTION_SEND);
                    shintent.setType("text/plain");
                    shintent.putExtra(Intent.EXTRA_SUBJECT, context.getString(appNameId));
                    String app_url = "https://play.google.com/store/apps/details?id=" + app_package_name;
                    shintent.putExtra(Intent.EXTRA_TEXT, app_url);
                    context.startActivity(Intent.createChooser(shintent, "Share link:"));
                } else if (position == 9) {
                    FragOurMoto frag_our_moto = new FragOurMoto();
                    frag_cha.frag_changer(frag_our_moto);

                } else if (position == 10) {

                    FragCompanyProfile fr_company_profile = new FragCompanyProfile();
                    frag_cha.frag_changer(fr_company_profile);
                } else if (position == 11) {
                    // Not cancelable, so the dialog closes only through one of its two buttons;
                    // Cancel does nothing beyond closing it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle("Are you sure to Logout?");
                    builder.setCancelable(false);
                    builder.setIcon(R.drawable.ic_warning_alert);

                    builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Logout clears the stored preferences, opens LoginAct and finishes
                            // the current screen; the cast below requires context to be an
                            // Activity.
                            final AppPrefrences pref = AppPrefrences.getInstance(context);
                            pref.removePrefs();

                            Intent intent = new Intent(context, LoginAct.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();

                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.show();


                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return buttonImage.size();
    }

    public class NavViewHolder extends RecyclerView.ViewHolder {
        ImageView button_image;
        TextView button_name;


        public NavViewHolder(View itemView) {
            super(itemView);
            // Each new holder overwrites frag_cha; a context that does not implement Frag_Changer
            // throws ClassCastException when the first row is created.
            frag_cha = (Frag_Changer) context;
            button_name = itemView.findViewById(R.id.home_title);
            button_image = itemView.findViewById(R.id.home_image);
        }
    }


}
