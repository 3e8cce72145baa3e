/*
 * Robolectric tests of the party ledger opened from the home grid. openLedger logs a party in and
 * taps the ledger tile, and ledgerOf waits for the ledger adapter and lets the rows lay out. row
 * then joins a row's seven cells so a whole line can be compared at once. Balances end in Dr or
 * Cr, and an error answer is told as a network error with the progress bar hidden.
 */
package com.app.rtc.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragLedgerTest extends AppTestCase {

    /**
     * Each cell is prefixed with '|', so a blank debit or credit cell shows as "| |" in the
     * result.
     */
    private static String row(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder cells = new StringBuilder();
        for (int id : new int[]{R.id.tv_date, R.id.tv_voucher, R.id.tv_name, R.id.tv_grp_name,
                R.id.tv_debit, R.id.tv_credit, R.id.tv_amount}) {
            cells.append('|').append(((TextView) item.findViewById(id)).getText());
        }
        return cells.toString();
    }

    /** Opens "Ledger" from the home grid as the given party. */
    private NavigationAct openLedger(String code, String name) {
        // The group code and phone are the same for every party opened here; only the code and
        // name change.
        loggedInAs(code, name, "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        // Position 3 of the home grid is the ledger tile.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private RecyclerView ledgerOf(String code, String name) {
        RecyclerView list = openLedger(code, name).findViewById(R.id.ledger_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // A second idle after the adapter appears lets the rows bind before they are read.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    @Test
    public void showsThePartysLedgerWithDebitOrCreditBalances() {
        RecyclerView list = ledgerOf("C001", "SHREE GANESH TRADERS");
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("|01/01/2025|Opening balance|OP|Opening|2500| |2500 Dr", row(list, 0));
        assertEquals("|20/01/2025|Cheque received|R501|Receipt| |10000|4100 Dr", row(list, 2));
        // The last row's balance turns to credit after a 15000 receipt.
        assertEquals("|15/02/2025|NEFT received|R507|Receipt| |15000|2950 Cr", row(list, 4));

        // A balance of zero carries the Cr suffix, as "0 Cr".
        assertEquals("|28/01/2025|Cash received|R503|Receipt| |9300|0 Cr", row(ledgerOf("C002", "MAHALAXMI GARMENTS"), 1));
    }

    @Test
    public void anErrorAnswerIsToldAsANetworkError() {
        serverAnswersWithErrors();
        NavigationAct home = openLedger("C001", "SHREE GANESH TRADERS");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.network_error_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The progress bar must be hidden once the error is told.
        assertEquals(View.GONE, home.findViewById(R.id.ledger_progressBar).getVisibility());
    }
}
