/*
 * Robolectric tests of the product detail screen, reached the way a user reaches it.
 * openFirstProduct taps the first picture in the product grid and starts ProductDetailsAct with
 * the intent the grid fired, so the detail screen sees the grid's extras. order types a quantity,
 * taps Order Now and returns the dialog that follows. A customer's confirmed order ends in a share
 * chooser carrying the order text, while the two other group codes get a refusal. The picture then
 * opens the zoom screen, where a synthetic two-finger gesture must enlarge the image.
 */
package com.app.rtc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.helper.TouchImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsActTest extends AppTestCase {

    /** Opens the grid and taps the first product's picture. */
    private ProductDetailsAct openFirstProduct() {
        // Only the first row is used, so a 2000 px tall layout is enough to bind it.
        RecyclerView list = start(OurProductsAct.class).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_imag).performClick();
        // nextStarted gives the intent the tap fired; starting it here is what carries the chosen
        // product into the details screen.
        return start(ProductDetailsAct.class, nextStarted());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types a quantity, taps Order Now and gives the dialog that opens. */
    private static AlertDialog order(ProductDetailsAct details, String quantity) {
        ((EditText) details.findViewById(R.id.edt_product_qty)).setText(quantity);
        // Idling the main looper lets the dialog show before it is fetched.
        details.findViewById(R.id.tv_order_now).performClick();
        shadowOf(getMainLooper()).idle();
        // The latest dialog is cast to the AndroidX AlertDialog so its buttons can be pressed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void customerOrdersAProductAndSharesTheOrder() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        ProductDetailsAct details = openFirstProduct();
        View screen = details.getWindow().getDecorView();
        assertEquals("Cotton Shirt", text(screen, R.id.tv_product_name));
        // The price field holds the bare number, without the rupee sign the grid adds.
        assertEquals("450", text(screen, R.id.tv_product_price));
        assertEquals("RAJ TEXTILES", text(screen, R.id.tv_supplier_name));
        assertEquals("M", text(screen, R.id.tv_size));
        assertEquals("Royal", text(screen, R.id.tv_brand_name));
        assertEquals("SHREE GANESH TRADERS", text(screen, R.id.tv_party_name));

        // With the quantity empty, the tap only sets an error on the field and opens no dialog.
        details.findViewById(R.id.tv_order_now).performClick();
        assertEquals("Please enter Quantity", ((EditText) details.findViewById(R.id.edt_product_qty)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        AlertDialog confirm = order(details, "3");
        // The total is quantity times price, 3 × 450 = 1350, shown with the rupee sign.
        assertEquals("\u20b91350", text(screen, R.id.tv_rupees));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Confirming starts a chooser that wraps an ACTION_SEND intent, and the details screen
        // finishes.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is one label per field, joined by a newline and a tab, ending with the
        // quantity and the total.
        assertEquals("Customer Name :- SHREE GANESH TRADERS\n\tSupplier Name :- RAJ TEXTILES\n\tProduct Name :- Cotton Shirt"
                + "\n\tProduct Size :- M\n\tBrand Name :- Royal\n\tMobile :- 9876500001\n\tProduct Price :- 450"
                + "\n\tProduct Qty :- 3\n\tTotal Price :- 1350", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(details.isFinishing());
    }

    @Test
    public void suppliersAndAdminsAreRefusedAnOrder() {
        // The same S001 party is logged in under each group code, and each gets the same refusal.
        for (String group : new String[]{"22", "01"}) {
            loggedInAs("S001", "RAJ TEXTILES", group, "9876500011");
            ProductDetailsAct details = openFirstProduct();
            AlertDialog refusal = order(details, "2");
            assertEquals("Sorry you can't give order", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
            refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // Accepting the refusal starts nothing and keeps the screen open.
            assertNull(nextStarted());
            assertFalse(details.isFinishing());
        }
    }

    @Test
    public void pictureOpensTheZoomScreenWhereAPinchZooms() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        openFirstProduct().findViewById(R.id.product_image_view).performClick();
        ShowZoomImageAct zoom = start(ShowZoomImageAct.class, nextStarted());
        assertEquals("Cotton Shirt", text(zoom.getWindow().getDecorView(), R.id.product_name));

        TouchImageView image = zoom.findViewById(R.id.touch_image_view);
        // A fixed 1000 by 1000 px layout gives the view a size to fit the image to before the
        // starting scale is read.
        image.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 1000, 1000);
        float before = scale(image);
        pinch(image);
        // The fingers spread from 200 to 800 px apart, a factor of four, so a working pinch must
        // lift the scale well past half again.
        assertTrue(scale(image) > before * 1.5f);
    }

    /**
     * Horizontal scale factor taken from the nine values of the view's image matrix.
     */
    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers put down 200 px apart and spread to 800 px apart. */
    private static void pinch(View view) {
        // All events share one down time, as parts of a single gesture must.
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            // Both fingers sit on the same horizontal line at y 500; only x changes between steps.
            at[i].y = 500;
        }
        // Putting pointer index 1 in the action's index bits makes POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        // Half the gap between the fingers at each step, around the centre x of 500: 100 puts them
        // 200 px apart, 400 puts them 800 px apart.
        int[] spread = {100, 100, 200, 300, 400, 400, 400};
        for (int step = 0; step < actions.length; step++) {
            at[0].x = 500 - spread[step];
            at[1].x = 500 + spread[step];
            // The first DOWN and the final UP carry one finger; every step between carries both.
            int pointers = step == 0 || step == actions.length - 1 ? 1 : 2;
            // Event times advance 20 ms per step from the shared down time.
            MotionEvent event = MotionEvent.obtain(down, down + step * 20L, actions[step], pointers, fingers, at,
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            view.dispatchTouchEvent(event);
        }
    }
}
