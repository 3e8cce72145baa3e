/*
 * Exercises NotificationAct as opened from the home bell: the cards grouped under titles,
 * expanding one card, clearing everything, error answers and a missing connection. openFromTheBell
 * logs in, taps the bell on NavigationAct and starts the screen with the intent that tap produced.
 * After a clear, the test asks the service again through APIClient to confirm that nothing is
 * left.
 */
package com.app.rtc.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.model.NotificationListMainModel;
import com.app.rtc.retrofitAPI.APIClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NotificationActTest extends AppTestCase {

    /** C001 taps the bell on the home screen. */
    private NotificationAct openFromTheBell() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        start(NavigationAct.class).findViewById(R.id.iv_Notification).performClick();
        return start(NotificationAct.class, nextStarted());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCardsUnderTitlesAndClearAllDeletesThem() throws Exception {
        NotificationAct screen = openFromTheBell();
        RecyclerView cards = screen.findViewById(R.id.recyclerView_notification);
        // The adapter is set only after the list arrives, and idling afterwards lets the cards be
        // laid out so getChildAt returns them.
        waitUntil(() -> cards.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        assertEquals("3 New Notification", text(screen.getWindow().getDecorView(), R.id.notification_count));
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("New Arrivals", text(cards.getChildAt(0), R.id.categoryTitle));
        assertEquals("Payment Received", text(cards.getChildAt(2), R.id.categoryTitle));

        View dispatched = cards.getChildAt(1);
        assertEquals("Order Dispatched", text(dispatched, R.id.categoryTitle));
        View messages = dispatched.findViewById(R.id.card_view_second);
        // Tapping the card toggles its inner list, which is VISIBLE after the first tap and GONE
        // after the second.
        dispatched.findViewById(R.id.cardView).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, messages.getVisibility());
        RecyclerView inner = dispatched.findViewById(R.id.innerRecyclerView);
        assertEquals(2, inner.getAdapter().getItemCount());
        assertEquals("Bill 104 dispatched by VRL Logistics, LR7004.", text(inner.getChildAt(0), R.id.itemTextViewDesc));
        // The date and time share one text view, and the spaces between them are part of the
        // expected text.
        assertEquals("04/02/2025                    11:05 AM", text(inner.getChildAt(0), R.id.add_date));
        assertEquals("Bill 101 dispatched by VRL Logistics, LR7001.", text(inner.getChildAt(1), R.id.itemTextViewDesc));
        dispatched.findViewById(R.id.cardView).performClick();
        assertEquals(View.GONE, messages.getVisibility());

        screen.findViewById(R.id.rel_lay_clear_all_notific).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to clear notifications?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the count text turns to "0 Notification", the empty-state layout
        // shows and the clear button hides.
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.notification_count).equals("0 Notification"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_clear_notification).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_lay_clear_all_notific).getVisibility());
        NotificationListMainModel left = APIClient.getService().getAllNotification("C001").execute().body();
        // A status of false with "No notifications" is how the service reports an empty list for
        // the party.
        assertFalse(left.getStatus());
        assertEquals("No notifications", left.getMessage());
    }

    @Test
    public void errorAnswersAreToldAndStopTheProgressBar() {
        NotificationAct screen = openFromTheBell();
        RecyclerView cards = screen.findViewById(R.id.recyclerView_notification);
        waitUntil(() -> cards.getAdapter() != null);
        // Errors are switched on only after the list has loaded, so only the clear request fails
        // and the three cards stay counted.
        serverAnswersWithErrors();
        screen.findViewById(R.id.rel_lay_clear_all_notific).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the exception's toString, including the class name, unlike the bare
        // status text on the upload screen.
        assertEquals("retrofit2.HttpException: HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.notification_progressBar).getVisibility());
        assertEquals("3 New Notification", text(screen.getWindow().getDecorView(), R.id.notification_count));

        // Toasts are reset so that the next wait sees only the toast raised by the reopened
        // screen.
        ShadowToast.reset();
        NotificationAct reopened = start(NotificationAct.class);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, reopened.findViewById(R.id.notification_progressBar).getVisibility());
        // When the load fails, no adapter is ever set.
        assertNull(((RecyclerView) reopened.findViewById(R.id.recyclerView_notification)).getAdapter());
    }

    @Test
    public void withoutAConnectionSaysSoAndOffersRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is made the active one before the screen opens, so the
        // screen starts by showing its no-connection alert.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        NotificationAct screen = openFromTheBell();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Please turn on Data connection", text(alert.getWindow().getDecorView(), android.R.id.message));
        ((androidx.appcompat.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent retry = nextStarted();
        assertEquals(NotificationAct.class.getName(), retry.getComponent().getClassName());
        assertEquals(true, screen.isFinishing());
    }
}
