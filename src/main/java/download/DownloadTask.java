/*
 * Queues one URL with the system DownloadManager, using the application instance as context; start
 * returns right after enqueueing and keeps no download id, so progress is not followed here.
 */
package download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.smart.drama.SmartApplication;

import logger.AppLogger;

/**
 * A file download handed to the system download manager.
 */
public class DownloadTask {
    private static final String TAG = "DownloadTask";

    private final String url;
    private final String mimeType;

    public DownloadTask(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public void start() {
        Context context = SmartApplication.getInstance();
        DownloadManager manager = context == null ? null : (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a context or the download service, the request is only logged and dropped.
        if (manager == null) {
            AppLogger.log(TAG, "no download manager, not downloading " + url);
            return;
        }
        // The Request constructor throws IllegalArgumentException for schemes other than http and
        // https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // The notification shows while downloading and stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
    }
}
