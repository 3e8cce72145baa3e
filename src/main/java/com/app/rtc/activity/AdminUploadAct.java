/*
 * Screen for sending a product's quantity, price, name, description, category, brand, size and
 * image to a server through the Retrofit service from APIClient. When a connection is found on
 * creation it starts four independent loads that fill a product name autocomplete and three
 * spinners, each from a pair of name and code lists kept in the same order. Choosing a suggested
 * name fetches that product's stored details into the form, and choosing a gallery picture
 * replaces the shown image. Submit checks the fields in a fixed order, encodes the image as Base64
 * JPEG and sends it with the codes and texts. A success answer opens OurProductsAct. The single
 * progress bar is shown and hidden by every request, so whichever callback runs last decides its
 * state.
 */
package com.app.rtc.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.app.ActivityCompat;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.helper.ConnectionUtility;
import com.app.rtc.interfac.API_Interface;
import com.app.rtc.model.BrandNameMainModel;
import com.app.rtc.model.CatgorydetailMainModel;
import com.app.rtc.model.CommonUsedModel;
import com.app.rtc.model.ProductNameListMainModel;
import com.app.rtc.model.ProductSizeMainModel;
import com.app.rtc.model.UpdateDetailMainModel;
import com.app.rtc.retrofitAPI.APIClient;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AdminUploadAct extends AppCompatActivity {
    Spinner ap_category_spinner, ap_sp_size, ap_sp_brand;
    EditText prod_quantity, prod_price, prod_des, ap_product_name;
    Button btn_submit, btn_clear;
    ImageView image_1;
    ImageView img_preview_front, img_preview_back, img_preview_side, img_preview_four, img_preview_five;

    EditText edt_item_description, edt_item_rate;
    String description, price;
    /**
     * Snapshot of the form taken at submit time, passed to UpdateProductDetails in this field
     * order.
     */
    String PQTY, PPrice, PProductid, PProductName, PDescription, PBrandCode, PSizeCode;
    String ImgStr, PCategoryCode, PSupplierCode;
    ConnectionUtility connectionUtility;
    ImageView iv_back_adminUpload;
    TextView tv_header;
    ImageView iv_search;
    /**
     * Codes of the current spinner choices, written only by the three selection listeners from the
     * matching code list.
     */
    String Cat_code, Brand_code, Size_code;
    String quantity, productName, imageUrl;
    public static String TAG;
    /**
     * Each name list and its code list are appended in the same loop, so index i of one pairs with
     * index i of the other; spinners display the names and listeners read the code at the same
     * position.
     */
    List<String> categoryName = new ArrayList<>();
    List<String> categoryCode = new ArrayList<String>();
    List<String> brandName = new ArrayList<>();
    List<String> brandCode = new ArrayList<String>();
    List<String> brandSizeName = new ArrayList<>();
    List<String> brandSizeCode = new ArrayList<String>();
    List<String> productNameList = new ArrayList<String>();
    List<String> productIdList = new ArrayList<String>();
    API_Interface api_interface;
    Context context;
    String selected_Cat_code, selected_Brand_code, selected_Size_code;
    /**
     * Used both as the permission request code and as the gallery pick request code;
     * onActivityResult compares against the literal 1, which is this value.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    boolean istrue;
    /**
     * Set only when a gallery picture is decoded in onActivityResult; imageToString uses it in
     * preference to whatever image_1 displays.
     */
    Bitmap bitmap;
    byte[] imageBytes;
    /**
     * Base64 text of the picked picture encoded as PNG, built in onActivityResult.
     */
    String imageStringPath;
    String picturePath;
    AppCompatAutoCompleteTextView tv_auto_search;
    /**
     * Starts as an empty string, so a submit without a picked suggestion sends "" as the product
     * id.
     */
    String selected_NameId = "";
    String selected_Name;
    ProgressBar adminUpload_progressBar;

    /**
     * Hides the progress bar when the screen stops being visible; a request finishing later still
     * sets its visibility through its callback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (adminUpload_progressBar != null) {
            adminUpload_progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_upload);

        hideSoftKeyboard();
        context = this;

        ap_category_spinner = findViewById(R.id.ap_category_spinner);
        ap_sp_brand = findViewById(R.id.ap_sp_brand);
        ap_sp_size = findViewById(R.id.ap_sp_size);
        prod_quantity = findViewById(R.id.ap_quantity);
        prod_price = findViewById(R.id.ap_price);
        ap_product_name = findViewById(R.id.ap_product_name);
        prod_des = findViewById(R.id.ap_prod_desc);
        image_1 = findViewById(R.id.image_1);
        btn_submit = findViewById(R.id.btn_submit);
        iv_back_adminUpload = findViewById(R.id.iv_back_adminUpload);
        tv_header = findViewById(R.id.tv_header);
        iv_search = findViewById(R.id.iv_search);
        btn_clear = findViewById(R.id.btn_clear);
        tv_auto_search = findViewById(R.id.tv_auto_search);
        adminUpload_progressBar = findViewById(R.id.adminupload_progressBar);
        img_preview_front = findViewById(R.id.img_preview_front);
        img_preview_back = findViewById(R.id.img_preview_back);
        img_preview_side = findViewById(R.id.img_preview_side);
        img_preview_four = findViewById(R.id.img_preview_four);
        img_preview_five = findViewById(R.id.img_preview_five);
        edt_item_description = findViewById(R.id.edt_item_description);
        edt_item_rate = findViewById(R.id.edt_item_rate);

        // A suggestion tap loads that product's stored details into the form through
        // getUpdateData.
        tv_auto_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected_Name = parent.getItemAtPosition(position).toString();
                // productNameList and productIdList are filled in the same loop, so the index of
                // the picked name in the full list pairs it with its id; position counts only the
                // suggestions left after typing.
                selected_NameId = productIdList.get(productNameList.indexOf(selected_Name));


                getUpdateData(selected_NameId);


            }
        });


        connectionUtility = new ConnectionUtility(AdminUploadAct.this);

        // Starts NavigationAct without calling finish, so this screen stays on the back stack
        // behind it.
        iv_back_adminUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(AdminUploadAct.this, NavigationAct.class);
                startActivity(in);
            }
        });

        tv_header.setText("Upload Product");

        // The search icon starts hidden and its click handler only hides it again.
        iv_search.setVisibility(View.GONE);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search.setVisibility(View.GONE);
            }
        });

        // Resets only the five preview images and the two item fields; image_1, the spinners and
        // the main product fields keep their values.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_preview_front.setImageResource(R.drawable.image_preview);
                img_preview_back.setImageResource(R.drawable.image_preview);
                img_preview_side.setImageResource(R.drawable.image_preview);
                img_preview_four.setImageResource(R.drawable.image_preview);
                img_preview_five.setImageResource(R.drawable.image_preview);

                edt_item_description.setText("");
                edt_item_rate.setText("");
            }
        });

        // Without read permission this branch only asks for both storage permissions and does not
        // open the picker; once permission is granted, a later tap opens the gallery for a result
        // under PICK_IMAGE_REQUEST.
        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (ActivityCompat.checkSelfPermission(AdminUploadAct.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AdminUploadAct.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_IMAGE_REQUEST);
                    } else {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, PICK_IMAGE_REQUEST);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        // The four loads run concurrently and their answers may arrive in any order. The listeners
        // attached just after fire once a spinner receives a non-empty adapter and selects its
        // first item, so each code field gets the first entry's code when its list arrives.
        // Offline, nothing loads and no listener is attached.
        if (connectionUtility.isConnectingToInternet()) {
            getNameListData();
            getCatSpinnerValue();
            getBrandName();
            getBrandSize();
            getCategorySpinnerSelectedItemCode();
            getBrandSpinnerSelectedItemCode();
            getSizeSpinnerSelectedItemCode();

        } else {
            Toast.makeText(AdminUploadAct.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
        }


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order image, quantity, price, name, description; only the first
                // failing field gets an error and focus, and the request is sent only when all
                // pass.
                if (image_1.getDrawable() == null || image_1.getDrawable().toString().equals("")) {
                    Toast.makeText(AdminUploadAct.this, "Please select image to upload", Toast.LENGTH_SHORT).show();
                } else if (prod_quantity.getText().length() == 0) {

                    prod_quantity.setError("Please enter Quantity");
                    prod_quantity.requestFocus();

                } else if (prod_price.getText().length() == 0) {

                    prod_price.setError("Please enter Price");
                    prod_price.requestFocus();

                } else if (ap_product_name.getText().length() == 0) {

                    ap_product_name.setError("Please enter Product Id");
                    ap_product_name.requestFocus();

                } else if (prod_des.getText().length() == 0) {

                    prod_des.setError("Please enter Description");
                    prod_des.requestFocus();

                } else {

                    if (connectionUtility.isConnectingToInternet()) {

                        // This encodes the bitmap picked in onActivityResult or, when none was
                        // picked, the picture shown on image_1 (such as one loaded through Glide).
                        ImgStr = imageToString();
                        PCategoryCode = Cat_code;
                        // The supplier code is read from stored preferences under the key
                        // "party_code".
                        PSupplierCode = AppPrefrences.getInstance(AdminUploadAct.this).getDataFromPrefs("party_code");
                        PQTY = prod_quantity.getText().toString();
                        PPrice = prod_price.getText().toString();
                        // The id comes from the last suggestion tapped, not from the typed name;
                        // editing the name text afterwards keeps the earlier id, or "" if none was
                        // tapped.
                        PProductid = selected_NameId;
                        PProductName = ap_product_name.getText().toString();
                        PDescription = prod_des.getText().toString();
                        PBrandCode = Brand_code;
                        PSizeCode = Size_code;

                        api_interface = APIClient.getService();
                        adminUpload_progressBar.setVisibility(View.VISIBLE);
                        Call<CommonUsedModel> call = api_interface.UpdateProductDetails(ImgStr, PCategoryCode, PSupplierCode, PQTY, PPrice, PProductid, PProductName, PDescription,
                                PBrandCode, PSizeCode);

                        // Retrofit runs the request off the main thread and delivers these
                        // callbacks on the main thread, so views are updated directly here.
                        call.enqueue(new Callback<CommonUsedModel>() {
                            @Override
                            public void onResponse(Call<CommonUsedModel> call, Response<CommonUsedModel> response) {
                                // A response without a body, such as a non-2xx status, is passed
                                // to onFailure wrapped in HttpException so the same hide-and-toast
                                // path handles it.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                adminUpload_progressBar.setVisibility(View.GONE);
                                istrue = response.body().getStatus();
                                // A true status shows a dialog that cannot be cancelled, whose OK
                                // opens OurProductsAct and finishes this screen; a false status
                                // shows a dismissible alert and leaves the form as it is.
                                if (istrue) {

                                    AlertDialog.Builder dialog = new AlertDialog.Builder(AdminUploadAct.this);
                                    dialog.setTitle("Success!!");
                                    dialog.setMessage("Product Upload Successfully");
                                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(AdminUploadAct.this, OurProductsAct.class);
                                            startActivity(intent);
                                            finish();


                                        }

                                    });

                                    AlertDialog alert = dialog.create();
                                    alert.setIcon(R.drawable.networl_error);
                                    alert.setCancelable(false);
                                    alert.show();
                                } else {
                                    adminUpload_progressBar.setVisibility(View.GONE);
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(AdminUploadAct.this);
                                    dialog.setTitle("Alert");
                                    dialog.setMessage("Not Getting Response!");
                                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog alert = dialog.create();
                                    alert.setIcon(R.drawable.networl_error);
                                    alert.show();
                                }

                            }

                            @Override
                            public void onFailure(Call<CommonUsedModel> call, Throwable t) {
                                adminUpload_progressBar.setVisibility(View.GONE);
                                Toast.makeText(AdminUploadAct.this, "Error" + t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toast.makeText(AdminUploadAct.this, "Please connect to internet..", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Closes the keyboard only when some view holds focus, using that view's window token; with no
     * focused view it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view first so the input method has a target before it is asked to show.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }


    /**
     * Fetches every product name and id into the two parallel lists and binds the names to the
     * autocomplete. Lists are appended, never cleared, so a second call would add duplicate
     * entries. The progress bar is hidden only when the status is true.
     */
    private void getNameListData() {
        adminUpload_progressBar.setVisibility(View.VISIBLE);
        api_interface = APIClient.getService();
        Call<ProductNameListMainModel> call = api_interface.getNameDetail();
        call.enqueue(new Callback<ProductNameListMainModel>() {
            @Override
            public void onResponse(Call<ProductNameListMainModel> call, Response<ProductNameListMainModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean flag = response.body().getStatus();
                if (flag) {
                    // Name and id for entry i are added together, keeping
                    // productNameList.indexOf(name) a valid index into productIdList.
                    for (int i = 0; i < response.body().getProductdetail().size(); i++) {

                        productNameList.add(response.body().getProductdetail().get(i).getPProductName());
                        productIdList.add(response.body().getProductdetail().get(i).getPProductid());
                    }


                    ArrayAdapter adapter = new ArrayAdapter(AdminUploadAct.this, android.R.layout.simple_list_item_1, productNameList);
                    tv_auto_search.setAdapter(adapter);
                    // Threshold 1 shows suggestions as soon as one character is typed.
                    tv_auto_search.setThreshold(1);


                    adminUpload_progressBar.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Call<ProductNameListMainModel> call, Throwable t) {
                adminUpload_progressBar.setVisibility(View.GONE);
                Toast.makeText(AdminUploadAct.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one product by id and copies its values into the form and image_1.
     */
    private void getUpdateData(String selected_nameId) {

        adminUpload_progressBar.setVisibility(View.VISIBLE);
        api_interface = APIClient.getService();
        Call<UpdateDetailMainModel> call = api_interface.getProductUpdateDetail(selected_nameId);
        call.enqueue(new Callback<UpdateDetailMainModel>() {
            @Override
            public void onResponse(Call<UpdateDetailMainModel> call, Response<UpdateDetailMainModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean flag = response.body().getStatus();
                response.body().getMessage();

                if (flag) {
                    // When several entries come back, each pass overwrites the fields, so the last
                    // entry's values are the ones shown. With a false status the loop is skipped
                    // and the fields are filled from values kept by an earlier load, or null
                    // before any load.
                    for (int i = 0; i < response.body().getProductdetail().size(); i++) {

                        quantity = response.body().getProductdetail().get(i).getPQTY();
                        price = response.body().getProductdetail().get(i).getPPrice();
                        productName = response.body().getProductdetail().get(i).getPProductName();
                        description = response.body().getProductdetail().get(i).getPDescription();
                        imageUrl = response.body().getProductdetail().get(i).getPImgurl();


                    }
                }
                prod_quantity.setText(quantity);
                prod_price.setText(price);
                ap_product_name.setText(productName);
                prod_des.setText(description);

                // Glide loads the URL asynchronously and shows the app icon until it arrives.
                // image_1 then holds a drawable, so submit's image check passes and imageToString
                // draws it, but only while no gallery picture has been decoded, since bitmap takes
                // precedence.
                Glide.with(context).load(imageUrl)
                        .placeholder(R.drawable.app_icon)
                        .into(image_1);

                adminUpload_progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<UpdateDetailMainModel> call, Throwable t) {
                adminUpload_progressBar.setVisibility(View.GONE);
                Toast.makeText(AdminUploadAct.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * position indexes categoryCode directly, which holds because the adapter is built from
     * categoryName, filled in step with categoryCode. selected_Cat_code receives the displayed
     * name, not a code.
     */
    private void getCategorySpinnerSelectedItemCode() {
        ap_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selected_Cat_code = ap_category_spinner.getItemAtPosition(ap_category_spinner.getSelectedItemPosition()).toString();
                Cat_code = categoryCode.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Same mapping as the category listener: the displayed name goes to selected_Brand_code and
     * brandCode at the same position goes to Brand_code.
     */
    private void getBrandSpinnerSelectedItemCode() {
        ap_sp_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selected_Brand_code = ap_sp_brand.getItemAtPosition(ap_sp_brand.getSelectedItemPosition()).toString();
                Brand_code = brandCode.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Same mapping for sizes: displayed name into selected_Size_code, brandSizeCode at the tapped
     * position into Size_code.
     */
    private void getSizeSpinnerSelectedItemCode() {
        ap_sp_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selected_Size_code = ap_sp_size.getItemAtPosition(ap_sp_size.getSelectedItemPosition()).toString();
                Size_code = brandSizeCode.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fetches categories into the parallel name and code lists and binds the names to the category
     * spinner. The adapter is set even on a false status, leaving the spinner empty, while the
     * progress bar is hidden only inside the true branch.
     */
    private void getCatSpinnerValue() {
        adminUpload_progressBar.setVisibility(View.VISIBLE);
        api_interface = APIClient.getService();
        Call<CatgorydetailMainModel> call = api_interface.getCategoryListDetail();
        call.enqueue(new Callback<CatgorydetailMainModel>() {
            @Override
            public void onResponse(Call<CatgorydetailMainModel> call, Response<CatgorydetailMainModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean flag = response.body().getStatus();
                if (flag) {
                    for (int i = 0; i < response.body().getCatgorydetail().size(); i++) {
                        categoryName.add(response.body().getCatgorydetail().get(i).getCATEGORYNAME());
                        categoryCode.add(response.body().getCatgorydetail().get(i).getCATEGORYCODE());
                    }
                    adminUpload_progressBar.setVisibility(View.GONE);
                }

                ArrayAdapter adapter = new ArrayAdapter(AdminUploadAct.this, android.R.layout.simple_spinner_item, categoryName);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ap_category_spinner.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CatgorydetailMainModel> call, Throwable t) {
                adminUpload_progressBar.setVisibility(View.GONE);
                Toast.makeText(AdminUploadAct.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches brands into brandName and brandCode and binds them to the brand spinner; unlike the
     * category load it hides the progress bar after binding whatever the status.
     */
    private void getBrandName() {
        adminUpload_progressBar.setVisibility(View.VISIBLE);
        api_interface = APIClient.getService();
        Call<BrandNameMainModel> call = api_interface.getBrandNameDetailList();
        call.enqueue(new Callback<BrandNameMainModel>() {
            @Override
            public void onResponse(Call<BrandNameMainModel> call, Response<BrandNameMainModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean flag = response.body().getStatus();
                if (flag) {
                    for (int i = 0; i < response.body().getBranddetail().size(); i++) {
                        brandName.add(response.body().getBranddetail().get(i).getBrandName());
                        brandCode.add(response.body().getBranddetail().get(i).getBrandCode());
                    }
                }

                ArrayAdapter adapter = new ArrayAdapter(AdminUploadAct.this, android.R.layout.simple_spinner_item, brandName);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ap_sp_brand.setAdapter(adapter);
                adminUpload_progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BrandNameMainModel> call, Throwable t) {
                adminUpload_progressBar.setVisibility(View.GONE);
                Toast.makeText(AdminUploadAct.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches sizes into brandSizeName and brandSizeCode and binds them to the size spinner,
     * hiding the progress bar after binding whatever the status.
     */
    private void getBrandSize() {
        adminUpload_progressBar.setVisibility(View.VISIBLE);
        api_interface = APIClient.getService();
        Call<ProductSizeMainModel> call = api_interface.getBrandAllSize();
        call.enqueue(new Callback<ProductSizeMainModel>() {
            @Override
            public void onResponse(Call<ProductSizeMainModel> call, Response<ProductSizeMainModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean flag = response.body().getStatus();
                if (flag) {
                    for (int i = 0; i < response.body().getSizedetail().size(); i++) {
                        brandSizeName.add(response.body().getSizedetail().get(i).getSizename());
                        brandSizeCode.add(response.body().getSizedetail().get(i).getSizecode());
                    }
                }

                ArrayAdapter adapter = new ArrayAdapter(AdminUploadAct.this, android.R.layout.simple_spinner_item, brandSizeName);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ap_sp_size.setAdapter(adapter);
                adminUpload_progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ProductSizeMainModel> call, Throwable t) {
                adminUpload_progressBar.setVisibility(View.GONE);
                Toast.makeText(AdminUploadAct.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the gallery result: reads the file path column, decodes the full picture from the
     * URI, keeps a PNG Base64 copy and shows the bitmap in image_1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a cancelled pick or a result without a URI leaves the
        // previous picture and bitmap untouched.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            try {
                Cursor c = getContentResolver().query(uri, filePath, null, null, null);
                try {
                    // The path is taken from the first row of the cursor; the finally block closes
                    // the cursor even when that read throws.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    picturePath = c.getString(columnIndex);
                } finally {
                    c.close();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                imageBytes = baos.toByteArray();
                imageStringPath = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                image_1.setImageBitmap(bitmap);
                image_1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Toast.makeText(AdminUploadAct.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //converting image to base64 String
    private String imageToString() {
        // Uses the decoded gallery bitmap when one exists; otherwise draws image_1's current
        // drawable onto a new ARGB_8888 bitmap of its intrinsic size, for example a 300 by 200
        // drawable gives a 300 by 200 bitmap.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap shown = bitmap;
        if (shown == null) {
            Drawable drawable = image_1.getDrawable();
            shown = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // Bounds must match the bitmap, or the drawable would paint at its old bounds and
            // leave parts of the bitmap blank.
            drawable.setBounds(0, 0, shown.getWidth(), shown.getHeight());
            drawable.draw(new Canvas(shown));
        }
        // JPEG at quality 100 keeps the most detail but has no alpha channel. Base64.DEFAULT wraps
        // the text with line breaks every 76 characters.
        shown.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imgBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imgBytes, Base64.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        // Get the search menu.
        MenuItem searchMenu = menu.findItem(R.id.action_search);

        // Get SearchView object.
        SearchView searchView = (SearchView) searchMenu.getActionView();

        // Both handlers return false, so SearchView keeps its default behaviour and nothing in
        // this screen filters on the typed query.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }
}
