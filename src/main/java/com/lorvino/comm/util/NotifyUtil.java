/*
 * Keeps one Notification.Builder per notification id so that a download's notification can be
 * updated in place: createNotify sets up a builder, and updateNotification changes its title,
 * percent and size, turning it into a finished notification when given a PendingIntent. A single
 * instance lives in sInst, set by init.
 */
package com.lorvino.comm.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载进度通知
 */
public class NotifyUtil {
    /**
     * Null until init is called, so getInstance returns null before that.
     */
    private static NotifyUtil sInst;

    private final Context mContext;
    private final NotificationManager mManager;
    private final Map<Integer, Notification.Builder> mBuilders = new HashMap<>();

    private NotifyUtil(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 由下载服务在创建时给出 Context
     */
    public static synchronized void init(Context context) {
        // Uses the application context so the instance does not hold the caller; calling init
        // again replaces the instance and drops all stored builders.
        sInst = new NotifyUtil(context.getApplicationContext());
    }

    public static synchronized NotifyUtil getInstance() {
        return sInst;
    }

    public synchronized void createNotify(String title, String msg, int id, String logoUrl) {
        Notification.Builder builder = new Notification.Builder(mContext)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(msg);
        // logoUrl is read as a local file path; an empty value or a file that does not decode
        // leaves the large icon unset.
        Bitmap logo = TextUtils.isEmpty(logoUrl) ? null : BitmapFactory.decodeFile(logoUrl);
        if (logo != null) {
            builder.setLargeIcon(logo);
        }
        mBuilders.put(id, builder);
    }

    public void updateNotification(String title, int percent, long fileSize, int id) {
        updateNotification(title, percent, fileSize, id, null);
    }

    /**
     * 带点击意图的通知表示下载完成
     */
    public synchronized void updateNotification(String title, int percent, long fileSize, int id, PendingIntent intent) {
        Notification.Builder builder = mBuilders.get(id);
        // An id that was never set up gets a default builder first.
        if (builder == null) {
            createNotify(title, "", id, null);
            builder = mBuilders.get(id);
        }
        builder.setContentTitle(title)
                .setContentText(percent + "%  " + Formatter.formatFileSize(mContext, fileSize))
                .setProgress(100, percent, false);
        if (intent != null) {
            // setProgress(0, 0, false) removes the progress bar, and the notification is dismissed
            // when tapped.
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setProgress(0, 0, false)
                    .setContentIntent(intent)
                    .setAutoCancel(true);
        }
        // Posting with the same id replaces the earlier notification.
        mManager.notify(id, builder.build());
    }
}
