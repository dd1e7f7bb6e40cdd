/*
 * Keeps one process-wide download client that talks to DownloadService through startService
 * intents and reads task rows from DownloadTaskProvider.DOWNLOAD_URI. Create, delete, cell-data
 * and max-task requests become service intents carrying extras, while the count, path and
 * completion queries read the provider directly. Task progress comes back as a TASK_STATUS_CHANGE
 * broadcast, which TaskStatusReceiver fans out to the registered listeners and turns into progress
 * notifications or an install. The receiver is registered only while at least one listener exists,
 * so listeners hear nothing before the first registerListener call.
 */
package com.lorvino.comm.download;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.lorvino.comm.Common;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.NotifyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载管理类
 * 对外提供接口包括
 * 1. 创建任务
 * 2. 删除任务
 * 3. 已下载文件路径
 */

public class DownloadManager {
    /**
     * Log tag built from the fully qualified class name.
     */
    public static final String TAG = DownloadManager.class.getName();

    /**
     * Values of the provider's down_type column; hasHideContentIsCompleted matches rows against
     * PRIVACY_DOWNLOAD_FLAG.
     */
    public static final int NORMAL_DOWNLOAD_FLAG = 0;
    public static final int PRIVACY_DOWNLOAD_FLAG = 1;
    //创建任务的结果
    public static final int CREATE_TASK_SUCCESS = 1;
    /**
     * Callers compare the createTask return value against these three codes.
     */
    public static final int CREATE_TASK_FAILED = 2;
    public static final int CREATE_TASK_HADEXIST = 3;

    /**
     * Built on the first fromContext call and then reused for every later call.
     */
    private static DownloadManager sInst;
    private Context mContext;

    private TaskStatusReceiver mTaskStatusReceiver;
    //task count
    private int mTaskCount = 0;

    /**
     * Synchronized list, because onReceive copies it while registerListener and unregisterListener
     * may change it.
     */
    private List<IDownloadStatusListener> mCbkList;

    /**
     * Starts DownloadService at once, so the service is running before any request intent is sent.
     */
    private DownloadManager(Context context) {
        mContext = context;
        mContext.startService(new Intent(mContext, DownloadService.class));
        mTaskStatusReceiver = new TaskStatusReceiver(mContext);
        mCbkList = Collections.synchronizedList(new ArrayList<IDownloadStatusListener>());
    }

    /**
     * 获取DownloadManager的单例
     *
     * @param context
     * @return
     */
    public static DownloadManager fromContext(Context context) {
        // Stores the application context rather than the caller's context, so the long-lived
        // singleton does not keep an Activity alive.
        if (sInst == null) {
            sInst = new DownloadManager(context.getApplicationContext());
        }
        return sInst;
    }

    /**
     * 注册任务状态改变时的回调
     *
     * @param callback
     */
    public void registerListener(IDownloadStatusListener callback) {
        // A listener that is already registered is ignored, so it is never called twice per
        // broadcast.
        if (!mCbkList.contains(callback)) {
            mCbkList.add(callback);

            // Only the change from zero to one listener registers the receiver; later listeners
            // reuse that registration.
            if (mCbkList.size() == 1) {
                mTaskStatusReceiver.registerAction();
            }
        }
    }

    /**
     * 取消注册任务状态改变时的回调
     *
     * @param callback
     */
    public void unregisterListener(IDownloadStatusListener callback) {
        // Removing an unknown listener does nothing, so the receiver is never unregistered twice.
        if (mCbkList.contains(callback)) {
            mCbkList.remove(callback);

            // Once the last listener is gone the receiver is unregistered and status broadcasts
            // are no longer handled.
            if (mCbkList.isEmpty()) {
                mTaskStatusReceiver.unregisterAction();
            }
        }
    }

    /**
     * 停止服务
     */
    public void stopService() {
        mContext.stopService(new Intent(mContext, DownloadService.class));
    }

    /**
     * 通知服务启动指定的使用数据流量的下载任务
     *
     * @param ids
     */
    public void startCellTasks(long[] ids) {
        // The service receives the whole id array under the "_id" extra in one intent.
        mContext.startService(new Intent(mContext, DownloadService.class)
                .setAction("com.lorvino.download.START_CELL_TASKS")
                .putExtra("_id", ids));
    }

    /**
     * 通过url创建下载任务
     *
     * @param url            -网络文件的url
     * @param _path          -本地存储文件的路径
     * @param refer_url      -跳转网址
     * @param auto_install   -下载完成自动安装
     * @return 1:创建成功 2:出错 3:已存在任务
     */
    public int createTask(Context context, String url, String _path, String refer_url, boolean auto_install) {
        // Passes an empty shareInfo, iconPath and appName.
        return createTask(context, url, _path, refer_url, "", auto_install, "", "");
    }

