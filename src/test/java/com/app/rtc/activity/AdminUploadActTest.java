/*
 * Exercises the admin product-upload screen under Robolectric, driving AdminUploadAct through its
 * form and the service reached through APIClient. Each test starts from openLoaded, which logs in
 * as the admin party and returns only once the name, size, category and brand adapters are all
 * set. An image comes from pickFromGallery, which answers the picker intent with a content Uri
 * whose bytes and media row are registered beforehand. A successful submit goes through
 * submitAndConfirm, and the stored product is then read back from the service so the test checks
 * what was saved as well as what the screen did.
 */
package com.app.rtc.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.model.Productdetail;
import com.app.rtc.model.ProductdetailFilter;
import com.app.rtc.retrofitAPI.APIClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdminUploadActTest extends AppTestCase {

    /** The device's media store as the picker's Uri finds it: the DATA column of one image. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The Uri, selection and sort order are ignored. MatrixCursor.addRow needs exactly as many
         * values as there are columns, so this only works for a one-column projection; a wider
         * projection makes addRow throw.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"/storage/emulated/0/DCIM/shirt.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Logs in with group "01" before starting the activity, then blocks on a condition that needs
     * all four adapters, so no test reads a list before it has been filled.
     */
    private AdminUploadAct openLoaded() {
        loggedInAs("A001", "RTC ADMIN", "01", "9876500099");
        AdminUploadAct act = start(AdminUploadAct.class);
        AutoCompleteTextView names = act.findViewById(R.id.tv_auto_search);
        Spinner sizes = act.findViewById(R.id.ap_sp_size);
        waitUntil(() -> names.getAdapter() != null && sizes.getAdapter() != null
                && ((Spinner) act.findViewById(R.id.ap_category_spinner)).getAdapter() != null
                && ((Spinner) act.findViewById(R.id.ap_sp_brand)).getAdapter() != null);
        return act;
    }

    /** Taps the image and answers as the gallery picker does: a content Uri of the chosen image. */
    private void pickFromGallery(AdminUploadAct act) {
        // The permission is granted before the tap, and the next line expects the very next
        // activity started for a result to be the picker.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        act.findViewById(R.id.image_1).performClick();
        // The same intent object is handed back to receiveResult below, which is how the shadow
        // matches the result to the request code the activity used.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/42");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x30 PNG is encoded so the bytes served for the Uri can be decoded into an
        // image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The stream and the provider are both registered before the result is delivered, so
        // anything the activity reads while handling it is already in place.
        shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        Robolectric.setupContentProvider(Gallery.class, "media");
        // RESULT_OK with the Uri as the intent data is the shape a gallery pick returns.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * After the confirm dialog's positive button is pressed, the looper is idled so the work it
     * posts runs before the test checks that OurProductsAct was started and this screen is
     * finishing.
     */
    private void submitAndConfirm(AdminUploadAct act) {
        act.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(act.getMainLooper()).idle();
        assertEquals(OurProductsAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    private void setText(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void uploadsANewProductWithAGalleryImage() throws Exception {
        AdminUploadAct act = openLoaded();
        // The counts and entries here (six names, three brands, "XL" at size index 2) must match
        // what the service returns for the lists.
        assertEquals(6, ((AutoCompleteTextView) act.findViewById(R.id.tv_auto_search)).getAdapter().getCount());
        Spinner categories = act.findViewById(R.id.ap_category_spinner);
        assertEquals("Shirts", categories.getAdapter().getItem(0));
        assertEquals(3, ((Spinner) act.findViewById(R.id.ap_sp_brand)).getAdapter().getCount());
        assertEquals("XL", ((Spinner) act.findViewById(R.id.ap_sp_size)).getAdapter().getItem(2));

        pickFromGallery(act);
        assertNotNull(((ImageView) act.findViewById(R.id.image_1)).getDrawable());
        // Category position 2 is what the test later expects to be stored as "CAT03", tying
        // spinner order to category codes.
        categories.setSelection(2);
        setText(act, R.id.ap_product_name, "Printed Shirt");
        setText(act, R.id.ap_quantity, "25");
        setText(act, R.id.ap_price, "550");
        setText(act, R.id.ap_prod_desc, "Printed cotton shirt");
        submitAndConfirm(act);

        // The whole product list is fetched again after the submit, and the new product is taken
        // as its last element.
        List<ProductdetailFilter> products = APIClient.getService().getProductDetail().execute().body().getProductdetail();
        ProductdetailFilter added = products.get(products.size() - 1);
        assertEquals("7", added.getPProductid());
        assertEquals("Printed Shirt", added.getPProductName());
        assertEquals("CAT03", added.getPCategoryCode());
        assertEquals("550", added.getPPrice());
        // The stored image URL must open and return at least one byte, proving the upload is
        // retrievable; try-with-resources closes the stream.
        try (InputStream image = new URL(added.getPImgurl()).openStream()) {
            assertTrue(image.readAllBytes().length > 0);
        }
    }

    @Test
    public void submitTellsWhatIsMissing() {
        AdminUploadAct act = openLoaded();
        // With nothing filled in, the missing image is reported first, as a toast.
        act.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select image to upload", ShadowToast.getTextOfLatestToast());

        pickFromGallery(act);
        setText(act, R.id.ap_quantity, "25");
        // With an image and a quantity but no price, the complaint moves onto the price field as
        // an EditText error rather than a toast.
        act.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter Price", ((EditText) act.findViewById(R.id.ap_price)).getError());
    }

    @Test
    public void pickingANameFillsTheFormAndSubmitUpdatesIt() throws Exception {
        AdminUploadAct act = openLoaded();
        AutoCompleteTextView names = act.findViewById(R.id.tv_auto_search);
        names.requestFocus();
        // "Form" narrows the suggestions to one entry; showDropDown and idling lay out the popup
        // so its ListView has a child to click.
        names.setText("Form");
        waitUntil(() -> names.getAdapter().getCount() == 1);
        names.showDropDown();
        shadowOf(act.getMainLooper()).idle();
        ListView suggestions = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        EditText price = act.findViewById(R.id.ap_price);
        // The form is filled after the click, so the test waits for the price before reading the
        // other fields.
        waitUntil(() -> price.getText().length() > 0);
        assertEquals("Formal Trouser", ((EditText) act.findViewById(R.id.ap_product_name)).getText().toString());
        assertEquals("60", ((EditText) act.findViewById(R.id.ap_quantity)).getText().toString());
        assertEquals("800", price.getText().toString());
        assertNotNull(((ImageView) act.findViewById(R.id.image_1)).getDrawable());

        price.setText("850");
        submitAndConfirm(act);
        // Product "3" is read back to confirm the submit changed only the edited price and kept
        // the name.
        Productdetail updated = APIClient.getService().getProductUpdateDetail("3").execute().body().getProductdetail().get(0);
        assertEquals("850", updated.getPPrice());
        assertEquals("Formal Trouser", updated.getPProductName());
    }

    @Test
    public void errorAnswersToTheListsAreToldAndStopTheProgressBar() {
        loggedInAs("A001", "RTC ADMIN", "01", "9876500099");
        // Errors are switched on before the activity starts, so every list load fails.
        serverAnswersWithErrors();
        AdminUploadAct act = start(AdminUploadAct.class);
        // Four toasts match the four adapters openLoaded waits for; the latest one carries the
        // HTTP status text, and the progress bar must end up GONE.
        waitUntil(() -> shadowOf(act.getMainLooper()).isIdle() && ShadowToast.shownToastCount() == 4);
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.findViewById(R.id.adminupload_progressBar).getVisibility());
    }

    @Test
    public void clearEmptiesTheItemFields() {
        AdminUploadAct act = openLoaded();
        setText(act, R.id.edt_item_description, "Blue");
        setText(act, R.id.edt_item_rate, "99");
        act.findViewById(R.id.btn_clear).performClick();
        assertEquals("", ((EditText) act.findViewById(R.id.edt_item_description)).getText().toString());
        assertEquals("", ((EditText) act.findViewById(R.id.edt_item_rate)).getText().toString());
    }
}
