/*
 * Downloads an app update APK inside a started service, shows its progress in a notification and
 * opens the package installer once the file is complete. startService puts the version info and
 * the caller's context in static fields, and onStart reads them to post a first notification and
 * launch MyTask. MyTask runs download on a worker thread; download resumes a partial file when one
 * exists and reports whole-percent progress back through publishProgress. On the main thread
 * handMessage turns each progress, failure or success message into a notification update, a retry
 * dialog or an install. The map from URL to notification id tracks downloads still pending, and
 * the service stops itself when a success or failure leaves that map empty.
 */
package com.dradevia.genearchDev.appupdate;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.hyphenate.easeui.utils.FileProvider7;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.AppVersionInfo;
import com.dradevia.genearchDev.utils.NotificationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class DownAPKService extends Service {
    public static final String ACTION = "android.intent.action.UpdateSoftService";
    private static final String TAG = DownAPKService.class.getSimpleName();
    /**
     * Set only by startService and read later by onStart, MyTask and the retry dialog, so
     * startService must run before the service is started.
     */
    private static AppVersionInfo mAppVersionEntity; // 软件更新信息
    /**
     * The context passed to startService; the failure dialog is built on it and the retry restarts
     * the service with it.
     */
    private static Context mContext;
    public static final String notificationChannel = "dradeviaChannel";
    PackageInfo pkg;
    /**
     * Assigned in doInBackground before the download starts; installApk later opens whichever file
     * was assigned last.
     */
    private static File file; // apk下载地址
    // 消息处理
    private final int TYPE_DOWNLOAD_FAIL = 1; // 下载失败
    private final int TYPE_DOWNLOAD_SUCC = 2; // 下载完成
    private final int TYPE_DOWNLOAD_PORGRESS = 3; // 下载进度

    /**
     * Built lazily by geUpdateIntent and then reused for every progress notification.
     */
    private PendingIntent contentIntent = null;
    private NotificationManager notificationManager = null;
    /**
     * Maps a download URL to its notification id; an entry exists from onStart until that download
     * succeeds or fails.
     */
    private HashMap<String, Integer> myMap = null;



    /**
     * The entity is stored in a static field rather than passed in the Intent, so a second call
     * replaces the entity for any later onStart.
     */
    public static void startService(Context context, AppVersionInfo entity) {
        mAppVersionEntity = entity;
        mContext = context;
        Intent service = new Intent(context, DownAPKService.class);
        context.startService(service);
    }

    String appName="";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent returns before any notification or download is set up.
        if (intent == null) {
            return;
        }

        // If the package lookup fails, the notification titles are built without the app label.
        try {
            pkg = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            appName = pkg.applicationInfo.loadLabel(this.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);// 获取系统服务来初始化对象
        // From API 26 a notification needs a registered channel, so the channel is created before
        // the first notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel1 = new NotificationChannel(notificationChannel, "示例应用", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel1);
            }
        }
        // 通知栏
        Notification notif = NotificationUtils.getNotification(
                this,
                R.mipmap.ic_launcher,
                appName+getResources().getString(R.string.app_name),
                appName+getResources().getString(R.string.downloading),
                getResources().getString(R.string.begandownload), null);
        // The URL's hashCode serves as the notification id, so every later notify for the same URL
        // replaces this same notification.
        int length = mAppVersionEntity.getAppDownUrl().hashCode();
        notificationManager.notify(length, notif);
        // Registers the URL so that onUpdateProgress and onDownFail can find its notification id.
        getHashMap().put(mAppVersionEntity.getAppDownUrl(), length);
        new MyTask(mAppVersionEntity.getAppDownUrl(), (int) mAppVersionEntity.getApkSize()).execute();
    }

    private PendingIntent geUpdateIntent(){
        if (contentIntent == null) {// 通知栏更新消息
            Intent updateIntent = new Intent();
            contentIntent =
                    PendingIntent.getActivity(this, 0, updateIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return contentIntent;
    }

    /***
     * 下载执行程序
     */
    private boolean download(String urlStr, File apkFile, int totalSize, AppDownUpdateListener mOnAppDownUpdateListener) {
        // Returns true when the file is already complete or the response body was read to its end;
        // any exception or a status other than 200/206 yields false.
        int lastProgress = 0;
        InputStream is = null;
        OutputStream os = null;
        // 获取已下载的文件大小
        int downloadSize = 0;
        // 当前的下载进度
        int curProgress = 0;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept",
                    "*/*");
            byte[] buffer = new byte[1024];
            int len = 0;
            if (!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            } else {
                // 未下载完成前，会有一个临时文件存在
                downloadSize = (int) apkFile.length();
                if (downloadSize > totalSize) { // 文件大小异常，重新下载
                    apkFile.delete();
                    downloadSize = 0;
                }
                // 告诉服务器从哪里开始下载
                conn.setRequestProperty("Range", "bytes=" + downloadSize
                        + "-" + totalSize);
                // A complete file returns before the request is sent, so no progress is reported
                // and nothing is opened.
                if (downloadSize == totalSize) { // 如果相等，不再下载，直接安装文件
                    return true;
                }
            }
            // 根据已下载大小计算初始进度
            curProgress = (int) (downloadSize * 1.0 / totalSize * 100);
            // 将最新的当前进度渠道方法中
            if (mOnAppDownUpdateListener != null)
                mOnAppDownUpdateListener.onUpdate(curProgress);
            lastProgress = curProgress;
            // Reading the response code sends the request, so the Range header must be set before
            // this line.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK
                    || code == HttpURLConnection.HTTP_PARTIAL) {
                is = conn.getInputStream();
                // A 200 means the server sent the whole file instead of a range, so counting
                // restarts at zero and the file is overwritten rather than appended.
                if (code == HttpURLConnection.HTTP_OK) { // 服务器返回完整文件，从头写入
                    downloadSize = 0;
                    lastProgress = 0;
                }
                os = new FileOutputStream(apkFile, code == HttpURLConnection.HTTP_PARTIAL);
                AppUpdateManager.getInstance().setDowning(true);
                while (true) {
                    len = is.read(buffer);
                    if (len > 0) {
                        os.write(buffer, 0, len);
                        downloadSize += len;
                        // 当前值
                        curProgress = (int) (downloadSize * 1.0 / totalSize * 100);
                        // 如果当前值增加一个百分点才去更新，避免太多的发消息
                        if (curProgress > lastProgress) {
                            if (mOnAppDownUpdateListener != null)
                                mOnAppDownUpdateListener.onUpdate(curProgress);
                            lastProgress = curProgress;
                        }
                    }
                    // The loop ends only when read returns -1; a read of 0 bytes simply loops
                    // again.
                    if (len == -1) {
                        break;
                    }
                }
                return true;
            }
        } catch (Exception e) { // 下载过程出现异常，返回下载失败
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * doInBackground runs on a worker thread, while onProgressUpdate and onPostExecute run on the
     * main thread, so handMessage always runs on the main thread.
     */
    private class MyTask extends AsyncTask<Object, Integer, Message> {
        private String url = null;
        private int size = 0;

        public MyTask(String url, int size) {
            this.url = url;
            this.size = size;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Message doInBackground(Object... params) {
            Message msg = Message.obtain();
            // The message starts as a failure so that the result stays a failure unless download
            // returns true.
            msg.what = TYPE_DOWNLOAD_FAIL;
            String downloadFile = AppUpdateManager.getAppDownloadFilePath(mAppVersionEntity);
            // The path comes from AppUpdateManager for this entity, so a retry finds the same
            // partial file and can resume it.
            file = new File(downloadFile);
            if (download(url, file, size, new AppDownUpdateListener() {
                @Override
                public void onUpdate(final int progress) {
                    // publishProgress hands the percentage over to onProgressUpdate on the main
                    // thread.
                    publishProgress(progress);
                }
            })) { // 文件下载成功
                msg.what = TYPE_DOWNLOAD_SUCC;
                // The URL travels in obj because it is the key into the notification map.
                msg.obj = url;
            } else { // 下载失败
                msg.what = TYPE_DOWNLOAD_FAIL;
                msg.obj = url;
            }
            return msg;
        }

        @Override
        protected void onPostExecute(Message result) {
            super.onPostExecute(result);
            handMessage(result);
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress is wrapped in the same kind of Message so one dispatcher handles every
            // outcome.
            Message msg = Message.obtain();
            msg.what = TYPE_DOWNLOAD_PORGRESS;
            msg.arg1 = values[0];
            msg.obj = url;
            handMessage(msg);
        }
    }

    private void handMessage(Message result) {
        if (result == null) {
            return;
        }
        switch (result.what) {
            case TYPE_DOWNLOAD_PORGRESS: // 下载进度
                onUpdateProgress((String) result.obj, result.arg1);
                break;
            case TYPE_DOWNLOAD_FAIL: // 下载失败
                // Clears the downing flag first, then onDownFail updates and unregisters this URL
                // before the status bar is cleared.
                AppUpdateManager.getInstance().setDowning(false);
                onDownFail((String) result.obj);
                notificationManager.cancelAll();//清空状态栏
                // Confirming restarts the same entity through startService, while cancelling only
                // closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.prompt_title))
                        .setMessage(getResources().getString(R.string.downloadfailurewhetherornot))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUpdateManager.getInstance().setDowning(true);
                                DownAPKService.startService(mContext,mAppVersionEntity);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                //清除FLAG_ALT_FOCUSABLE_IM标志
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                //防止 can't display dialog window message window not valid. (has no token)
                try {
                    alertDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case TYPE_DOWNLOAD_SUCC: // 下载完成
                // On success the installer is opened before this URL is unregistered, and the
                // service stops once no downloads remain.
                AppUpdateManager.getInstance().setDowning(false);
                notificationManager.cancelAll();//清空状态栏
                installApk(); // 安装软件
                getHashMap().remove(result.obj);
                if (getHashMap().size() <= 0) {
                    DownAPKService.this.stopSelf();
                }
                break;

        }
    }

    /**
     * The callback download uses to report whole percentages from 0 to 100.
     */
    private interface AppDownUpdateListener {
        void onUpdate(int progress);
    }

    private void onDownFail(String url) {
        // The failure notification reuses the URL's id, so it replaces the progress notification;
        // an unregistered URL is skipped.
        Integer integer = getHashMap().get(url);
        if (integer != null) {
            Notification notification = NotificationUtils.getNotification(
                    this,
                    R.mipmap.ic_launcher,
                    appName+getResources().getString(R.string.down_fail),
                    appName+getResources().getString(R.string.down_fail_retry),
                    getResources().getString(R.string.down_fail), null);
            notificationManager.notify(integer, notification);
            getHashMap().remove(url);
        }
        // The stop check runs even when the URL was not registered.
        if (getHashMap().size() <= 0) {
            DownAPKService.this.stopSelf();
        }
    }

    /**
     * Ignores URLs not in the map and rebuilds the notification on each call, for example ending
     * its text with "45%".
     */
    private void onUpdateProgress(String url, int progress) {
        Integer integer = getHashMap().get(url);
        if (integer == null) {
            return;
        }

        Notification notification = NotificationUtils.getNotification(
                this,
                R.mipmap.ic_launcher,
                appName+getResources().getString(R.string.downloading),
                appName+getResources().getString(R.string.update),
                getResources().getString(R.string.downloadsize) + progress + "%", geUpdateIntent());
        notificationManager.notify(integer, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //安装下载好的apk
    public void installApk() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
        // context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // FileProvider7 fills in the intent's data and the APK MIME type for the downloaded file.
        FileProvider7.setIntentDataAndType(this,
                intent,
                "application/vnd.android.package-archive",
                file, true);
        startActivity(intent);
    }

    private HashMap<String, Integer> getHashMap() {
        // Created on first use, so callers never receive null.
        if (myMap == null) {
            myMap = new HashMap<>();
        }
        return myMap;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
