/*
 * Robolectric tests of the feedback form opened from the home screen's bottom bar. submitFeedback
 * logs in C001, sets three ratings and a description, and optionally stops the test server. It
 * then submits and returns the dialog that follows. The tests check a success message together
 * with what the server received, a network message for an unanswered call, and the network message
 * again for an error answer.
 */
package com.app.rtc.fragments;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragFeedbackTest extends AppTestCase {

    /** C001 opens Feedback from the bottom bar, rates, describes and submits; returns the dialog. */
    private Dialog submitFeedback(boolean serverUp) {
        // Ratings 4, 3 and 5 and the description go into the form before the submit tap.
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        home.findViewById(R.id.bottom_nav_feedback).performClick();
        shadowOf(getMainLooper()).idle();
        ((RatingBar) home.findViewById(R.id.rb_calling)).setRating(4);
        ((RatingBar) home.findViewById(R.id.rb_dispatch)).setRating(3);
        ((RatingBar) home.findViewById(R.id.rb_overall)).setRating(5);
        ((EditText) home.findViewById(R.id.et_description)).setText("Quick dispatch");
        // Stopping the server before the tap leaves the request with no answer.
        if (!serverUp) {
            server.stop();
        }
        home.findViewById(R.id.btn_submit_feedback).performClick();
        // The dialog appears only after the call returns or fails, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingsAndDescriptionReachTheServerAndTheUserIsTold() {
        Dialog told = submitFeedback(true);
        assertEquals("Success!!", text(told, R.id.alertTitle));
        assertEquals("Thank you for your feedback", text(told, android.R.id.message));
        // The server records party code, phone, the three ratings as floats in form order, and the
        // description, joined by commas.
        assertEquals("C001, 9876500001, 4.0, 3.0, 5.0, Quick dispatch", server.lastFeedback());
    }

    @Test
    public void anUnansweredCallIsTold() {
        Dialog told = submitFeedback(false);
        assertEquals(app.getString(R.string.network_title_msg), text(told, R.id.alertTitle));
        assertEquals(app.getString(R.string.network_error_msg), text(told, android.R.id.message));
    }

    @Test
    public void anErrorAnswerIsToldAsANetworkError() {
        serverAnswersWithErrors();
        // An error answer from a running server shows the same message as an unanswered call.
        assertEquals(app.getString(R.string.network_error_msg), text(submitFeedback(true), android.R.id.message));
    }
}
