/*
 * Robolectric tests of the admin party-selection screen. The admin sees a searchable spinner of
 * customers, switches it to suppliers and picks one. The screen then stores that supplier's
 * details in preferences and opens the navigation screen, so later screens act as the supplier. An
 * error answer must close the wait dialog and show a message.
 */
package com.app.rtc.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SuperAdminActTest extends AppTestCase {

    @Test
    public void adminActsAsAChosenSupplier() {
        loggedInAs("A001", "RTC ADMIN", "01", "9876500099");
        SuperAdminAct act = start(SuperAdminAct.class);
        SearchableSpinner spinner = act.findViewById(R.id.serchable_spinner);
        waitUntil(() -> spinner.getAdapter() != null);
        SpinnerAdapter customers = spinner.getAdapter();
        // Four entries: the prompt at index 0 and three customers, each shown as its code then its
        // name in lower case apart from the first letter.
        assertEquals(4, customers.getCount());
        assertEquals("Select Customer", customers.getItem(0));
        assertEquals("C001 Shree ganesh traders", customers.getItem(1));
        assertEquals("C003 New fashion house", customers.getItem(3));

        act.findViewById(R.id.rb_supplier).performClick();
        // The supplier radio button replaces the adapter, so the wait compares by identity against
        // the customer adapter.
        waitUntil(() -> spinner.getAdapter() != customers);
        assertEquals(3, spinner.getAdapter().getCount());
        // After the switch the prompt is selected and nothing has been chosen, so the screen stays
        // open.
        assertEquals("Select Supplier", spinner.getSelectedItem());
        assertEquals(false, act.isFinishing());

        // Choosing index 1 is what triggers the switch, since index 0 is only the prompt.
        spinner.setSelection(1);
        waitUntil(act::isFinishing);
        assertEquals(NavigationAct.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("S001", prefs().getDataFromPrefs("party_code"));
        assertEquals("S001 Raj textiles", prefs().getDataFromPrefs("party_name"));
        assertEquals("9876500011", prefs().getDataFromPrefs("phone_number"));
        // The type becomes the supplier's 22 while group_code keeps the admin's 01.
        assertEquals("22", prefs().getDataFromPrefs("type"));
        assertEquals("01", prefs().getDataFromPrefs("group_code"));

        // With the stored supplier details, the product grid shows only that supplier's three
        // products.
        OurProductsAct products = start(OurProductsAct.class);
        RecyclerView grid = products.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnswerClosesTheWaitDialogAndIsTold() {
        loggedInAs("A001", "RTC ADMIN", "01", "9876500099");
        serverAnswersWithErrors();
        start(SuperAdminAct.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("Record not available", ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        // The first dialog shown is the progress dialog, which must be dismissed once the error is
        // told.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
    }
}
