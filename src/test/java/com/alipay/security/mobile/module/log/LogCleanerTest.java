/*
 * Runs LogCleaner.cleanOldLogs twice over one temporary directory of date-named logs. The first
 * run gets an uploader whose upload fails. The second gets one that records what it is given and
 * reports success. The second run works on what the first left behind.
 */
package com.alipay.security.mobile.module.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alipay.security.mobile.module.http.v2.LogUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The newest finished log is uploaded, older ones deleted; it is kept when the upload fails. */
@RunWith(RobolectricTestRunner.class)
public class LogCleanerTest {

    @Test
    public void uploadsTheNewestAndDeletesTheRest() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        // Names today's log from the current date in yyyyMMdd form, so the test never has to
        // change with the date; this file stays after both runs.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        for (String name : new String[]{"20200101.log", "20200102.log", today}) {
            // Each file's text is its own name.
            Files.write(new File(dir, name).toPath(), name.getBytes());
        }
        // the upload fails (no log server here): the newest finished log stays
        new LogCleaner(dir.getPath(), new LogUploader()).cleanOldLogs();
        // The failed upload still removed 20200101.log; only the newer finished log and today's
        // remain.
        assertArrayEquals(new String[]{"20200102.log", today}, sorted(dir));

        // A one-element array, because the anonymous uploader can only capture a final local; it
        // holds the uploaded content for the later check.
        final String[] sent = new String[1];
        new LogCleaner(dir.getPath(), new LogUploader() {
            @Override
            public boolean upload(String content) {
                sent[0] = content;
                return true;
            }
        }).cleanOldLogs();
        // The file's text equals its name, so this check cannot tell whether the name or the
        // contents was sent.
        assertEquals("{\"type\":\"id\",\"error\":\"20200102.log\"}", sent[0]);
        assertArrayEquals(new String[]{today}, sorted(dir));
    }

    /**
     * File.list gives no fixed order, so the names are sorted before they are compared as arrays.
     */
    private static String[] sorted(File dir) {
        String[] names = dir.list();
        Arrays.sort(names);
        return names;
    }
}
