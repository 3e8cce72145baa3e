/*
 * Shows the splash layout, starts the SMS Retriever client and schedules a delayed jump to the
 * next screen, chosen from stored flags. The handler field holds that one delayed post, and
 * onDestroy clears it, so routing only happens while the splash is still alive.
 */
package com.app.rtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class SplashAct extends AppCompatActivity {
    /**
     * This is created during field initialisation on the main thread, so the posted Runnable runs
     * on the main thread and may start activities.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        userManage();

        // Starts listening for a verification SMS. Both listeners are empty, so success or failure
        // changes nothing on this screen.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            public void onSuccess(Void result) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception exception) {
            }
        });


    }

    public void userManage(){

        // After 3000 ms the route depends on flags: no intro leads to WelcomeAct, intro without
        // login leads to LoginAct, and both lead to NavigationAct. Each path calls finish() so
        // Back does not return to the splash. Leaving the splash first cancels the routing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The "isLogin" flag is only checked once "isIntro" equals "yes", ignoring case.
                if (AppPrefrences.getInstance(SplashAct.this).getDataFromPrefs("isIntro").equalsIgnoreCase("yes")){
                    if (AppPrefrences.getInstance(SplashAct.this).getDataFromPrefs("isLogin").equalsIgnoreCase("yes")){
                        Intent intent=new Intent(SplashAct.this,NavigationAct.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent=new Intent(SplashAct.this,LoginAct.class);
                        startActivity(intent);
                        finish();
                    }

                }else {
                    Intent intent=new Intent(SplashAct.this,WelcomeAct.class);
                    startActivity(intent);
                    finish();
                }
            }
        },3000);

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message on this handler, including the pending
        // routing Runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
