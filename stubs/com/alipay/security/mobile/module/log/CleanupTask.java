// Stand-in for the Alipay security module's CleanupTask that LogCleaner.startCleanup runs on a
// new thread: it runs the cleaner's cleanOldLogs.
package com.alipay.security.mobile.module.log;

final class CleanupTask implements Runnable {
    private final LogCleaner cleaner;

    CleanupTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            cleaner.cleanOldLogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
