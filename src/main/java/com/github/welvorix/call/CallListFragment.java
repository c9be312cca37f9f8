/*
 * Activity that only inflates the activity_call_list_fragment layout on creation and adds no
 * behaviour of its own.
 */
package com.github.welvorix.call;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovel.phone.R;

public class CallListFragment extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_list_fragment);
    }
}
