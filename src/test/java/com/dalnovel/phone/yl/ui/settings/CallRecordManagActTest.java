package com.dalnovel.phone.yl.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * Recording management as the settings open it: the recordings of the folder set in the recording settings,
 * newest first (other files left out); a row plays its recording.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordManagActTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsTheRecordingsOfTheSettingsFolderNewestFirst() throws Exception {
        File folder = tmp.newFolder("CallRecord");
        File older = recording(folder, "13800000001_20240101100000.mp3", 1_000_000L);
        File newer = recording(folder, "13900000002_20240102100000.amr", 2_000_000L);
        recording(folder, "notes.txt", 3_000_000L);
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.putString2SP("record_path_check", folder.getPath());

        CallRecordManagAct activity = Robolectric.buildActivity(CallRecordManagAct.class, new Intent(app, CallRecordManagAct.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(newer.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
        assertEquals(older.getName(), ((TextView) list.getChildAt(1).findViewById(R.id.file_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recoard_PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra("path"));
    }

    private static File recording(File folder, String name, long modified) throws Exception {
        File f = new File(folder, name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        f.setLastModified(modified);
        return f;
    }
}
