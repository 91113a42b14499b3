package com.module.util.io;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes whole text files (UTF-8), e.g. the cached city data on the SD card.
 */
public class StreamTool {

    /**
     * Replaces the file's content with the text.
     */
    public void writeFileSdcardFile(String fileName, String text) throws IOException {
        // FileOutputStream truncates an existing file and creates a missing one, but the parent
        // directory must already exist.
        OutputStream out = new FileOutputStream(fileName);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            // Closing in finally frees the file handle even when the write throws.
            out.close();
        }
    }

    public String readFileSdcardFile(String fileName) throws IOException {
        InputStream in = new FileInputStream(fileName);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decoding all the bytes at the end keeps intact a multi-byte character split across
            // two reads.
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
