package com.github.welvorix.ui.customer;

import com.dalnovel.phone.yl.ui.settings.Recoard_PlayActivity;

import java.io.File;

/**
 * Plays a customer's call recording. The file path comes in the "Content" extra; playing, pausing
 * and seeking are Recoard_PlayActivity's, which reads the path from "path" and shows "title".
 */
public class Customer_MusicPlay extends Recoard_PlayActivity {

    @Override
    protected void startCoding() {
        String content = getIntent().getStringExtra("Content");
        getIntent().putExtra("path", content);
        getIntent().putExtra("title", content == null ? "" : new File(content).getName());
        super.startCoding();
    }
}
