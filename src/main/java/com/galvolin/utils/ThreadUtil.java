package com.galvolin.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task at a time in the order given, so MapFragment's outline
 * tasks draw their outlines in the order the regions were asked for.
 */
public class ThreadUtil {

    private static final ThreadUtil INSTANCE = new ThreadUtil();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadUtil() {
    }

    public static ThreadUtil getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
