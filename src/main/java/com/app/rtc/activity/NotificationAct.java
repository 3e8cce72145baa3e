/*
 * Shows the list of notifications fetched for the party code stored in preferences, and lets the
 * user clear all of them on the server. onCreate binds the views and wires the back button. It
 * fetches only when a connection is reported; otherwise a dialog offers Retry, which restarts the
 * activity. The fetched model is kept in notificationListMainModel, and the clear button reads it
 * to decide between a confirm dialog and the empty-inbox message. Both network methods show the
 * progress bar before enqueuing, and each of their callback paths hides it again.
 */
package com.app.rtc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.ExpandableRecyclerViewAdapter;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.helper.ConnectionUtility;
import com.app.rtc.interfac.API_Interface;
import com.app.rtc.model.NotificationListMainModel;
import com.app.rtc.retrofitAPI.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NotificationAct extends AppCompatActivity {

    API_Interface api_interface;
    RecyclerView recyclerView_notification;
    Button btn_notific_back;
    TextView tv__clear_all_notification,notification_count;
    ImageView iv_no_notification;
    String notific_count;
    LinearLayout layout_clear_notification;
    RelativeLayout rel_lay_clear_all_notific;
    ExpandableRecyclerViewAdapter expandableRecyclerViewAdapter;
    ConnectionUtility connectionUtility;
    /**
     * Set from any non-null response body of the fetch, before its status is checked. So it is
     * non-null even when the server answered with status false, and stays null when no fetch ran
     * or every fetch failed.
     */
    NotificationListMainModel notificationListMainModel;
    ProgressBar notification_progressBar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Must run before the listeners and callbacks below, since all of them use the bound view
        // fields.
        register_view();

        connectionUtility = new ConnectionUtility(NotificationAct.this);
        // Back opens NavigationAct explicitly and then finishes this activity, rather than relying
        // on the back stack.
        btn_notific_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotificationAct.this, NavigationAct.class);
                startActivity(intent);
                NotificationAct.this.finish();
            }
        });



        // With no connection nothing is fetched, so notificationListMainModel stays null and the
        // clear button only shows the empty layout.
        if (connectionUtility.isConnectingToInternet()) {
            getNotificationdataFromServer();
        }else {
            AlertDialog.Builder dialog=new AlertDialog.Builder(NotificationAct.this);
            dialog.setTitle("Alert!!");
            dialog.setMessage("Please turn on Data connection");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry starts a fresh copy of this activity and finishes the current one, so
                    // onCreate runs the connectivity check again.
                    Intent intent = new Intent(NotificationAct.this,NotificationAct .class);
                    startActivity(intent);
                    NotificationAct.this.finish();
                }
            });
            AlertDialog alert = dialog.create();
            alert.setIcon(R.drawable.networl_error);
            alert.show();
        }


        rel_lay_clear_all_notific.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A non-null model only means some body arrived. A status-false or empty-list
                // response still opens the confirm dialog.
                if (notificationListMainModel!= null){
                    android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(NotificationAct.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    dialog.setTitle("Alert Clear All Notifications?");
                    dialog.setMessage("Are you sure want to clear notifications?");
                    dialog.setIcon(R.drawable.app_icon);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Connectivity is checked again at confirm time, because it may have
                            // changed since the screen loaded.
                            if (connectionUtility.isConnectingToInternet()) {
                                clearAllNotificationDetails();
                            } else {
                                Toast.makeText(NotificationAct.this, " Please turn on Data connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();


                }else {
                    // Nothing was loaded, so the empty layout is shown directly, without a server
                    // call.
                    layout_clear_notification.setVisibility(View.VISIBLE);
                    Toast.makeText(NotificationAct.this, "Your notification inbox is empty", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void register_view() {
        recyclerView_notification = findViewById(R.id.recyclerView_notification);
        btn_notific_back = findViewById(R.id.btn_notific_back);
        tv__clear_all_notification = findViewById(R.id.tv__clear_all_notification);
        iv_no_notification = findViewById(R.id.iv_no_notification);
        layout_clear_notification = findViewById(R.id.layout_clear_notification);
        rel_lay_clear_all_notific = findViewById(R.id.rel_lay_clear_all_notific);
        notification_count = findViewById(R.id.notification_count);
        notification_progressBar =findViewById(R.id.notification_progressBar);
    }





    /**
     * Asks the server to delete all notifications for the stored party code. On status true it
     * sets the count text to "0 Notification". On status true or false it shows the empty layout
     * and hides the clear button, so the clear action cannot be repeated on this screen.
     */
    private void clearAllNotificationDetails() {

        // The same preference key as the fetch, so the delete targets the same party whose list is
        // shown.
        String partyCode = AppPrefrences.getInstance(NotificationAct.this).getDataFromPrefs("party_code");

        api_interface = APIClient.getService();

        notification_progressBar.setVisibility(View.VISIBLE);

        Call<NotificationListMainModel> call = api_interface.deleteNotification(partyCode);

        call.enqueue(new Callback<NotificationListMainModel>() {
            @Override
            public void onResponse(Call<NotificationListMainModel> call, Response<NotificationListMainModel> response) {

                // body() is null for non-2xx responses, which are handled as a failed call.
                if (response.body() == null) {
                    // Routing to onFailure reuses its handling: the progress bar is hidden and a
                    // toast shows the HttpException text.
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean status = response.body().getStatus();
                response.body().getMessage();

                if (status){

                    notification_count.setText(("0") + " " + "Notification");
                    layout_clear_notification.setVisibility(View.VISIBLE);
                    rel_lay_clear_all_notific.setVisibility(View.GONE);
                    notification_progressBar.setVisibility(View.GONE);

                }else {
                    layout_clear_notification.setVisibility(View.VISIBLE);
                    rel_lay_clear_all_notific.setVisibility(View.GONE);
                    notification_progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<NotificationListMainModel> call, Throwable t) {

                notification_progressBar.setVisibility(View.GONE);
                // t+"" uses the throwable's toString, so the toast shows the exception class and
                // its message.
                Toast.makeText(NotificationAct.this, t+"", Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Fetches the notification list for the stored party code. It stores the body, and when status
     * is true and the list is non-null, it builds the expandable adapter and a vertical
     * LinearLayoutManager. Other non-failure outcomes show the empty layout and hide the clear
     * button.
     */
    private void getNotificationdataFromServer() {

        String partyCode = AppPrefrences.getInstance(NotificationAct.this).getDataFromPrefs("party_code");

        api_interface = APIClient.getService();

        notification_progressBar.setVisibility(View.VISIBLE);

        Call<NotificationListMainModel> call = api_interface.getAllNotification(partyCode);

        call.enqueue(new Callback<NotificationListMainModel>() {
            @Override
            public void onResponse(Call<NotificationListMainModel> call, Response<NotificationListMainModel> response) {

                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean status = response.body().getStatus();
                response.body().getMessage();
                // Stored before the status check, so the clear button logic sees any body,
                // including a status-false one.
                notificationListMainModel = response.body();

                if (status) {

                    if (response.isSuccessful() && response.body().getNotification() != null) {

                        // A new adapter is created on every fetch and wraps the whole model, not
                        // just the list.
                        expandableRecyclerViewAdapter = new ExpandableRecyclerViewAdapter(NotificationAct.this, notificationListMainModel);
                        recyclerView_notification.setLayoutManager(new LinearLayoutManager(NotificationAct.this));
                        recyclerView_notification.setAdapter(expandableRecyclerViewAdapter);
                        notification_progressBar.setVisibility(View.GONE);

                        // An empty list still gets an adapter, but the count text and the clear
                        // button keep their layout defaults, and the empty layout is not shown.
                        if (notificationListMainModel.getNotification().size() > 0){
                            // For example, a list of 3 items gives "3 New Notification" and makes
                            // the clear button visible.
                            notification_count.setText((notificationListMainModel.getNotification().size()) + " " + "New Notification");
                            rel_lay_clear_all_notific.setVisibility(View.VISIBLE);
                        }
                    } else {
                        notification_progressBar.setVisibility(View.GONE);
                        layout_clear_notification.setVisibility(View.VISIBLE);
                        rel_lay_clear_all_notific.setVisibility(View.GONE);
                    }

                }else {
                    notification_progressBar.setVisibility(View.GONE);
                    layout_clear_notification.setVisibility(View.VISIBLE);
                    rel_lay_clear_all_notific.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NotificationListMainModel> call, Throwable t) {

                notification_progressBar.setVisibility(View.GONE);
                Toast.makeText(NotificationAct.this, t+"", Toast.LENGTH_SHORT).show();

            }
        });




    }
}
