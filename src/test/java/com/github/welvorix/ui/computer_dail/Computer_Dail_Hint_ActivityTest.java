package com.github.welvorix.ui.computer_dail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnovel.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen as the login screen opens it (privacy policy): the page of "url" under the title "tit". */
@RunWith(RobolectricTestRunner.class)
public class Computer_Dail_Hint_ActivityTest {

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, Computer_Dail_Hint_Activity.class);
        intent.putExtra("tit", "隐私条款");
        intent.putExtra("title_key", R.string.acts2_chat_title);
        intent.putExtra("url", "https://www.vendor.example/app/yingshi.html");

        Computer_Dail_Hint_Activity activity = Robolectric.buildActivity(Computer_Dail_Hint_Activity.class, intent).setup().get();

        WebView page = activity.findViewById(R.id.webview);
        assertEquals("https://www.vendor.example/app/yingshi.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("隐私条款", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
