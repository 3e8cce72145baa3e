/*
 * Tests the sales report fragment, opened for party C001 from position 2 of the home grid. The
 * @Before method leaves the fragment and its list with the first response loaded. The tests read
 * rows through cell, set the from and to dates through pickDate and apply the filter, waiting for
 * a new adapter as the sign that the answer arrived. They cover the footer totals, the date filter
 * and its empty result, opening a bill PDF from its bill number, and how error answers are shown.
 */
package com.app.rtc.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FragSalesReportTest extends AppTestCase {

    /**
     * The fragment under test and its list, both set again by openFromTheGrid before each test.
     */
    private FragSalesReport report;
    private RecyclerView list;

    /** C001 opens "Sales Report" from the home grid; its bills 101 and 104 load from the stand-in. */
    @Before
    public void openFromTheGrid() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // The fragment is taken from the activity's container instead of being created by the
        // test, so it has come through the app's own navigation.
        report = (FragSalesReport) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_hm);
        list = report.requireView().findViewById(R.id.SR_recyclerView);
        // The first load is asynchronous and the adapter is set only when its answer is handled,
        // so every test starts with the rows in place.
        waitUntil(() -> list.getAdapter() != null);
    }

    private String text(int id) {
        return ((TextView) report.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper first so the rows are bound; a position that is not laid out has no
     * holder, and the call then fails with a NullPointerException.
     */
    private TextView cell(int position, int id) {
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Opens the picker shown by the label's click, sets the date and presses OK. The month is
     * zero-based as in DatePickerDialog, so (2025, 1, 1) is 1 February 2025, shown as 01/02/2025.
     */
    private void pickDate(int label, int year, int month, int day) {
        report.requireView().findViewById(label).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsThePartysSalesWithFooterTotals() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("101", cell(0, R.id.tv_bill_no).getText().toString());
        assertEquals("05/01/2025", cell(0, R.id.tv_date).getText().toString());
        assertEquals("200", cell(0, R.id.tv_other_charges).getText().toString());
        assertEquals("11600", cell(0, R.id.tv_net_amount).getText().toString());
        assertEquals("104", cell(1, R.id.tv_bill_no).getText().toString());
        // footer: sums of the rows' columns (PF 200 + 150, net 11600 + 7950); balance is the last row's
        assertEquals("3", text(R.id.total_cases));
        // The amount, net and balance totals are expected with a trailing .0, while cases and PF
        // are plain integers, so the footer writes these columns in two styles.
        assertEquals("20000.0", text(R.id.tota_amt));
        assertEquals("350", text(R.id.total_other_char));
        assertEquals("19550.0", text(R.id.total_net_amt));
        assertEquals("7950.0", text(R.id.total_bal));
    }

    @Test
    public void dateFilterShowsJustThatRange() {
        report.requireView().findViewById(R.id.filter_sales).performClick();
        pickDate(R.id.from_date, 2025, 1, 1);
        pickDate(R.id.to_date, 2025, 1, 28);
        // The label text is trimmed before comparing, so padding around the date in the view does
        // not affect the check.
        assertEquals("01/02/2025", text(R.id.from_date).trim());
        assertEquals("28/02/2025", text(R.id.to_date).trim());
        // The adapter from before applying is kept so the wait can tell when a new one replaces
        // it; waiting only for a non-null adapter would pass at once.
        RecyclerView.Adapter<?> unfiltered = list.getAdapter();
        report.requireView().findViewById(R.id.apply_filter).performClick();
        waitUntil(() -> list.getAdapter() != unfiltered);

        // Only bill 104 falls in February 2025, and the footer follows the filtered row: other
        // charges drop from 350 to the row's 150.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("104", cell(0, R.id.tv_bill_no).getText().toString());
        assertEquals("150", text(R.id.total_other_char));
        assertEquals("7950.0", text(R.id.total_net_amt));

        // a range with no sales is told, and the progress bar goes
        report.requireView().findViewById(R.id.filter_sales).performClick();
        pickDate(R.id.from_date, 2024, 0, 1);
        pickDate(R.id.to_date, 2024, 0, 31);
        report.requireView().findViewById(R.id.apply_filter).performClick();
        // The empty range is detected by an AlertDialog becoming the latest dialog, since no new
        // list is set for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(View.GONE, report.requireView().findViewById(R.id.sales_progressBar).getVisibility());
    }

    @Test
    public void billNumberOpensItsPdfAndAMissingOneIsTold() {
        cell(0, R.id.tv_bill_no).performClick();
        // A one-element array lets the lambda keep the intent it found, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The PDF name joins the row's serial with its voucher padded to five digits, so serial 1
        // with voucher 101 gives 1_00101.pdf under the server's base URL.
        assertEquals(Uri.parse(server.baseUrl() + "pdf/1_00101.pdf"), opened[0].getData());

        // a listed bill the stand-in holds no PDF for: serial 9 with voucher 104
        report.saleReportMainModel.getSalesDetails().get(1).setSlno("9");
        // The model row was edited in place, so this click builds its request from serial 9 and
        // voucher 104, giving 9_00104.pdf.
        cell(1, R.id.tv_bill_no).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("9_00104.pdf not Found", ShadowToast.getTextOfLatestToast());
        // No activity may be started for a missing PDF, so nextStarted has nothing to return.
        assertEquals(null, nextStarted());
    }

    /**
     * serverAnswersWithErrors is called after the setup load, so the list keeps the two rows
     * loaded earlier, which the last assertion checks.
     */
    @Test
    public void errorAnswersAreToldAndLeaveNothingWaiting() {
        serverAnswersWithErrors();
        cell(0, R.id.tv_bill_no).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        // Whatever dialog was shown during the PDF request must be closed once the 404 is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        report.requireView().findViewById(R.id.filter_sales).performClick();
        pickDate(R.id.from_date, 2025, 1, 1);
        pickDate(R.id.to_date, 2025, 1, 28);
        report.requireView().findViewById(R.id.apply_filter).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // A failed filter shows the app's network error text in the alert's standard message view.
        assertEquals(app.getString(R.string.network_error_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, report.requireView().findViewById(R.id.sales_progressBar).getVisibility());
        // The rows already shown stay in place after the failed filter instead of being cleared.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
