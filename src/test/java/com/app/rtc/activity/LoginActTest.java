/*
 * Exercises OTP login: askOtp starts LoginAct and requests a code, otpInSms reads the code from
 * the last SMS that server recorded for the number, and verify submits it. The login field is set
 * only by askOtp, so verify and alertShown must run after it. The tests cover a successful login
 * and the session stored afterwards, filling the code from a retrieved SMS, the messages shown for
 * bad input, and error answers from the server.
 */
package com.app.rtc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActTest extends AppTestCase {

    private static final String MOBILE = "9876500001";

    private LoginAct login;

    private void askOtp(String mobile) {
        login = start(LoginAct.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.btn_get_otp).performClick();
    }

    private String otpInSms() {
        // Matches six digits directly before " is your OTP"; the assertion fails the test if the
        // SMS has no such code.
        Matcher matcher = Pattern.compile("(\\d{6}) is your OTP").matcher(server.lastSms(MOBILE));
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    private void verify(String otp) {
        ((EditText) login.findViewById(R.id.et_otp)).setText(otp);
        login.findViewById(R.id.btn_verify_otp).performClick();
    }

    /**
     * The dialog is dismissed after reading it, so a later call waits for a newly shown dialog
     * instead of finding this one still showing.
     */
    private String alertShown() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void otpLoginStoresThePartyAndOpensHomeWithItsName() {
        // The push token is stored before login, and the server later has to hold the same value
        // against the number.
        prefs().saveDataToPrefs("refreshToken", "push-token-1");
        askOtp(MOBILE);
        waitUntil(() -> login.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE);
        assertEquals("OTP sent to " + MOBILE, ShadowToast.getTextOfLatestToast());

        verify(otpInSms());
        waitUntil(login::isFinishing);
        assertEquals("yes", prefs().getDataFromPrefs("isLogin"));
        assertEquals("C001", prefs().getDataFromPrefs("party_code"));
        assertEquals("26", prefs().getDataFromPrefs("group_code"));
        assertEquals(MOBILE, prefs().getDataFromPrefs("phone_number"));
        assertEquals("24AAACG1111A1Z5", prefs().getDataFromPrefs("gst_no"));
        assertEquals("push-token-1", server.tokenKey(MOBILE));

        Intent home = nextStarted();
        assertEquals(NavigationAct.class.getName(), home.getComponent().getClassName());
        NavigationAct navigation = start(NavigationAct.class, home);
        // The party name is read from inside nav_view, where LogoutTest and NavigationActTest also
        // find the header.
        TextView partyName = navigation.findViewById(R.id.nav_view).findViewById(R.id.party_name_banner);
        assertEquals("SHREE GANESH TRADERS", partyName.getText().toString());
    }

    @Test
    public void retrievedSmsFillsTheOtpField() {
        askOtp(MOBILE);
        waitUntil(() -> server.lastSms(MOBILE) != null);
        // A broadcast is built the way the SMS Retriever API delivers one, with a SUCCESS status
        // and the message text; idling the looper delivers it to the receiver.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.lastSms(MOBILE));
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(otpInSms(), ((EditText) login.findViewById(R.id.et_otp)).getText().toString());
    }

    @Test
    public void emptyUnknownAndWrongEntriesAreToldAndTheScreenStays() {
        askOtp("");
        assertEquals("Please enter mobile number", ((EditText) login.findViewById(R.id.et_mobile)).getError());

        ((EditText) login.findViewById(R.id.et_mobile)).setText("9000000000");
        login.findViewById(R.id.btn_get_otp).performClick();
        assertEquals("Mobile number is not registered", alertShown());
        assertEquals(View.GONE, login.findViewById(R.id.layout_otp).getVisibility());

        ((EditText) login.findViewById(R.id.et_mobile)).setText(MOBILE);
        login.findViewById(R.id.btn_get_otp).performClick();
        waitUntil(() -> login.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE);
        verify("");
        assertEquals("Please enter OTP", ((EditText) login.findViewById(R.id.et_otp)).getError());

        // Sends whichever of the two codes differs from the real one, so the entry is always
        // wrong; for example, a real code of 111111 gets 222222.
        verify(otpInSms().equals("111111") ? "222222" : "111111");
        assertEquals("Invalid OTP", alertShown());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        // An unset preference reads back as an empty string, so "" means no login was stored.
        assertEquals("", prefs().getDataFromPrefs("isLogin"));
    }

    @Test
    public void anErrorAnswerIsToldAsANetworkError() {
        serverAnswersWithErrors();
        askOtp(MOBILE);
        assertEquals(app.getString(R.string.network_error_msg), alertShown());
        assertEquals(View.GONE, login.findViewById(R.id.layout_otp).getVisibility());
    }
}
