/*
 * Shows a list of company branches and, when one is tapped, fills a single shared detail panel
 * with that branch's manager picture, contact names, phone numbers and address. onCreateView
 * inflates the layout, init binds every view and attaches all click handlers, and only then
 * sclickableTrue switches the branch rows on, since their fields stay null until init has run.
 * Each branch handler stores a key in m_pic, disables all branch rows through clickableFalse, and
 * rewrites the panel. The manager picture handler later reads that key to choose the enlarged
 * image. Tapping a phone label opens the dialer with the first number in its text.
 */
package com.app.rtc.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.rtc.R;

/**
 * Every view reference is a plain field assigned by init, so the fields always point at the most
 * recently inflated view.
 */
public class FragOurBranches extends Fragment {

    /**
     * Target of onButtonPressed. onDetach sets it back to null, and onButtonPressed skips the call
     * while it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The eleven tappable branch rows, one per city, which clickableFalse and sclickableTrue
     * switch together. large_image_lay is the overlay that holds the enlarged manager picture.
     */
    RelativeLayout gandhiNagar, nagpur, jaipur, surat, banglore, ludhiana, ahmedabad,
            tiruppur, mumbai, tank_road, ulhasnagar,large_image_lay;
    /**
     * gandhiNagarLayout is the detail panel that every branch handler makes visible, not only the
     * Gandhi Nagar one. The other *_layout rows wrap optional contact lines, which handlers hide
     * with GONE when a branch has fewer contacts.
     */
    LinearLayout gandhiNagarLayout, mumbaiLayout, bangloreLayout, tankRoadLayout, nagpurLayout, tiruppurLayout,
            jaipurLayout, suratLayout, ahmedabadLayout, ulhasnagarLayout, ludhianaLayout,person2_layout,person3_layout,contact2_layout,contact3_layout,landline_layout;
    Boolean isLayout = false;
    TextView contact1, contact2, contact3,person1,person2,person3,landline,branchType,branch_name,branch_addre;
    ImageView manager_image,large_image;
    Button ob_backBtn;
    /**
     * Key of the branch opened last, a word from "one" to "eleven". The manager picture handler
     * switches on it to pick the enlarged drawable, so each key set by a branch handler needs a
     * matching case there.
     */
    String m_pic;
    public FragOurBranches() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_our_branches, container, false);
        // init must come first, because sclickableTrue reads the branch row fields that init
        // assigns and would throw NullPointerException otherwise.
        init(v);
        sclickableTrue();
        return v;
    }

    /**
     * Binds each view by id and installs every listener. Each id must exist in
     * fragment_our_branches with the cast type: a wrong type throws ClassCastException here, and a
     * missing id leaves a null field that fails when it is next used.
     */
    public void init(View v) {
        gandhiNagarLayout = (LinearLayout) v.findViewById(R.id.gandhi_nagar_layout);
        large_image_lay=(RelativeLayout)v.findViewById(R.id.large_image_lay);
        gandhiNagar = (RelativeLayout) v.findViewById(R.id.gandhi_det);
        nagpur = (RelativeLayout) v.findViewById(R.id.nag_det);
        jaipur = (RelativeLayout) v.findViewById(R.id.jai_det);
        surat = (RelativeLayout) v.findViewById(R.id.sur_det);
        banglore = (RelativeLayout) v.findViewById(R.id.bang_det);
        ludhiana = (RelativeLayout) v.findViewById(R.id.ludh_det);
        ahmedabad = (RelativeLayout) v.findViewById(R.id.ahm_det);
        tiruppur = (RelativeLayout) v.findViewById(R.id.tri_det);
        mumbai = (RelativeLayout) v.findViewById(R.id.mum_det);
        tank_road = (RelativeLayout) v.findViewById(R.id.tank_det);
        ulhasnagar = (RelativeLayout) v.findViewById(R.id.ulhas_det);
        person2_layout=(LinearLayout)v.findViewById(R.id.person2_layout);
        contact2_layout=(LinearLayout)v.findViewById(R.id.contact2_layout);
        person3_layout=(LinearLayout)v.findViewById(R.id.person3_layout);
        contact3_layout=(LinearLayout)v.findViewById(R.id.contact3_layout);
        landline_layout=(LinearLayout)v.findViewById(R.id.landline_layout);
        manager_image=(ImageView)v.findViewById(R.id.manager_pic);
        large_image=(ImageView)v.findViewById(R.id.large_image_layout);
        person1=(TextView) v.findViewById(R.id.person_1);
        contact1 = (TextView) v.findViewById(R.id.contact_1);
        person2=(TextView) v.findViewById(R.id.person_2);
        contact2 = (TextView) v.findViewById(R.id.contact_2);
        landline = (TextView) v.findViewById(R.id.landline_1);
        person3=(TextView) v.findViewById(R.id.person_3);
        contact3 = (TextView) v.findViewById(R.id.contact_3);
        branch_addre=(TextView) v.findViewById(R.id.branch_address);
        branch_name=(TextView)v.findViewById(R.id.branch_name);
        branchType=(TextView) v.findViewById(R.id.officeType);

        // Several branches store two numbers joined by "/" or ",", so only the first number of the
        // text is passed into the tel: URI.
        contact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed. The catch swallows any failure, such as no app
                // handling the intent, so the tap then has no visible effect.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // Traced: "9000000005, 9000000006" splits at the comma into "9000000005". A
                    // single number such as "9000000009" has no separator and is passed whole.
                    // Empty text splits into one empty string, which gives the URI "tel:".
                    callIntent.setData(Uri.parse("tel:" + contact1.getText().toString().split("[/,]")[0]));
                    startActivity(callIntent);
                } catch (Exception e) {

                }
            }
        });

        // Same dialing rule as contact1, but reading contact2's current text, so it dials whatever
        // the last branch handler wrote there.
        contact2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + contact2.getText().toString().split("[/,]")[0]));
                    startActivity(callIntent);
                } catch (Exception e) {

                }
            }
        });

        // Same dialing rule again for contact3. No branch handler here writes contact3, and each
        // of them hides its row.
        contact3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + contact3.getText().toString().split("[/,]")[0]));
                    startActivity(callIntent);
                } catch (Exception e) {

                }
            }
        });

        // Each branch handler follows the same order: set the m_pic key, disable all rows, show
        // the shared panel, then fill it. This handler does not set branchType or branch_name, so
        // those labels keep the text they already hold. It also clears the address to empty.
        v.findViewById(R.id.gandhi_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="one";
                // After any branch is chosen, no row stays clickable on this view. sclickableTrue
                // is called only from onCreateView, so only a newly created view has clickable
                // rows again.
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.sunil);

                person1.setText("Mr. Ravi Verma/Mr. Anil");
                contact1.setText("9000000001/9000000002");
                person2.setText("Mr. Suresh/Mr. Vikas Rao");
                contact2.setText("9000000003/9000000004");

                // Rows this branch has no data for are set to GONE. No code in this class sets
                // these rows to VISIBLE.
                landline_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("");

            }
        });

        v.findViewById(R.id.ahm_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="four";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.sanjay);

                branchType.setText("Branch Office");
                branch_name.setText("Ahmedabad");

                person1.setText("Mr. Deepak Shah");
                // The ", " form still dials only the first number, because the split stops at the
                // comma. The leading space belongs to the discarded second part.
                contact1.setText("9000000005, 9000000006");
                person2.setText("Mr. Pradeep");
                contact2.setText("9000000007, 9000000008");

                landline_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("A-1, Sample Residency, Example Street, Sample City");

            }
        });

        v.findViewById(R.id.ludh_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "two" is matched by the "two" case of the manager picture switch, which
                // shows the same drawable that is set just below.
                m_pic="two";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.rakesh);
                branchType.setText("Branch Office");
                branch_name.setText("Ludhiana");

                // person2 and contact2 are written here, but their wrapper rows are left as they
                // are. These lines appear only while those rows are still visible.
                person1.setText("Mr. Kiran");
                contact1.setText("9000000009");
                landline_layout.setVisibility(View.GONE);
                person2.setText("Mr.Gopal");
                contact2.setText("9000000010");
               person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("12, First Floor, Example Market, Sample City");

            }
        });

        v.findViewById(R.id.tri_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="three";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.naveen);
                branchType.setText("Branch Office");
                branch_name.setText("Tiruppur");

                person1.setText("Mr. Rahul Nair");
                contact1.setText("9000000011,9000000012");
                landline_layout.setVisibility(View.GONE);
                person2.setText("Mr. Ajay Menon");
                contact2.setText("9000000013,9000000014");
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("Sample Shop, 1st Floor, Example Lane, Sample City, 000000");

            }
        });

        v.findViewById(R.id.ulhas_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch lists a single contact, so the second contact rows are hidden along
                // with the third contact and the landline.
                m_pic="five";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.mohit);
                branchType.setText("Branch Office");
                branch_name.setText("Ulhasnagar");

                landline_layout.setVisibility(View.GONE);
                person1.setText("Sanjeev Das");
                contact1.setText("9000000015,9000000016");
                // Hiding person2_layout and contact2_layout removes the second contact lines
                // together with their labels. Any text left in person2 or contact2 from the layout
                // stays unseen.
                person2_layout.setVisibility(View.GONE);
                contact2_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("Flat No.1, 2nd Floor, Sample Building, Plot No.1, Example Nagar, Sample City");

            }
        });


        // Uses the same contact text and drawable as the Ulhasnagar handler. Only the key, the
        // branch name and the empty address differ, so a shared change has to be made in both
        // places.
        v.findViewById(R.id.mum_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="six";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.mohit);
                branchType.setText("Branch Office");
                branch_name.setText("Mumbai");

                person1.setText("Sanjeev Das");
                contact1.setText("9000000015,9000000016");
                landline_layout.setVisibility(View.GONE);
                person2_layout.setVisibility(View.GONE);
                contact2_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("");

            }
        });

        // The key "seven" matches the case in the manager picture switch that uses the same
        // drawable set just below.
        v.findViewById(R.id.bang_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="seven";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.arihant_bhandari);
                branchType.setText("Branch Office");
                branch_name.setText("Bangalore");

                person1.setText("Mr. Nitin Joshi");
                contact1.setText("9000000017");
                landline_layout.setVisibility(View.GONE);
                person2_layout.setVisibility(View.GONE);
                contact2_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("No 1, 2nd Cross, Example Layout, Sample City (000000)");

            }
        });

        v.findViewById(R.id.tank_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="eight";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                // The Jaipur handler uses this drawable as well, so the keys "eight" and "ten"
                // both enlarge the same picture.
                manager_image.setImageResource(R.drawable.dilip_kothari);

                branchType.setText("Branch Office");
                branch_name.setText("Tank Road");

                person1.setText("Mr. Rohan");
                contact1.setText("9000000018");
                landline_layout.setVisibility(View.GONE);
                person2.setText("Mr. Tarun");
                contact2.setText("9000000019");
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("");
            }
        });

        v.findViewById(R.id.nag_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "nine" maps to the same drawable in the manager picture switch.
                m_pic="nine";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.dinesh);
                branchType.setText("Branch Office");
                branch_name.setText("Nagpur");

                person1.setText("Mr.Mahesh Gupta");
                contact1.setText("9000000020");
                landline_layout.setVisibility(View.GONE);
                person2_layout.setVisibility(View.GONE);
                contact2_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("");
                // Logs the key at error level each time Nagpur is opened. The key was set at the
                // top of this handler, so it is never null at this point.
                Log.e("m_pic value 1", m_pic);

            }
        });

        v.findViewById(R.id.jai_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_pic="ten";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.dilip_kothari);
                branchType.setText("Branch Office");
                branch_name.setText("Jaipur");

                person1.setText("Mr.Ramesh Ji Verma");
                contact1.setText("9000000021");
                landline_layout.setVisibility(View.GONE);
                person2_layout.setVisibility(View.GONE);
                contact2_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("");

            }
        });

        v.findViewById(R.id.sur_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "eleven" is the highest key. The manager picture switch has exactly one case for
                // each of the eleven keys set by the branch handlers.
                m_pic="eleven";
                clickableFalse();
                isLayout = true;
                gandhiNagarLayout.setVisibility(View.VISIBLE);
                manager_image.setImageResource(R.drawable.manoj);
                branchType.setText("Branch Office");
                branch_name.setText("Surat");

                person1.setText("Mr.Pradeep");
                contact1.setText("9000000022");
                landline_layout.setVisibility(View.GONE);
                person2_layout.setVisibility(View.GONE);
                contact2_layout.setVisibility(View.GONE);
                person3_layout.setVisibility(View.GONE);
                contact3_layout.setVisibility(View.GONE);

                branch_addre.setText("101 Sample Apartment Near Example Hotel Ring Road Sample City");
            }
        });
        // Opens the enlargement overlay before choosing the image. Precondition: a branch handler
        // must have set m_pic first, because a switch on a null String throws
        // NullPointerException.
        v.findViewById(R.id.manager_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                large_image_lay.setVisibility(View.VISIBLE);
                Log.e("m pic value 1111", m_pic);
                // Each case repeats the drawable its branch handler set on manager_image, so the
                // keys "five" and "six" share a picture, as do "eight" and "ten". A key with no
                // case leaves large_image showing its previous image while the overlay still
                // opens.
                switch (m_pic){
                    case "one":
                        large_image.setImageResource(R.drawable.sunil);
                        break;
                    case "two":
                        large_image.setImageResource(R.drawable.rakesh);
                        break;
                    case "three":
                        large_image.setImageResource(R.drawable.naveen);
                        break;
                    case "four":
                        large_image.setImageResource(R.drawable.sanjay);
                        break;
                    case "five":
                        large_image.setImageResource(R.drawable.mohit);
                        break;
                    case "six":
                        large_image.setImageResource(R.drawable.mohit);
                        break;
                    case "seven":
                        large_image.setImageResource(R.drawable.arihant_bhandari);
                        break;
                    case "eight":
                        large_image.setImageResource(R.drawable.dilip_kothari);
                        break;
                    case "nine":
                        large_image.setImageResource(R.drawable.dinesh);
                        break;
                    case "ten":
                        large_image.setImageResource(R.drawable.dilip_kothari);
                        break;
                    case "eleven":
                        large_image.setImageResource(R.drawable.manoj);
                        break;
                }

            }
        });
        // Any tap on the overlay closes it. The image inside it has no listener of its own here,
        // so a tap on the picture also counts as a tap on the overlay.
        v.findViewById(R.id.large_image_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                large_image_lay.setVisibility(View.GONE);
            }
        });



    }



    /**
     * Switches off clickability on all eleven branch rows. Their listeners stay attached, but a
     * row that is not clickable no longer turns taps into clicks.
     */
    public void clickableFalse() {
        gandhiNagar.setClickable(false);
        nagpur.setClickable(false);
        jaipur.setClickable(false);
        surat.setClickable(false);
        banglore.setClickable(false);
        ludhiana.setClickable(false);
        ahmedabad.setClickable(false);
        tiruppur.setClickable(false);
        mumbai.setClickable(false);
        tank_road.setClickable(false);
        ulhasnagar.setClickable(false);
    }

    /**
     * Switches the same eleven rows back on. It reads the row fields, so it has to run after init.
     */
    public void sclickableTrue() {
        gandhiNagar.setClickable(true);
        nagpur.setClickable(true);
        jaipur.setClickable(true);
        surat.setClickable(true);
        banglore.setClickable(true);
        ludhiana.setClickable(true);
        ahmedabad.setClickable(true);
        tiruppur.setClickable(true);
        mumbai.setClickable(true);
        tank_road.setClickable(true);
        ulhasnagar.setClickable(true);
    }

    /**
     * Hands the URI to the host's listener. It does nothing while mListener is null, as it is
     * after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means this fragment no longer holds or calls the host once
        // detached.
        mListener = null;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Callback a host implements to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
