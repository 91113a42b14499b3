// Stand-in for the Alipay security module's LogFileUtil, as LogCleaner calls it: reads a log
// file from a local directory; an unreadable file gives an empty string.
package com.alipay.security.mobile.module.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class LogFileUtil {
    public static String readLog(String dir, String fileName) {
        try {
            return new String(Files.readAllBytes(new File(dir, fileName).toPath()), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
