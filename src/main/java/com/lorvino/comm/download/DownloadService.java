/*
 * Runs download tasks stored as rows in DownloadTaskProvider: onStartCommand turns each action
 * Intent into a row insert, a delete, a mobile-data permission or a limit change, then schedule
 * starts waiting rows on worker threads up to the limit. Each DownloadTask streams its URL to its
 * path and reports progress through updateState, which writes the row and broadcasts it; finish
 * frees the slot and schedules again. The service's monitor guards mRunning, mCellTaskIds and the
 * limit, and every updateState call happens under it. A cancelled flag lets deleteTask and
 * onDestroy detach a running thread, whose later results are then dropped.
 */
package com.lorvino.comm.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorvino.comm.Common;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.NotifyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 执行 DownloadManager 发来的下载任务，任务记录在 DownloadTaskProvider 中
 */
public class DownloadService extends Service {
    /**
     * Values stored in the row's state column and sent in broadcasts; schedule picks up rows in
     * state 0 or 1.
     */
    private static final int STATE_DOWNLOADING = 0;
    private static final int STATE_WAITING = 1;
    private static final int STATE_COMPLETED = 3;
    private static final int STATE_FAILED = 4;

    /**
     * Tasks that have a live worker thread, keyed by row _id; a row listed here is skipped by
     * schedule and counts against the limit.
     */
    private final Map<Long, DownloadTask> mRunning = new HashMap<>();
    //数据流量下允许下载的任务
    private final Set<Long> mCellTaskIds = new HashSet<>();
    /**
     * Upper bound on the size of mRunning; SET_MAX_TASK may change it, and a lower value only
     * stops new starts without cancelling running ones.
     */
    private int mMaxDownloadingTaskCount = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        NotifyUtil.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart may deliver a null Intent; action is then null, nothing matches,
        // and only schedule runs, which resumes the waiting rows.
        String action = intent == null ? null : intent.getAction();
        if ("com.lorvino.download.CREATE_TASK".equals(action)) {
            ContentValues values = new ContentValues();
            values.put("url", intent.getStringExtra("url"));
            values.put("_path", intent.getStringExtra("_path"));
            values.put("referer", intent.getStringExtra("referer"));
            // New rows default to waiting, so schedule decides when they start.
            values.put("state", intent.getIntExtra("state", STATE_WAITING));
            values.put("is_start", intent.getBooleanExtra("is_start", false));
            values.put("logo_url", intent.getStringExtra("logo_url"));
            values.put("app_name", intent.getStringExtra("app_name"));
            values.put("share_info", intent.getStringExtra("share_info"));
            // The provider gives the row its _id, and the schedule call below can start it during
            // this same command.
            getContentResolver().insert(DownloadTaskProvider.DOWNLOAD_URI, values);
        } else if ("com.lorvino.download.DELETE_TASK".equals(action)) {
            // A missing _id extra gives 0, which matches no row, since AUTOINCREMENT ids start at
            // 1.
            deleteTask(intent.getLongExtra("_id", 0));
        } else if ("com.lorvino.download.START_CELL_TASKS".equals(action)) {
            long[] ids = intent.getLongArrayExtra("_id");
            if (ids != null) {
                synchronized (this) {
                    for (long id : ids) {
                        mCellTaskIds.add(id);
                    }
                }
            }
        } else if ("com.lorvino.download.SET_MAX_TASK".equals(action)) {
            synchronized (this) {
                mMaxDownloadingTaskCount = intent.getIntExtra("max_downloading_task_count", mMaxDownloadingTaskCount);
            }
        }
        schedule();
        return START_STICKY;
    }

    @Override
    public synchronized void onDestroy() {
        //停止的任务回到等待状态，服务再次启动时继续下载
        for (DownloadTask task : mRunning.values()) {
            // The flag is set first so the worker's later finish call returns early instead of
            // marking the row completed or failed.
            task.cancelled = true;
            updateState(task.id, STATE_WAITING, null);
        }
        mRunning.clear();
        super.onDestroy();
    }

    private synchronized void deleteTask(long id) {
        // Removing the task and setting cancelled under the lock means its worker stops at the
        // next read and its finish leaves no state behind; the row is then deleted.
        DownloadTask task = mRunning.remove(id);
        if (task != null) {
            task.cancelled = true;
        }
        mCellTaskIds.remove(id);
        getContentResolver().delete(DownloadTaskProvider.DOWNLOAD_URI, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 有空位时启动等待中的任务，其余任务置为等待
     */
    private synchronized void schedule() {
        boolean wifi = isWifi();
        // Only downloading and waiting rows are read, oldest _id first, so earlier tasks take free
        // slots first.
        Cursor c = getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI,
                new String[]{"_id", "url", "_path", "referer", "state"},
                "state in (?,?)", new String[]{"0", "1"}, "_id");
        try {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                if (mRunning.containsKey(id)) {
                    continue;
                }
                // For example, with the default limit of 3 and three tasks running, a fourth row
                // stays waiting; on mobile data only ids from START_CELL_TASKS can start.
                if (mRunning.size() < mMaxDownloadingTaskCount && (wifi || mCellTaskIds.contains(id))) {
                    DownloadTask task = new DownloadTask(id, c.getString(1), c.getString(2), c.getString(3));
                    mRunning.put(id, task);
                    updateState(id, STATE_DOWNLOADING, null);
                    new Thread(task).start();
                } else if (c.getInt(4) != STATE_WAITING) {
                    updateState(id, STATE_WAITING, null);
                }
            }
        } finally {
            Common.closeIOQuietly(c);
        }
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private synchronized void finish(DownloadTask task, int state, ContentValues progress) {
        // A deleted or destroyed task's worker reaches here after its slot was already freed, so
        // nothing is written.
        if (task.cancelled) {
            return;
        }
        mRunning.remove(task.id);
        updateState(task.id, state, progress);
        schedule();
    }

    /**
     * 写入任务状态及进度，并广播给 DownloadManager
     */
    private void updateState(long id, int state, ContentValues progress) {
        ContentValues values = progress == null ? new ContentValues() : new ContentValues(progress);
        Long speed = values.getAsLong("speed");
        // The table has no speed column, so speed travels only in the broadcast.
        values.remove("speed");
        values.put("state", state);
        String[] idArg = new String[]{String.valueOf(id)};
        getContentResolver().update(DownloadTaskProvider.DOWNLOAD_URI, values, "_id=?", idArg);

        // The row is read back so the broadcast carries all its fields, not just the ones written.
        Cursor c = getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI,
                new String[]{"url", "_path", "logo_url", "app_name", "is_start", "downloaded", "_size"},
                "_id=?", idArg, null);
        try {
            // A deleted row updates nothing and sends no broadcast.
            if (c == null || !c.moveToFirst()) {
                return;
            }
            // task_count is the number of running tasks at the moment of the change.
            Intent intent = new Intent("com.lorvino.download.receiver.TASK_STATUS_CHANGE")
                    .putExtra("task_count", mRunning.size())
                    .putExtra("_id", id)
                    .putExtra("state", state)
                    .putExtra("url", c.getString(0))
                    .putExtra("_path", c.getString(1))
                    .putExtra("logo_url", c.getString(2))
                    .putExtra("app_name", c.getString(3))
                    .putExtra("is_start", c.getInt(4) != 0)
                    .putExtra("downloaded", c.getLong(5))
                    .putExtra("_size", c.getLong(6))
                    .putExtra("speed", speed == null ? 0L : speed);
            sendBroadcast(intent);
        } finally {
            Common.closeIOQuietly(c);
        }
    }

    private class DownloadTask implements Runnable {
        final long id;
        final String url;
        final String path;
        final String referer;
        /**
         * Written under the service lock and read by the worker thread without it, hence volatile.
         */
        volatile boolean cancelled;

        DownloadTask(long id, String url, String path, String referer) {
            this.id = id;
            this.url = url;
            this.path = path;
            this.referer = referer;
        }

        @Override
        public void run() {
            // Starts as failed so that any IOException path reports failure.
            int state = STATE_FAILED;
            long downloaded = 0;
            long size = 0;
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                if (!TextUtils.isEmpty(referer)) {
                    conn.setRequestProperty("Referer", referer);
                }
                // Any status other than 200 throws and ends as failed.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                // getContentLength returns -1 when the length is unknown; that case is settled
                // after the loop.
                size = conn.getContentLength();
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                in = conn.getInputStream();
                // Any existing file at path is overwritten from the start.
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                long lastReport = start;
                int n;
                // The flag is checked before each read, so a cancel stops the loop at most one
                // 8192-byte buffer later.
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        // The flag is checked again under the lock, so no progress is written
                        // after deleteTask or onDestroy has run.
                        synchronized (DownloadService.this) {
                            if (!cancelled) {
                                updateState(id, STATE_DOWNLOADING, progress(downloaded, size, start));
                            }
                        }
                    }
                }
                // With an unknown length, whatever arrived counts as the whole file.
                if (size <= 0) {
                    size = downloaded;
                }
                // For example, a 65536-byte length with 65536 bytes read completes; a short body
                // or a cancel leaves the state failed.
                state = downloaded == size ? STATE_COMPLETED : STATE_FAILED;
            } catch (IOException e) {
                Logger.e("download failed: " + e);
            } finally {
                Common.closeIOQuietly(out);
                Common.closeIOQuietly(in);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Runs after the streams close, on success and after an IOException alike, so the slot
            // is freed unless the task was cancelled.
            finish(this, state, progress(downloaded, size, start));
        }
    }

    private static ContentValues progress(long downloaded, long size, long start) {
        ContentValues values = new ContentValues();
        values.put("downloaded", downloaded);
        values.put("_size", size);
        // Bytes per second since start: for example, 65536 bytes after 250 ms gives 65536 * 1000 /
        // 250 = 262144, and the max with 1 keeps a zero elapsed time from dividing by zero.
        values.put("speed", downloaded * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start));
        return values;
    }
}
