package com.app.rtc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.rtc.interfac.SmsListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS that SmsRetriever matched to this app and hands its text to the bound
 * SmsListener. The listener is static because the manifest creates a new receiver for every
 * broadcast.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // A timeout (no SMS within five minutes) carries no message, so only SUCCESS is
            // handed on.
            if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                String messageText = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (mListener != null) {
                    mListener.messageReceived(messageText);
                }
            }
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
