/*
 * Runs download requests one at a time on a single background thread, through one shared instance.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();
    /**
     * With one worker thread, requests run in the order they were added, and a slow request delays
     * all later ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Queues the request and returns at once, without waiting for it to run.
     */
    public void addTask(com.android.a.a.g request) {
        executor.execute(request);
    }
}
