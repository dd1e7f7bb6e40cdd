/*
 * Sends error, debug and info messages to Android's log under the single tag lorvino.
 */
package com.lorvino.comm.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "lorvino";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
