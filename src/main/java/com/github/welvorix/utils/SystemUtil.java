package com.github.welvorix.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Finds the phone's call recordings. Two sources are searched:
 * 1 - the folder saved under "record_path_check" (chosen in the recording settings);
 * 2 - the folders where the phone's brand keeps call recordings, plus /ANLShipper.
 * The "10Style" methods use the Android 10 rule of the settings screens: a saved folder that is
 * empty or the old /ANLShipper default is replaced by the brand's own folder.
 */
public class SystemUtil {

    /** Brand (Build.BRAND upper-cased) to its call-recording folders, the default one first. */
    private static final Map<String, List<String>> BRAND_FOLDERS = new LinkedHashMap<>();

    static {
        BRAND_FOLDERS.put("HUAWEI", Arrays.asList("Sounds/CallRecord"));
        BRAND_FOLDERS.put("HONOR", Arrays.asList("Sounds/CallRecord"));
        BRAND_FOLDERS.put("MEIZU", Arrays.asList("Recorder/call"));
        BRAND_FOLDERS.put("OPPO", Arrays.asList("Music/Recordings/Call Recordings", "Recordings"));
        BRAND_FOLDERS.put("ONEPLUS", Arrays.asList("Record/PhoneRecord", "Music/Recordings/Call Recordings"));
        BRAND_FOLDERS.put("VIVO", Arrays.asList("Record/Call", "录音/通话录音", "Recordings/Record/Call"));
        BRAND_FOLDERS.put("SAMSUNG", Arrays.asList("Sounds", "Call", "Recordings/Call"));
        BRAND_FOLDERS.put("XIAOMI", Arrays.asList("MIUI/sound_recorder/call_rec"));
        BRAND_FOLDERS.put("REDMI", Arrays.asList("MIUI/sound_recorder/call_rec"));
        BRAND_FOLDERS.put("REALME", Arrays.asList("Music/Recordings/Call Recordings"));
        BRAND_FOLDERS.put("ZTE", Arrays.asList("CallRecord"));
    }

    /** A recording belongs to a call when it was last written within this time of the call's end. */
    private static final long CALL_END_WINDOW = 60 * 1000;

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static File sdcard() {
        return Environment.getExternalStorageDirectory();
    }

    /** The brand's folders followed by /ANLShipper. */
    private static List<File> brandFolders() {
        List<File> folders = new ArrayList<>();
        List<String> names = BRAND_FOLDERS.get(Build.BRAND.toUpperCase(Locale.ROOT));
        if (names != null) {
            for (String name : names) {
                folders.add(new File(sdcard(), name));
            }
        }
        folders.add(new File(sdcard(), "ANLShipper"));
        return folders;
    }

    /** The recordings of the folders, oldest first. */
    private static List<File> recordings(List<File> folders) {
        Set<File> found = new LinkedHashSet<>();
        for (File folder : folders) {
            found.addAll(Arrays.asList(FileUtil.getFiles(folder.getPath())));
        }
        List<File> files = new ArrayList<>(found);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return files;
    }

    private static List<File> savedFolder() {
        List<File> folders = new ArrayList<>();
        String path = SPUtils.getStringFromSP("record_path_check");
        if (!TextUtils.isEmpty(path)) {
            folders.add(new File(path));
        }
        return folders;
    }

    private static File newest(List<File> files) {
        return files.isEmpty() ? null : files.get(files.size() - 1);
    }

    /** Recordings of the saved folder, oldest first. */
    public static List<File> getCallRecordFiles1() {
        return recordings(savedFolder());
    }

    /** Recordings of the brand folders, oldest first. */
    public static List<File> getCallRecordFiles2() {
        return recordings(brandFolders());
    }

    /** Recordings of both sources, oldest first. */
    public static List<File> getCallRecordFiles() {
        List<File> folders = savedFolder();
        folders.addAll(brandFolders());
        return recordings(folders);
    }

    public static List<File> getFiles1() {
        return getCallRecordFiles1();
    }

    public static List<File> getFiles2() {
        return getCallRecordFiles2();
    }

    /** The newest recording of the saved folder, or null. */
    public static File filterUploadRecord1() {
        return newest(getCallRecordFiles1());
    }

    /** The newest recording of the brand folders, or null. */
    public static File filterUploadRecord2() {
        return newest(getCallRecordFiles2());
    }

    /**
     * The recording folder by the Android 10 rule: the saved folder, unless it is empty or the old
     * /ANLShipper default; then the brand's default folder, or "" for a brand without one.
     */
    public static String getRecordPath10Style() {
        String path = SPUtils.getStringFromSP("record_path_check");
        if (TextUtils.isEmpty(path) || path.contains("ANLS")) {
            List<String> names = BRAND_FOLDERS.get(Build.BRAND.toUpperCase(Locale.ROOT));
            path = names == null ? "" : new File(sdcard(), names.get(0)).getPath();
        }
        return path;
    }

    public static File filterUploadRecord10Style1() {
        String path = getRecordPath10Style();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return newest(recordings(Collections.singletonList(new File(path))));
    }

    public static File filterUploadRecord10Style2() {
        return filterUploadRecord2();
    }

    /** True when the recording folder is not set up: no folder for this phone, or it does not exist. */
    public static boolean checkRecordPathCheck() {
        String path = getRecordPath10Style();
        return TextUtils.isEmpty(path) || !new File(path).isDirectory();
    }

    /**
     * Whether the file can be the recording of the call that ended at callEndTime (ms): it holds
     * data and was last written within a minute of the call's end.
     */
    public static boolean checkFile(File file, long callEndTime) {
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        return Math.abs(callEndTime - file.lastModified()) <= CALL_END_WINDOW;
    }
}
