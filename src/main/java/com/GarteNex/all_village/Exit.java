/*
 * Started to quit, it finishes at once, along with the activities below it that share its
 * affinity.
 */
package com.GarteNex.all_village;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Ends the app: closes every screen of the task.
 */
public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
