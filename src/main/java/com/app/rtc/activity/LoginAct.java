/*
 * Runs a two-step OTP login in which the only state carried between the steps is mobile_no. The
 * get-OTP button checks the number field and calls sendMobileNumber, which sends the number with
 * the hash from getAppSignature. On a true status it stores the number and reveals the OTP
 * section. The verify button sends that stored number with the OTP and a saved refresh token; a
 * true status writes the party fields to AppPrefrences and replaces this screen with
 * NavigationAct. Both calls share the progress bar and route a missing body and network failures
 * to the same network-error dialog, while a false status shows the server's message.
 */
package com.app.rtc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.SmsListener;
import com.app.rtc.model.CommonUsedModel;
import com.app.rtc.model.OtpVerifyModel;
import com.app.rtc.receiver.SmsBroadcastReceiver;
import com.app.rtc.retrofitAPI.APIClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * OTP login: the mobile number asks the server for an OTP, the OTP (typed or read from the SMS by
 * SmsBroadcastReceiver) is verified, and the returned party is stored before NavigationAct opens.
 */
public class LoginAct extends AppCompatActivity implements SmsListener {

    EditText et_mobile, et_otp;
    Button btn_get_otp, btn_verify_otp;
    LinearLayout layout_otp;
    ProgressBar login_progressBar;
    /**
     * Null until the server accepts a number. After that it stays the number the OTP went to, even
     * if the field is edited, and verifyOtp is called with it.
     */
    String mobile_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_mobile = findViewById(R.id.et_mobile);
        et_otp = findViewById(R.id.et_otp);
        btn_get_otp = findViewById(R.id.btn_get_otp);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        layout_otp = findViewById(R.id.layout_otp);
        login_progressBar = findViewById(R.id.login_progressBar);

        // Registers this screen with the receiver so an OTP SMS reaches messageReceived, which
        // only fills the OTP field; verification still waits for the button.
        SmsBroadcastReceiver.bindListener(this);

        btn_get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_mobile.getText().toString().trim();
                // The text is trimmed first, so a field of spaces counts as empty; no length or
                // digit check is made here.
                if (phone.equals("")) {
                    et_mobile.setError("Please enter mobile number");
                    et_mobile.requestFocus();
                } else {
                    sendMobileNumber(phone);
                }
            }
        });

        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp = et_otp.getText().toString().trim();
                if (otp.equals("")) {
                    et_otp.setError("Please enter OTP");
                    et_otp.requestFocus();
                } else {
                    verifyOtp(mobile_no, otp);
                }
            }
        });
    }

    private void sendMobileNumber(final String phone) {
        login_progressBar.setVisibility(View.VISIBLE);
        // The hash goes with the number so the server can end the OTP SMS with it, as the SMS
        // retriever expects.
        Call<CommonUsedModel> call = APIClient.getService().postUserContactNumber(phone, getAppSignature());
        call.enqueue(new Callback<CommonUsedModel>() {
            @Override
            public void onResponse(Call<CommonUsedModel> call, Response<CommonUsedModel> response) {
                // Retrofit leaves the body null for a non-2xx answer or an empty one. Passing it
                // to onFailure hides the progress bar and shows the network dialog the same way a
                // lost connection does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                login_progressBar.setVisibility(View.GONE);
                boolean status = response.body().getStatus();
                String message = response.body().getMessage();
                if (status) {
                    // The verify call uses the number the OTP was sent to.
                    mobile_no = phone;
                    // Revealed only here, on a true status.
                    layout_otp.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginAct.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    showAlert(message);
                }
            }

            @Override
            public void onFailure(Call<CommonUsedModel> call, Throwable t) {
                login_progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        });
    }

    private void verifyOtp(String phone, String otp) {
        login_progressBar.setVisibility(View.VISIBLE);
        // The refresh token saved under "refreshToken" is sent along with the OTP; this screen
        // only reads it.
        String Tokenkey = AppPrefrences.getInstance(LoginAct.this).getDataFromPrefs("refreshToken");
        Call<OtpVerifyModel> call = APIClient.getService().postOtpAndContactNumber(phone, otp, Tokenkey);
        call.enqueue(new Callback<OtpVerifyModel>() {
            @Override
            public void onResponse(Call<OtpVerifyModel> call, Response<OtpVerifyModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                login_progressBar.setVisibility(View.GONE);
                OtpVerifyModel otpVerifyModel = response.body();
                // Boolean.TRUE.equals counts a null status as failure, so such an answer shows the
                // server message rather than logging in.
                if (Boolean.TRUE.equals(otpVerifyModel.getStatus())) {
                    // These keys are read back by other screens: FragFeedback sends party_code and
                    // phone_number, and FragLedger loads the ledger for party_code.
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("party_code", otpVerifyModel.getPARTYCODE());
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("party_name", otpVerifyModel.getPARTYNAME());
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("group_code", otpVerifyModel.getGROUPCODE());
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("phone_number", otpVerifyModel.getMOBILEPHONE());
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("email", otpVerifyModel.getEMAIL());
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("gst_no", otpVerifyModel.getGSTNO());
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("address", otpVerifyModel.getADDRESS());
                    // The login flag is written only after every party field is saved.
                    AppPrefrences.getInstance(LoginAct.this).saveDataToPrefs("isLogin", "yes");

                    Intent intent = new Intent(LoginAct.this, NavigationAct.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // NavigationAct does not return here.
                    finish();
                } else {
                    showAlert(otpVerifyModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OtpVerifyModel> call, Throwable t) {
                login_progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        });
    }

    /**
     * The SMS text ends with the app hash; the OTP is the first standalone group of 4 to 8 digits.
     */
    @Override
    public void messageReceived(String messageText) {
        // The \b on both sides keeps digit runs whole. In "OTP 482913 valid" the match is 482913,
        // while a nine-digit run such as 123456789 is skipped because no 4 to 8 digit piece of it
        // stands alone.
        Matcher matcher = Pattern.compile("\\b(\\d{4,8})\\b").matcher(messageText);
        if (matcher.find()) {
            et_otp.setText(matcher.group(1));
        }
    }

    /**
     * The SMS-retriever hash the server puts at the end of the OTP SMS: SHA-256 of
     * "packageName signature", its first 9 bytes in Base64, cut to 11 characters. Empty when the
     * package carries no signature.
     */
    private String getAppSignature() {
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // An empty hash goes to the server when no signature is found.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            String appInfo = getPackageName() + " " + signatures[0].toCharsString();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(appInfo.getBytes(StandardCharsets.UTF_8)), 0, 9);
            // The 9 bytes are 72 bits, which Base64 writes as exactly 12 characters with no
            // padding; the substring keeps the first 11.
            return Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Either failure gives the same empty hash as a missing signature, so the OTP request
            // still goes out.
            return "";
        }
    }

    /**
     * Shows a server-supplied message with a warning icon; its Ok button only closes the dialog.
     */
    private void showAlert(String message) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(LoginAct.this);
        myDialog.setTitle("Alert!!");
        myDialog.setMessage(message);
        myDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = myDialog.create();
        alert11.setIcon(R.drawable.ic_warning_alert);
        alert11.show();
    }

    /**
     * Fixed title and text from string resources, used for both transport failures and answers
     * without a body.
     */
    private void showNetworkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginAct.this);
        builder.setTitle(getResources().getString(R.string.network_title_msg));
        builder.setMessage(getResources().getString(R.string.network_error_msg));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setIcon(R.drawable.networl_error);
        alertDialog.show();
    }
}
