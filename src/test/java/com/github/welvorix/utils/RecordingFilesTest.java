package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Finding the call recording after a call: which folders are searched and which files count. */
@RunWith(RobolectricTestRunner.class)
public class RecordingFilesTest {

    private File sdcard;

    @Before
    public void setUp() {
        sdcard = Environment.getExternalStorageDirectory();
    }

    private File file(File dir, String name, long modifiedSeconds) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        f.setLastModified(modifiedSeconds * 1000);
        return f;
    }

    @Test
    public void theNewestAudioFileOfTheSavedFolderIsTheRecording() throws IOException {
        File dir = new File(sdcard, "my/rec");
        File older = file(dir, "13800000000_20240501.mp3", 1000);
        File newest = file(dir, "13900000000_20240502.M4A", 3000);
        file(dir, "notes.txt", 5000);
        file(dir, ".pending.mp3", 6000);
        new File(dir, "sub.amr").mkdirs();
        SPUtils.putString2SP("record_path_check", dir.getPath());

        assertEquals(newest, SystemUtil.filterUploadRecord1());
        assertEquals(Arrays.asList(older, newest), SystemUtil.getCallRecordFiles1());
        assertEquals(2, FileUtil.getFileCount(dir.getPath()));
        assertEquals(newest.getPath(), FileUtil.checkRecordPathResult(dir.getPath()));
        assertFalse(SystemUtil.checkRecordPathCheck());
    }

    @Test
    public void withoutASavedFolderTheBrandFoldersAreSearched() throws IOException {
        ShadowBuild.setBrand("Xiaomi");
        File brandDir = new File(sdcard, "MIUI/sound_recorder/call_rec");
        File inBrand = file(brandDir, "a.mp3", 2000);
        file(new File(sdcard, "ANLShipper"), "b.amr", 1000);

        assertNull(SystemUtil.filterUploadRecord1());
        assertEquals(inBrand, SystemUtil.filterUploadRecord2());
        assertEquals(2, SystemUtil.getCallRecordFiles().size());
        assertEquals(brandDir.getPath(), SystemUtil.getRecordPath10Style());
        assertEquals(inBrand, SystemUtil.filterUploadRecord10Style1());

        // the old default folder counts as "not chosen" under the Android 10 rule
        SPUtils.putString2SP("record_path_check", new File(sdcard, "ANLShipper").getPath());
        assertEquals(brandDir.getPath(), SystemUtil.getRecordPath10Style());
    }

    @Test
    public void aMissingOrEmptyFolderIsReportedNotReturnedAsARecording() {
        ShadowBuild.setBrand("UnknownBrand");
        assertEquals("", SystemUtil.getRecordPath10Style());
        assertTrue(SystemUtil.checkRecordPathCheck());

        File missing = new File(sdcard, "nothing/here");
        SPUtils.putString2SP("record_path_check", missing.getPath());
        assertTrue(SystemUtil.checkRecordPathCheck());
        assertFalse(FileUtil.checkRecordPathResult(missing.getPath()).contains(missing.getPath()));
        assertEquals(0, FileUtil.getFiles(missing.getPath()).length);

        File empty = new File(sdcard, "empty");
        empty.mkdirs();
        assertFalse(FileUtil.checkRecordPathResult(empty.getPath()).contains(empty.getPath()));
        assertNull(SystemUtil.filterUploadRecord1());
    }

    @Test
    public void aRecordingBelongsToACallEndingWithinAMinuteOfIt() throws IOException {
        File rec = file(new File(sdcard, "r"), "c.wav", 10_000);
        assertTrue(SystemUtil.checkFile(rec, 10_030 * 1000L));
        assertTrue(SystemUtil.checkFile(rec, 9_990 * 1000L));
        assertFalse(SystemUtil.checkFile(rec, 10_090 * 1000L));

        File empty = new File(sdcard, "r/empty.wav");
        empty.createNewFile();
        empty.setLastModified(10_000 * 1000L);
        assertFalse(SystemUtil.checkFile(empty, 10_000 * 1000L));
    }

    @Test
    public void unsetKeysReadAsEmptyNotNull() {
        assertEquals("", SPUtils.getStringFromSP("never_written"));
        assertEquals(0, SPUtils.getIntFromSP("never_written"));
        assertFalse(SPUtils.getBooleanFromSP("never_written"));
    }
}
