/*
 * Uploads the contents of the newest finished log file in a directory, then deletes older files.
 * File names are sorted as strings, which puts yyyyMMdd.log names in date order, and today's file
 * is skipped as the one still being written. The whole pass runs under this instance's lock, on a
 * new thread that startCleanup starts through CleanupTask.
 */
package com.alipay.security.mobile.module.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.security.mobile.module.util.LogFileUtil;
import com.alipay.security.mobile.module.http.v2.LogUploader;

public final class LogCleaner {
    private File logDir = null;
    private LogUploader logUploader = null;

    public LogCleaner(String logDirPath, LogUploader logUploader) {
        logDir = new File(logDirPath);
        this.logUploader = logUploader;
    }

    /**
     * Wraps the log text in a JSON object with "type" and "error" keys, and returns an empty
     * string if a put throws.
     */
    private static String buildErrorJson(String errorMessage) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", errorMessage);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    /**
     * 上传最新的日志，然后清除旧的日志文件
     */
    final void cleanOldLogs() throws JSONException {
        synchronized (this) {
            if (logDir == null || !logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
                return;
            }
            List<String> fileList = new ArrayList<String>();
    
            for (String fileName : logDir.list()) {
                fileList.add(fileName);
            }
    
            Collections.sort(fileList);
    
            // 不删除当前正在写的日志
            String latestFileName = fileList.get(fileList.size() - 1);
            // Number of files, counted from the front of the sorted list, that get deleted; it
            // still includes the newest file until the checks below lower it.
            int uploadableLen = fileList.size();
    
            Date now = Calendar.getInstance().getTime();
            String date = new SimpleDateFormat("yyyyMMdd").format(now) + ".log";
    
            // 如果最新的是正在写的日志，则不删除
            if (latestFileName.equals(date)) {
                // If only today's file exists, nothing is uploaded or deleted.
                if (fileList.size() < 2) {
                    return;
                } else {
                    latestFileName = fileList.get(fileList.size() - 2);
                    uploadableLen = fileList.size() - 1;
                }
            }
            String content = buildErrorJson(LogFileUtil.readLog(logDir.getAbsolutePath(), latestFileName));
            // 上传失败则保留最新的日志
            if(!logUploader.upload(content)){
                uploadableLen -= 1;
            }
            for (int i = 0; i < uploadableLen; ++i) {
                String fileName = fileList.get(i);
                new File(logDir, fileName).delete();
            }
        }
    }

    /**
     * Returns at once; the cleanup runs later on a new thread that holds this instance.
     */
    public final void startCleanup() {
        new Thread(new CleanupTask(this)).start();
    }
}
