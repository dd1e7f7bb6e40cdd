/*
 * Runs each runnable on a new, unpooled thread through one shared instance; nothing is joined or
 * tracked.
 */
package com.lorvino.comm.util;

/**
 * 在后台线程中执行临时任务
 */
public class TemporaryThreadManager {
    private static final TemporaryThreadManager sInst = new TemporaryThreadManager();

    public static TemporaryThreadManager get() {
        return sInst;
    }

    public void start(Runnable runnable) {
        new Thread(runnable).start();
    }
}
