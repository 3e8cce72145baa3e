/*
 * Tests the product filter screen that OurProductsAct opens from its filter button. Each pane
 * button loads its list into the shared filter_list_recycler. The pane helper waits for the
 * expected row count and then lays the list out by hand, so every row has a holder to click. Apply
 * starts OurProductsAct again with the ticked codes as single-quoted, comma-separated extras,
 * which a second start of the activity turns into the filtered grid. Close and back start it with
 * no extras.
 */
package com.app.rtc.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.OurProductsAct;

import org.junit.Before;
import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragSideProductFilterTest extends AppTestCase {

    /**
     * Every test runs as customer C001 of group 26.
     */
    @Before
    public void customer() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
    }

    /**
     * Idling the looper after the click lets the filter screen's views exist before the tests look
     * them up.
     */
    private OurProductsAct openFilter() {
        OurProductsAct act = start(OurProductsAct.class);
        act.findViewById(R.id.filter_op).performClick();
        shadowOf(getMainLooper()).idle();
        return act;
    }

    /**
     * Measures and lays out the list at 1080 by 10000 pixels so each row is bound and
     * findViewHolderForAdapterPosition finds it. After a search narrows a list, the tests call
     * this again before reading rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** Opens a pane and waits for its list of the given number of rows. */
    private RecyclerView pane(OurProductsAct act, int button, int rows) {
        act.findViewById(button).performClick();
        waitUntil(() -> {
            // The list and its adapter are looked up and null-checked on each poll, since the pane
            // may not have filled them yet.
            RecyclerView list = act.findViewById(R.id.filter_list_recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return laidOut(act.findViewById(R.id.filter_list_recycler));
    }

    /** The colour a pane button draws: its background's, with no tint over it. */
    private static int drawn(View button) {
        // A tint would change the colour that is drawn, so none may be set before the background
        // colour is taken as the colour shown.
        assertNull(ViewCompat.getBackgroundTintList(button));
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    private static CheckBox box(RecyclerView pane, int position) {
        // The cast assumes each row's item view is itself the CheckBox, so it fails if the row
        // layout wraps it in another view.
        return (CheckBox) pane.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void applyOpensTheGridWithTheProductsOfTheTickedFilters() {
        OurProductsAct act = openFilter();
        ((EditText) act.findViewById(R.id.filter_price_min)).setText("400");
        ((EditText) act.findViewById(R.id.filter_price_max)).setText("1000");

        RecyclerView suppliers = pane(act, R.id.flr_supp, 2);
        // The open pane's button turns white while the other five keep the filter_opt colour.
        assertEquals(Color.WHITE, drawn(act.findViewById(R.id.flr_supp)));
        for (int other : new int[]{R.id.flr_price, R.id.flr_city, R.id.flr_size, R.id.flr_brand, R.id.flr_category}) {
            assertEquals(act.getColor(R.color.filter_opt), drawn(act.findViewById(other)));
        }
        ((EditText) act.findViewById(R.id.filter_supp_search)).setText("raj");
        // The supplier search narrows the two suppliers to the one whose name contains raj.
        waitUntil(() -> suppliers.getAdapter().getItemCount() == 1);
        CheckBox raj = box(laidOut(suppliers), 0);
        // Row labels begin with a tab character, so the expected text includes it.
        assertEquals("\tRAJ TEXTILES", raj.getText().toString());
        raj.performClick();

        assertEquals("\tSurat", box(pane(act, R.id.flr_city, 3), 0).getText().toString());
        assertEquals("\tM", box(pane(act, R.id.flr_size, 3), 0).getText().toString());
        CheckBox classic = box(pane(act, R.id.flr_brand, 3), 2);
        assertEquals("\tClassic", classic.getText().toString());
        // Clicking Classic twice leaves it unticked, which is why no branddata extra is sent
        // below.
        classic.performClick();
        classic.performClick();
        RecyclerView categories = pane(act, R.id.flr_category, 3);
        assertEquals(Color.WHITE, drawn(act.findViewById(R.id.flr_category)));
        for (int other : new int[]{R.id.flr_price, R.id.flr_supp, R.id.flr_city, R.id.flr_size, R.id.flr_brand}) {
            assertEquals(act.getColor(R.color.filter_opt), drawn(act.findViewById(other)));
        }
        // Categories at positions 0 and 2 supply the codes CAT01 and CAT03 that catdata must
        // carry, in that order.
        box(categories, 0).performClick();
        box(categories, 2).performClick();

        act.findViewById(R.id.filter_apply).performClick();
        Intent applied = nextStarted();
        assertEquals("'CAT01','CAT03'", applied.getStringExtra("catdata"));
        assertNull(applied.getStringExtra("branddata"));

        // The applied intent starts a new OurProductsAct, whose grid must show the single product
        // that passes the ticked filters.
        RecyclerView grid = laidOut(start(OurProductsAct.class, applied).findViewById(R.id.recyclerView));
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(1, laidOut(grid).getAdapter().getItemCount());
        TextView name = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_title);
        assertEquals("Cotton Shirt", name.getText().toString());
    }

    @Test
    public void aSearchKeepsTheSuppliersTickedBeforeIt() {
        OurProductsAct act = openFilter();
        RecyclerView suppliers = pane(act, R.id.flr_supp, 2);
        // Both suppliers are ticked before the search. The row left after narrowing must still
        // show its tick, and apply must still send both codes, including the one the search hides.
        box(suppliers, 0).performClick();
        box(suppliers, 1).performClick();
        ((EditText) act.findViewById(R.id.filter_supp_search)).setText("raj");
        waitUntil(() -> suppliers.getAdapter().getItemCount() == 1);
        assertTrue(box(laidOut(suppliers), 0).isChecked());

        act.findViewById(R.id.filter_apply).performClick();
        assertEquals("'S001','S002'", nextStarted().getStringExtra("suppdata"));
    }

    @Test
    public void closeAndBackOpenTheGridUnfiltered() {
        // Each button gets a fresh activity, since clicking either one finishes the activity it is
        // on.
        for (int button : new int[]{R.id.filter_close, R.id.flr_back}) {
            OurProductsAct act = openFilter();
            act.findViewById(button).performClick();
            Intent next = nextStarted();
            assertEquals(OurProductsAct.class.getName(), next.getComponent().getClassName());
            // getExtras is null only when the intent carries no extras at all, so any extra put on
            // by close or back fails this check.
            assertNull(next.getExtras());
            assertTrue(act.isFinishing());
        }
    }
}