    /**
     * 通过url创建下载任务
     *
     * @param url            -网络文件的url
     * @param _path          -本地存储文件的路径
     * @param refer_url      -跳转网址
     * @param auto_install   -下载完成自动安装
     * @param iconPath       -应用图标
     * @param appName        -应用名称
     * @return 1:创建成功 2:出错 3:已存在任务
     */
    public int createTask(Context context, String url, String _path, String refer_url, boolean auto_install, String iconPath, String appName) {
        return createTask(context, url, _path, refer_url, "", auto_install, iconPath, appName);
    }

    /**
     * 通过url创建下载任务
     *
     * @param url            -网络文件的url
     * @param _path          -本地存储文件的路径
     * @param refer_url      -跳转网址
     * @param shareInfo      分享信息
     * @param auto_install   -下载完成自动安装
     * @param iconPath       -应用图标
     * @param appName        -应用名称
     * @return 1:创建成功 2:出错 3:已存在任务
     */
    public int createTask(Context context, String url, String _path, String refer_url, String shareInfo, boolean auto_install, String iconPath, String appName) {
        // The context argument travels through doDownload and executeDownload, but createTaskIn
        // only uses the stored application context.
        return doDownload(context, url, _path, refer_url, shareInfo, auto_install, iconPath, appName);
    }

    /**
     * 处理下载时文件的所有逻辑
     *
     * @param context
     * @param url       -网络文件的url
     * @param _path     -本地存储文件的路径
     * @param refer_url -跳转网址
     * @param shareInfo 分享信息
     */
    public int doDownload(Context context, String url, String _path, String refer_url, String shareInfo, boolean auto_install, String iconPath, String appName) {
        return executeDownload(context, url, _path, refer_url, shareInfo, auto_install, iconPath, appName);
    }

    /**
     * 执行下载逻辑
     *
     * @param context
     * @param url       -网络文件的url
     * @param _path     -本地存储文件的路径
     * @param refer_url -跳转网址
     * @param shareInfo 分享信息
     */
    private int executeDownload(Context context, String url, String _path, String refer_url, String shareInfo, boolean auto_install, String iconPath, String appName) {
        return createTaskIn(url, _path, refer_url, shareInfo, auto_install, iconPath, appName);
    }

    /**
     * 通过url创建下载任务
     *
     * @param url            -网络文件的url
     * @param _path          -本地存储文件的路径
     * @param refer          -跳转网址
     * @param shareInfo      分享信息
     * @param auto_install   -下载完成自动安装
     * @param iconPath       -应用图标
     * @param appName        -应用名称
     * @return 1:创建成功 2:出错 3:已存在任务
     */
    public int createTaskIn(String url, String _path, String refer, String shareInfo, boolean auto_install, String iconPath, String appName) {
        // A file that already exists is installed at once only when auto_install is set; without
        // auto_install the code goes on to the duplicate check by url.
        File tmp = new File(_path);
        if (tmp.exists() && auto_install) {//文件已存在 则立即安装
            Common.install(mContext, _path);
            return CREATE_TASK_HADEXIST;
        }
        Cursor cursor = null;
        try {
            Uri notify = DownloadTaskProvider.DOWNLOAD_URI;

            Logger.i("createTaskIn pid: " + android.os.Process.myPid());
            if (notify == null) {
                Log.i("yang", "null");
            } else {
                Log.i("yang", "not null");
            }
            // Duplicates are found by exact url match only, so the same url saved to a different
            // _path still counts as an existing task.
            cursor = mContext.getContentResolver().query(notify, new String[]{"_id"},
                    "url=?", new String[]{url}, null);
            // No row with this url means a new task. The service gets state 0 and auto_install
            // under "is_start", and CREATE_TASK_SUCCESS is returned as soon as the intent is sent,
            // before the service has stored anything.
            if (cursor != null && cursor.getCount() == 0) {
                mContext.startService(new Intent(mContext, DownloadService.class)
                        .setAction("com.lorvino.download.CREATE_TASK")
                        .putExtra("url", url)
                        .putExtra("_path", _path)
                        .putExtra("referer", refer)
                        .putExtra("state", 0)
                        .putExtra("is_start", auto_install)
                        .putExtra("logo_url", iconPath)
                        .putExtra("app_name", appName)
                        .putExtra("share_info", shareInfo)
                );
                return CREATE_TASK_SUCCESS;
            } else {
                // If the query returned null, getCount here throws and the catch returns
                // CREATE_TASK_FAILED.
                if (cursor.getCount() > 0) {
                    return CREATE_TASK_HADEXIST;
                } else {
                    return CREATE_TASK_FAILED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return CREATE_TASK_FAILED;
        } finally {
            // The cursor is closed on every return path, including the early returns inside the
            // try.
            Common.closeIOQuietly(cursor);
        }
    }

    /**
     * 删除状态异常的下载记录
     */
    public int deleteWrongTask() {
        Cursor c = null;
        try {
            // Finds every row in state 4 and asks the service to delete each one by _id; the
            // provider rows are removed by the service, not here.
            c = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, null,
                    "state=?",
                    new String[]{"4"}, null);
            if (c != null) {
                while (c.moveToNext()) {
                    long id = c.getLong(c.getColumnIndex("_id"));
                    Log.d(TAG, "---->" + id);
                    mContext.startService(new Intent(mContext, DownloadService.class)
                            .setAction("com.lorvino.download.DELETE_TASK")
                            .putExtra("_id", id));
                }
            }
            // Returns -1 whether zero, one or many delete requests were sent, and also on an
            // exception.
            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            Common.closeIOQuietly(c);
        }
    }

    /**
     * 删除指定任务
     *
     * @param url 任务对应的url
     * @return 始终返回-1
     */
    public int deleteTask(String url) {
        Cursor c = null;
        try {
            // Only the first row for the url gets a delete request; any further rows with the same
            // url stay in place.
            c = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, new String[]{"_id"}, "url=?", new String[]{url}, null);
            if (c != null) {
                if (c.moveToNext()) {
                    long id = c.getLong(c.getColumnIndex("_id"));
                    Log.d(TAG, "---->" + id);
                    mContext.startService(new Intent(mContext, DownloadService.class)
                            .setAction("com.lorvino.download.DELETE_TASK")
                            .putExtra("_id", id));
                }
            }
            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            Common.closeIOQuietly(c);
        }
    }

