package com.github.welvorix.ui.ms.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dalnovel.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Previewing a chat image: the start helper opens the screen, which shows the image and closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void showsTheGivenImageAndCloses() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewActivity.start(chat, R.drawable.user_ima1);
        Intent started = Shadows.shadowOf(chat).getNextStartedActivity();

        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
        ImageView preview = activity.findViewById(R.id.iv_preview);
        assertNotNull(preview.getDrawable());
        activity.findViewById(R.id.gather_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
