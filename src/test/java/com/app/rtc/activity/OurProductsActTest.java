/*
 * Robolectric tests of the product grid screen as seen by a customer, a supplier and an admin
 * party code. Each test logs a party in through the base test case and starts the activity.
 * Through loadedGrid it then waits for the adapter and forces a layout, so every row has a bound
 * view holder to read. The grid is checked against the product list the test server returns
 * through the app's own API client, so a delete is verified on both sides. After
 * serverAnswersWithErrors the same screens are driven into their error dialogs and toasts.
 */
package com.app.rtc.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.model.ProductdetailFilter;
import com.app.rtc.retrofitAPI.APIClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OurProductsActTest extends AppTestCase {

    /**
     * Waits until the load has set the adapter, then measures and lays the list out at a fixed
     * 1080 by 10000 px. Without that layout pass findViewHolderForAdapterPosition returns null,
     * and the large height keeps all rows of these test lists bound at once.
     */
    private RecyclerView loadedGrid(OurProductsAct act) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /**
     * Reads one text view in the row at the given adapter position; the row must already be laid
     * out, or the view holder is null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Titles of all adapter positions in order, read from the bound rows, so it needs a fresh
     * layout after any change in item count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list, i, R.id.pro_title));
        }
        return names;
    }

    /**
     * The same title list taken from response objects, for comparing the grid with what the server
     * returns.
     */
    private static List<String> names(List<ProductdetailFilter> products) {
        List<String> names = new ArrayList<>();
        for (ProductdetailFilter product : products) {
            names.add(product.getPProductName());
        }
        return names;
    }

    @Test
    public void customerSeesEveryProductInTwoColumns() throws Exception {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        OurProductsAct act = start(OurProductsAct.class);
        RecyclerView list = loadedGrid(act);

        // A span count of two is what puts the products in two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The server list is fetched synchronously with execute, so the grid must show exactly its
        // names in its order.
        assertEquals(names(APIClient.getService().getProductDetail().execute().body().getProductdetail()), names(list));
        // The grid's price cell adds the rupee sign to the bare number that the detail screen
        // shows as 450.
        assertEquals("\u20b9450", text(list, 0, R.id.pro_price));
        assertEquals("Plain cotton shirt, full sleeves", text(list, 0, R.id.pro_descripstion));
        // A customer gets no delete icon, while the filter button stays visible.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_delete_iv).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.filter_op).getVisibility());
    }

    @Test
    public void supplierSeesOnlyItsOwnProductsAndNoFilter() {
        loggedInAs("S001", "RAJ TEXTILES", "22", "9876500011");
        OurProductsAct act = start(OurProductsAct.class);

        // S001 sees three of the six products and no filter button.
        assertEquals(Arrays.asList("Cotton Shirt", "Formal Trouser", "Festive Kurta"), names(loadedGrid(act)));
        assertEquals(View.GONE, act.findViewById(R.id.filter_op).getVisibility());
    }

    @Test
    public void adminDeletesAProductAfterConfirming() throws Exception {
        loggedInAs("A001", "RTC ADMIN", "01", "9876500099");
        RecyclerView list = loadedGrid(start(OurProductsAct.class));
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_delete_iv);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Tapping delete opens a confirmation; only its positive button sends the delete, after
        // which the count drops from six to five.
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 5);

        List<String> left = Arrays.asList("Linen Shirt", "Formal Trouser", "Denim Jeans", "Festive Kurta", "Daily Kurta");
        // The adapter changed, so the list is laid out again before rows are read.
        list.layout(0, 0, 1080, 10000);
        assertEquals(left, names(list));
        // The server list matches the grid, showing the first product was removed on the server
        // and not only in the view.
        assertEquals(left, names(APIClient.getService().getProductDetail().execute().body().getProductdetail()));
    }

    @Test
    public void deletesConfirmedTogetherRemoveTheirOwnProductsAndAnErrorIsTold() {
        loggedInAs("A001", "RTC ADMIN", "01", "9876500099");
        RecyclerView list = loadedGrid(start(OurProductsAct.class));
        // Both confirmations are given with no layout in between, so the second tap still hits the
        // row drawn for the second product while the first delete may be in flight. Each delete
        // must remove its own product, leaving four.
        for (int position : new int[]{0, 1}) {
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pro_delete_iv).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        list.layout(0, 0, 1080, 10000);
        assertEquals(Arrays.asList("Formal Trouser", "Denim Jeans", "Festive Kurta", "Daily Kurta"), names(list));

        // With error answers, a further delete shows the toast and leaves the count at four.
        serverAnswersWithErrors();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_delete_iv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Record not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheFilterThenLeaves() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        OurProductsAct act = start(OurProductsAct.class);
        loadedGrid(act);
        // Opening the filter hides the grid container. The first back removes the filter fragment
        // and shows the grid again without finishing; only the second back finishes the activity.
        act.findViewById(R.id.filter_op).performClick();
        // Idling the main looper lets the fragment transaction run before visibility is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, act.findViewById(R.id.linear_layout_product_recyclerview).getVisibility());

        act.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(act.getSupportFragmentManager().findFragmentById(R.id.op_frame2));
        assertEquals(View.VISIBLE, act.findViewById(R.id.linear_layout_product_recyclerview).getVisibility());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void errorAnswersForASupplierOrAFilterAreToldAsANetworkError() {
        serverAnswersWithErrors();
        loggedInAs("S001", "RAJ TEXTILES", "22", "9876500011");
        start(OurProductsAct.class);
        // The supplier load and the filtered customer load word the same failure differently, so
        // each text is checked as shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Network Error", message(ShadowDialog.getLatestDialog()));

        // Clearing the recorded dialogs keeps the second wait from seeing the supplier's dialog.
        ShadowDialog.reset();
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        // The "catdata" extra sends the customer screen down the filtered loading path instead of
        // the whole grid.
        OurProductsAct filtered = start(OurProductsAct.class, new Intent(app, OurProductsAct.class).putExtra("catdata", "'CAT01'"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("NetWork Error", message(ShadowDialog.getLatestDialog()));
        // The progress bar must be hidden once the error is told.
        assertEquals(View.GONE, filtered.findViewById(R.id.login_progressBar).getVisibility());
    }

    /**
     * Reads the standard message view of a shown alert dialog.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
