/*
 * Lets an admin choose a party to act as. A radio group picks the party type, getPartyNameRetrofit
 * loads parties of that type into a searchable spinner, and picking an entry saves that party to
 * AppPrefrences and opens NavigationAct. Six parallel lists hold each party's name label, code,
 * phone, email, GST number and address, and they are rebuilt on every successful load. rb_id is
 * the type sent to the server and later stored as "type", and rb_btn_text is its label for the
 * spinner prompt. A progress dialog covers each request, and every outcome path dismisses it.
 */
package com.app.rtc.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.helper.ConnectionUtility;
import com.app.rtc.interfac.API_Interface;
import com.app.rtc.model.UserVerifyMainModel;
import com.app.rtc.retrofitAPI.APIClient;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SuperAdminAct extends AppCompatActivity {

    SearchableSpinner spinner;
    /**
     * rb_id and rb_btn_text are set from the checked radio button, or to defaults on the first
     * load.
     */
    String rb_id, rb_btn_text, titleCaseValue;
    RecyclerView rv_party;
    RadioGroup radioGroup;
    API_Interface api_interface;
    Button btn_search;
    /**
     * These are parallel lists indexed by spinner position, each with a placeholder at index 0.
     */
    ArrayList<String> lstPartyName, lstPartyCode, lstMobilePhone, lstEmail, lstGst, lstAddress;
    ConnectionUtility connectionUtility;
    ProgressDialog pd;
    TextView tv_header;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_admin);

        tv_header = findViewById(R.id.tv_header);
        iv_back = findViewById(R.id.iv_back_adminUpload);
        btn_search = findViewById(R.id.btn_search);
        radioGroup = findViewById(R.id.radioGroupAdmn);
        spinner = findViewById(R.id.serchable_spinner);

        tv_header.setText("Admin");
        // The back arrow is hidden on this screen.
        iv_back.setVisibility(View.GONE);

        pd = new ProgressDialog(SuperAdminAct.this);
        pd.setMessage("Please wait...");
        // Non-cancelable, so the user cannot interact until the request ends and the dialog is
        // dismissed.
        pd.setCancelable(false);

        connectionUtility = new ConnectionUtility(SuperAdminAct.this);

        // Both fields are still null on a fresh create, so when online the first load uses type
        // "26" labelled "Customer". Offline, only an alert is shown, and the spinner stays empty
        // until a radio button is checked.
        if (rb_id == null || rb_btn_text == null) {
            if (connectionUtility.isConnectingToInternet()) {
                rb_id = "26";
                rb_btn_text = "Customer";
                getPartyNameRetrofit(rb_id);
            } else {
                AlertDialog.Builder myDialog = new AlertDialog.Builder(SuperAdminAct.this);
                myDialog.setTitle("Alert!!");
                myDialog.setMessage("Please turn on Data connection");
                myDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert11 = myDialog.create();
                alert11.setIcon(R.drawable.networl_error);
                alert11.show();
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked button's hint text serves as its type id, and its visible text
                // serves as the label.
                RadioButton checkedRadioButton = findViewById(group.getCheckedRadioButtonId());
                rb_btn_text = checkedRadioButton.getText().toString();
                rb_id = checkedRadioButton.getHint().toString();

                if (connectionUtility.isConnectingToInternet()) {
                    // Only hints "22" and "26" start a load. Any other hint updates the fields but
                    // leaves the spinner as it was.
                    if (rb_id.equalsIgnoreCase("22")) {
                        getPartyNameRetrofit(rb_id);
                    } else if (rb_id.equalsIgnoreCase("26")) {
                        getPartyNameRetrofit(rb_id);
                    }
                } else {
                    AlertDialog.Builder myDialog = new AlertDialog.Builder(SuperAdminAct.this);
                    myDialog.setTitle("Alert!!");
                    myDialog.setMessage("Please turn on Data connection");
                    myDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert11 = myDialog.create();
                    alert11.setIcon(R.drawable.networl_error);
                    alert11.show();
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the prompt, so it triggers no selection. All six lists share
                // indices, so position maps to the same party in each.
                if (position > 0) {

                    String strPartyName = lstPartyName.get(position);
                    String strPartyCode = lstPartyCode.get(position);
                    String strMobilePhone = lstMobilePhone.get(position);
                    String strAddress = lstAddress.get(position);
                    String strEmail = lstEmail.get(position);
                    String strGst = lstGst.get(position);


                    // Saves the chosen party under keys other screens read; for example,
                    // ProductDetailsAct reads party_name, phone_number and group_code.
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("party_name", strPartyName);
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("party_code", strPartyCode);
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("phone_number", strMobilePhone);
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("email", strEmail);
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("gst_no", strGst);
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("address", strAddress);
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("type", rb_id);
                    // group_code is fixed to "01" for every admin selection, and ProductDetailsAct
                    // refuses orders for that code.
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("group_code", "01");
                    // Marks the session as an admin session.
                    AppPrefrences.getInstance(SuperAdminAct.this).saveDataToPrefs("admin", "admin");
                    Intent intent = new Intent(SuperAdminAct.this, NavigationAct.class);
                    startActivity(intent);
                    // finish() removes this screen, so Back from NavigationAct does not return
                    // here.
                    finish();


                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches all parties of partyType through APIClient's service and fills the spinner
     * asynchronously. The callback runs after this method returns, so rb_btn_text is read at
     * response time.
     */
    private void getPartyNameRetrofit(String partyType) {

        pd.show();
        api_interface = APIClient.getService();
        Call<UserVerifyMainModel> call = api_interface.getAllParty(partyType);
        call.enqueue(new Callback<UserVerifyMainModel>() {
            @Override
            public void onResponse(Call<UserVerifyMainModel> call, Response<UserVerifyMainModel> response) {

                // A response without a body, such as an HTTP error, is handled as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The body's status flag decides between filling the spinner and showing the
                // "Record not available" alert.
                boolean aBoolean = response.body().getStatus();
                response.body().getMessage();

                if (aBoolean) {

                    // The lists are recreated on every load, so an empty party list shows only
                    // the prompt instead of the previous type's parties.
                    lstPartyName = new ArrayList<String>();
                    lstPartyCode = new ArrayList<String>();
                    lstMobilePhone = new ArrayList<String>();
                    lstEmail = new ArrayList<String>();
                    lstGst = new ArrayList<String>();
                    lstAddress = new ArrayList<String>();

                    // The prompt label uses the type label that is current when the response
                    // arrives.
                    spinner.setTitle("Select " + rb_btn_text);
                    lstPartyName.add("Select " + rb_btn_text);
                    // Empty strings at index 0 keep each party at the same index in all six lists
                    // as its spinner entry.
                    lstPartyCode.add("");
                    lstMobilePhone.add("");
                    lstEmail.add("");
                    lstGst.add("");
                    lstAddress.add("");
                    // With zero parties the spinner shows only the prompt.
                    if (response.body().getParty().size() > 0) {
                        for (int i = 0; i < response.body().getParty().size(); i++) {
                            // The label is the party code, a space, then the name's first
                            // character unchanged and the rest lowercased: code "A12" with name
                            // "RAM TRADERS" gives "A12 Ram traders".
                            lstPartyName.add(response.body().getParty().get(i).getPARTYCODE() + " " + (response.body().getParty().get(i).getPARTYNAME().charAt(0) + response.body().getParty().get(i).getPARTYNAME().substring(1).toLowerCase()));
                            lstPartyCode.add(response.body().getParty().get(i).getPARTYCODE());
                            lstMobilePhone.add(response.body().getParty().get(i).getMOBILEPHONE());
                            lstEmail.add(response.body().getParty().get(i).getEMAIL());
                            lstGst.add(response.body().getParty().get(i).getGST());
                            lstAddress.add(response.body().getParty().get(i).getAddress());
                        }
                    }

                    // Creating adapter for spinner
                    ArrayAdapter<String> dataAdapter_spinProduct = new ArrayAdapter<String>(SuperAdminAct.this, R.layout.superadmin_spinner, lstPartyName);

                    // Drop down layout style - list view with radio button
                    dataAdapter_spinProduct.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    pd.dismiss();
                    // Replacing the adapter drops the previous type's entries from the spinner.
                    spinner.setAdapter(dataAdapter_spinProduct);
                } else {
                    // A false status gets the same alert as a failed request.
                    pd.dismiss();
                    AlertDialog.Builder myDialog = new AlertDialog.Builder(SuperAdminAct.this);
                    myDialog.setTitle("Alert!!");
                    myDialog.setMessage("Record not available");
                    myDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert11 = myDialog.create();
                    alert11.setIcon(R.drawable.networl_error);
                    alert11.show();
                }
            }

            @Override
            public void onFailure(Call<UserVerifyMainModel> call, Throwable t) {
                // Cancels the call, dismisses the progress dialog and shows the same "Record not
                // available" alert used for a false status. This happens whether the cause was a
                // network error or an empty body passed on from onResponse.
                call.cancel();
                pd.dismiss();
                AlertDialog.Builder myDialog = new AlertDialog.Builder(SuperAdminAct.this);
                myDialog.setTitle("Alert!!");
                myDialog.setMessage("Record not available");
                myDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });
                AlertDialog alert11 = myDialog.create();
                alert11.setIcon(R.drawable.networl_error);
                alert11.show();
            }
        });
    }

}
