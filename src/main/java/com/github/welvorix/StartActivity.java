/*
 * Activity that only forwards onCreate to its superclass and sets no layout of its own.
 */
package com.github.welvorix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动页
 */
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
