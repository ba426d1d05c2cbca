/*
 * Activity that only runs the superclass onCreate and inflates activity_smart_list_profile_view;
 * it sets up no presenter or listeners.
 */
package com.evrevo.tweetypro.feature.smartList;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evrevo.tweetypro.R;

public class SmartListProfileViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_list_profile_view);
    }
}