    /**
     * 获取正在下载中的任务个数
     *
     * @return
     */
    public int getDownloadingTaskCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            // Counts only rows in state 0, unlike getDownloadTaskCount, which also counts states 1
            // and 4.
            cursor = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, new String[]{"_id"},
                    "state=?",
                    new String[]{"0"}, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 设置可同时进行的最大下载任务数
     *
     * @param count 任务数
     */
    public void setMaxDownloadingTaskCount(int count) {
        // Nothing is stored locally; the service receives the limit as an intent extra.
        mContext.startService(new Intent(mContext, DownloadService.class)
                .setAction("com.lorvino.download.SET_MAX_TASK")
                .putExtra("max_downloading_task_count", count));
    }

    /**
     * 获取任务个数
     *
     * @return
     */
    public int getTaskCount() {
        // Matches rows with down_type 0 or with state 0, 1 or 4. The repeated "1" argument fills a
        // placeholder without adding to the match set.
        String selection = "down_type = ? OR ( state in (?,?,?,?))";
        String selectionArgs[] = {"0", "0",
                "1",
                "1",
                "4",};
        // This query has no try/catch, so a provider exception reaches the caller.
        Cursor cursor = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI,
                new String[]{"_id"},
                selection, selectionArgs, null);
        if (cursor != null) {
            // Cached in mTaskCount; if the query returns null, the value from the previous call is
            // returned instead.
            mTaskCount = cursor.getCount();
            cursor.close();
        }

