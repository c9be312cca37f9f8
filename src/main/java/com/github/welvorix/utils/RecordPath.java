package com.github.welvorix.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A local log of the uploaded call recordings: one line per call, in the app's files folder
 * (record_path.txt), holding the number, the time, the duration in seconds and the recording's path,
 * separated by tabs.
 */
public class RecordPath {

    private static final String FILE_NAME = "record_path.txt";

    public static void ini_Record_Path(String phoneNumber, long time, int durationSeconds, String path) throws IOException {
        File log = new File(FileUtils.context.getFilesDir(), FILE_NAME);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8)) {
            out.write(phoneNumber + "\t" + time + "\t" + durationSeconds + "\t" + path + "\n");
        }
    }
}
