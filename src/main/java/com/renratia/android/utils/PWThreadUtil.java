/*
 * Runs a caller-supplied callback off the calling thread via AsyncTask.execute, which queues it on
 * AsyncTask's default serial executor.
 */
package com.renratia.android.utils;

import android.os.AsyncTask;

public class PWThreadUtil {

    public interface IBackgroundThreadOperation {
        void onRun();
    }

    public static void runOnBackgroundThread(final IBackgroundThreadOperation bgOperation) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                bgOperation.onRun();
            }
        });
    }

}
