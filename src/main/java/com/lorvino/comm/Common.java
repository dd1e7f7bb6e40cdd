/*
 * Shared helpers for the ad and download code: turning error codes into AdError values, checking
 * that the manifest declares what the download path needs, building and launching the
 * package-install Intent, and closing streams or cursors without throwing.
 */
package com.lorvino.comm;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorvino.ad.AdError;
import com.lorvino.comm.download.DownloadService;
import com.lorvino.comm.download.DownloadTaskProvider;
import com.lorvino.comm.util.Logger;

import java.io.Closeable;
import java.io.File;

public class Common {
    /**
     * 广告请求参数错误
     */
    public static final int ERROR_BAD_REQUEST = 400;
    /**
     * 没有可展示的广告
     */
    public static final int ERROR_NO_AD = 501;

    /**
     * 由错误码得到回调给开发者的错误
     */
    public static AdError getError(int code) {
        // Unknown codes keep their number but get a generic message, so getError never returns
        // null; for example 404 gives code 404 with "unknown error".
        switch (code) {
            case ERROR_BAD_REQUEST:
                return new AdError(code, "ad request params error");
            case ERROR_NO_AD:
                return new AdError(code, "no ad to show");
            default:
                return new AdError(code, "unknown error");
        }
    }

    /**
     * AndroidManifest.xml 是否声明了下载服务、下载记录 provider 及网络权限
     */
    public static boolean checkManifest(Context context) {
        // The checks run in order and stop at the first missing piece; only the first two are
        // logged, and a missing INTERNET permission just returns false.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getServiceInfo(new ComponentName(context, DownloadService.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("DownloadService not declared");
            return false;
        }
        // The authority comes from DownloadTaskProvider.DOWNLOAD_URI, so changing that URI changes
        // what must be declared.
        if (pm.resolveContentProvider(DownloadTaskProvider.DOWNLOAD_URI.getAuthority(), 0) == null) {
            Logger.e("DownloadTaskProvider not declared");
            return false;
        }
        return pm.checkPermission(Manifest.permission.INTERNET, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 安装 apk 文件
     */
    public static void install(Context context, String path) {
        Intent intent = getInstallIntent(context, path);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 安装 apk 文件的 Intent，文件不存在时为 null
     */
    public static Intent getInstallIntent(Context context, String path) {
        // path must not be null; a missing file is logged and yields null, which install treats as
        // nothing to do.
        File file = new File(path);
        if (!file.exists()) {
            Logger.e("install file not exists: " + path);
            return null;
        }
        // NEW_TASK is added because the context passed in need not be an Activity.
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void closeIOQuietly(Closeable closeable) {
        // Null is ignored and any close failure is swallowed, so this can be used in finally
        // blocks on half-opened resources.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
