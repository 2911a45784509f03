/*
 * Saves files linked from the WebView to the public Downloads folder through the system
 * DownloadManager. onDownloadStart needs storage permission and only shows a toast without it. It
 * builds a request carrying the WebView's cookies for the URL. It takes the file name from the
 * Content-Disposition header, URL-decodes it, strips any folder part, and enqueues the download. A
 * completion receiver is registered once. downloadId holds the most recent download, and
 * checkStatus and the receiver compare against that id, so each new download replaces the one
 * being tracked.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;

import java.io.File;
import java.net.URLDecoder;

// 文件下载
public class MyDownloadListenerPresent implements MyWebActivityContract.DownloadListener {

    DownloadManager downloadManager;
    long downloadId;
    boolean receiverRegistered;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength,Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "缺少存储权限:手机-设置-应用管理-权限-存储", Toast.LENGTH_LONG).show();
        } else {
            // The DownloadManager is looked up once and reused for later downloads and for
            // checkStatus.
            if (downloadManager == null)
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverRoaming(true);
            request.allowScanningByMediaScanner();
            // Sends the WebView's cookies for this URL so a server that needs the logged-in
            // session also answers the system downloader.
            String cookie = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("Cookie", cookie);


            String filename;
            // For a header like attachment; filename*=UTF-8''report.doc, the first apostrophe is
            // found and two characters are skipped, which gives report.doc.
            if (contentDisposition.indexOf("filename*=UTF-8") != -1) {
                filename = contentDisposition.substring(contentDisposition.indexOf("'") + 2, contentDisposition.length());
            } else {
                // Otherwise everything after the first '=' is taken without its surrounding quotes,
                // e.g. filename=report.doc and filename="report.doc" give report.doc.
                filename = contentDisposition.substring(contentDisposition.indexOf("=") + 1, contentDisposition.length()).replaceAll("^\"|\"$", "");
            }
            try {
                // Percent escapes are turned back into characters, for example %20 becomes a
                // space. If decoding fails, the name is kept as it was.
                filename = URLDecoder.decode(filename, "UTF-8");
            } catch (Exception ex) {
            }
            // Reduced to a bare name so the file is always written straight into the Downloads
            // folder.
            filename = fileNameOnly(filename, url, mimetype);
            Logs.v("WebView", "内容长度" + contentLength);
            Logs.v("WebView 文件下载", "文件名4 " + filename);
            Logs.v("WebView 文件下载", "文件类型 " + mimetype);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(filename);
            request.setDescription("正在下载文件");
            downloadId = downloadManager.enqueue(request);
            Logs.v("WebView", "文件下载开始" + downloadId);
            // Registered once until the latest download completes; every completion broadcast
            // reaches checkStatus, which looks only at downloadId.
            if (!receiverRegistered) {
                context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                receiverRegistered = true;
            }
        }
    }

    /**
     * Backslashes are treated as separators and only the last path segment is kept, so ..\a/b.txt
     * gives b.txt. An empty result, "." or ".." falls back to a name guessed from the URL and MIME
     * type.
     */
    private static String fileNameOnly(String name, String url, String mimetype) {
        String base = new File(name.replace('\\', '/')).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return URLUtil.guessFileName(url, null, mimetype);
        }
        return base;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
            // Completions of earlier downloads still trigger checkStatus but leave the receiver
            // registered; only the latest id unregisters it and lets the next download register
            // again.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                context.unregisterReceiver(this);
                receiverRegistered = false;
            }
        }
    };

    /**
     * Looks up the latest downloadId and only logs when its status is successful; other statuses
     * and an empty cursor do nothing beyond closing the cursor.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    Logs.v("WebView", "文件下载完成3 " + downloadId);
                    break;
            }
        }
        c.close();
    }
}
