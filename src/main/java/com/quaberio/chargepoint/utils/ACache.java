package com.quaberio.chargepoint.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key-value cache kept in files under the app's cache directory (folder "ACache"), one
 * file a key: text as UTF-8, objects by Java serialization. Entries stay until removed or until
 * the system clears the app's cache.
 */
public class ACache {

    /**
     * One instance per cache folder, keyed by absolute path, so all callers share it; access is
     * synchronized below.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        // Under getCacheDir, so the system may delete these files when storage runs low.
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        try {
            // A null value throws NullPointerException here; only IOException is caught.
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        File file = file(key);
        // Created on every write because the folder may be missing or cleared by the system.
        mDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // Drops the partly written file so getAsObject never meets a truncated object.
            file.delete();
        }
    }

    /**
     * The text stored under the key, or null when there is none.
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Sized from the file length cast to int; the whole file is held in memory.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so loop until full or at end of file; off
            // then counts what was really read.
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The object stored under the key, or null when there is none or it cannot be read back.
     */
    public Object getAsObject(String key) {
        // Text stored with put(String, String) is not a serialization stream, so reading it here
        // gives null.
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A class changed since the write throws InvalidClassException, an IOException, so the
            // entry reads as null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // False when no file exists for the key.
        return file(key).delete();
    }

    private void write(String key, byte[] data) throws IOException {
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        }
    }

    private File file(String key) {
        // The file is named by the key's hashCode in decimal: key "Aa" is stored as file "2112". A
        // null key throws NullPointerException.
        return new File(mDir, String.valueOf(key.hashCode()));
    }
}