        return mTaskCount;
    }

    /**
     * 判断下载文件已经下载完成
     *
     * @return
     */
    public boolean getDownloadFileCompleted(String url) {
        boolean state = false;
        Cursor cursor = null;
        try {
            // Ordering by _id DESC makes the newest row for the url decide the result.
            cursor = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, new String[]{"state"},
                    "url = ?",
                    new String[]{url},
                    "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // True only when that newest row is in state 3, so an older finished row does not
                // count if a newer attempt exists.
                state = cursor.getInt(cursor.getColumnIndex("state")) == 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * 获取下载中的任务个数
     *
     * @return
     */
    public int getDownloadTaskCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            // The duplicated "1" does not change the result: rows in state 0, 1 or 4 are counted
            // once each.
            cursor = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, new String[]{"_id"},
                    "state in (?,?,?,?)",
                    new String[]{
                            "0",
                            "1",
                            "1",
                            "4"
                    }, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Common.closeIOQuietly(cursor);
        }
        return count;
    }

    /**
     * 获取下载完成的路径
     *
     * @param url
     * @return
     */
    public String getDownloadCompletedFilePath(String url) {
        // Returns this empty string when no finished row exists for the url or the query throws.
        String path = "";
        Cursor cursor = null;
        try {
            // Filters on state 3 before ordering, so the newest finished row wins even if a newer
            // unfinished row exists.
            cursor = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, new String[]{"_path"},
                    "state = ? and url = ?",
                    new String[]{"3", url},
                    "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex("_path"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 判断是否存在已完成的隐私下载任务
     *
     * @return
     */
    public boolean hasHideContentIsCompleted() {
        boolean state = false;
        Cursor cursor = null;
        try {
            // True as soon as any row is both in state 3 and marked with PRIVACY_DOWNLOAD_FLAG.
            cursor = mContext.getContentResolver().query(DownloadTaskProvider.DOWNLOAD_URI, new String[]{"_id"},
                    "state = ? and down_type = ? ",
                    new String[]{"3", PRIVACY_DOWNLOAD_FLAG + ""},
                    null);
            if (cursor != null && cursor.getCount() > 0)
                state = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * 监听任务状态改变
     */
    private class TaskStatusReceiver extends BroadcastReceiver {
        /**
         * Holds the application context passed from the manager; registerAction and
         * unregisterAction must use this same context.
         */
        Context context = null;
        WindowManager.LayoutParams wmParams;

        public TaskStatusReceiver(Context context) {
            this.context = context;
        }

        public void registerAction() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lorvino.download.receiver.TASK_STATUS_CHANGE");
            context.registerReceiver(this, intentFilter);
        }

        public void unregisterAction() {
            // Called only when the listener list becomes empty, which matches the single
            // registerAction made on the first add.
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d(TAG + "<ls> onReceive action: " + action);
            if (action.equals("com.lorvino.download.receiver.TASK_STATUS_CHANGE")) {
                String url = intent.getStringExtra("url");
                long id = intent.getLongExtra("_id", 0);
                int state = intent.getIntExtra("state", 0);
                long downloaded = intent.getLongExtra("downloaded", 0);
                long fileSize = intent.getLongExtra("_size", 0);
                long speed = intent.getLongExtra("speed", 0);
                String path = intent.getStringExtra("_path");

                String logo_url = intent.getStringExtra("logo_url");
                String appname = intent.getStringExtra("app_name");
                Logger.d(TAG + "<ls> onReceive id: " + id + " | state: " + state + " | downloaded: " + downloaded + " | fileSize: " + fileSize + " | url: " + url + " | speed: " + speed + " | path： " + path);

                Logger.d(TAG + "speed..." + speed);
                // Broadcasts without an id or url are dropped before listeners or notifications
                // see them.
                if (id == 0 || TextUtils.isEmpty(url))
                    return;
                //插件的下载不回调
                if (path.contains("plugin")) {
                    return;
                }

                // Example: downloaded 2,500,000 of fileSize 10,000,000 gives 250,000,000 /
                // 10,000,000 = 25. A size of zero or less leaves percent at 0 so there is no
                // division by zero.
                int percent = 0;
                if (fileSize > 0) {
                    percent = (int) ((downloaded * 100) / fileSize);
                }

                //遍历副本，回调中可注销或注册监听
                for (IDownloadStatusListener listener : new ArrayList<>(mCbkList)) {
                    listener.onStatusChange(id, url, state, downloaded, fileSize, speed);
                }

                // State 3 is the finished state, the same value the completion queries use.
                if (state == 3) {
                    Log.i("yang", "download complete");
                    //只安装下载记录中已完成任务对应的文件
                    if (!isRecordedCompletedFile(url, path)) {
                        return;
                    }
                    Intent intentInstall = Common.getInstallIntent(context, path);
                    if (intentInstall != null) {
                        // The install activity is started directly, and the same intent is also
                        // wrapped in a PendingIntent so tapping the finished notification opens it
                        // again.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentInstall, 0);
                        context.startActivity(intentInstall);
                        NotifyUtil.getInstance().updateNotification("下载完成->" + appname, percent, fileSize, (int) id, pendingIntent);
                    }
                } else {
                    String msg = "正在下载apk";
                    String title = "下载->" + appname;
                    // Every state other than 3 rebuilds the notification keyed by the task id and
                    // then sets its progress, so each task keeps one notification that updates in
                    // place.
                    NotifyUtil.getInstance().createNotify(title, msg, (int) id, logo_url);
                    NotifyUtil.getInstance().updateNotification(title, percent, fileSize, (int) id);
                }
            }
        }

    }

    /**
     * 判断路径是否为下载记录中该url已完成任务的文件
     */
    private boolean isRecordedCompletedFile(String url, String path) {
        // Uses the newest state-3 row for the url; with no such row the result is an empty string
        // and this returns false.
        String recorded = getDownloadCompletedFilePath(url);
        if (TextUtils.isEmpty(recorded) || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // Canonical paths resolve "." and ".." and symlinks, so for example
            // "/sdcard/a/../b.apk" matches "/sdcard/b.apk". An I/O error while resolving gives
            // false.
            return new File(recorded).getCanonicalPath().equals(new File(path).getCanonicalPath());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 监听任务状态改变
     */
    public interface IDownloadStatusListener {
        /**
         * 任务状态改变时调用
         *
         * @param id
         * @param url
         * @param state
         * @param downloaded
         * @param fileSize
         * @param speed
         */
        public void onStatusChange(long id, String url, int state, long downloaded, long fileSize, long speed);
    }

}
