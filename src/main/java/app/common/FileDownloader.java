/*
 * Downloads run through the shared client from NetworkUtil and complete on OkHttp's callback
 * threads. The caller learns the outcome only through the handler, on that handler's looper.
 * download derives a file name from the URL. downloadFile sets the target in getDownloadDir and
 * enqueues the call, and every path through the callbacks ends in exactly one report.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file into the folder the screens read downloads from: the app's own Downloads folder
 * from Q on, a ".chinese" folder on shared storage before. Each download reports to the handler
 * with the file name in obj: arg1 1 when the file is saved, 0 when it failed. A file is written
 * under a temporary name and renamed when complete, so it only exists once whole.
 */
public class FileDownloader {
    public Context context;
    public Handler handler;

    public FileDownloader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static File getDownloadDir(Context context) {
        // From Q on, the app-specific folder is used, and it needs no storage permission.
        // getExternalFilesDir gives null when shared storage is unavailable, and then the
        // shared-storage folder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                return dir;
            }
        }
        return new File(Environment.getExternalStorageDirectory() + "/.chinese/");
    }

    /**
     * Saves the file under the last part of its URL's path.
     */
    public void download(String url) {
        // The query and fragment are cut off before the name is taken. Example: a path ending
        // "a/b/c.mp3?x=1#t" saves as c.mp3. With a trailing slash the name is empty.
        String path = url.split("[?#]")[0];
        downloadFile(url, path.substring(path.lastIndexOf('/') + 1));
    }

    public void downloadFile(String url, final String fileName) {
        final File file = new File(getDownloadDir(context), fileName);
        Request request = new Request.Builder().url(url).build();
        NetworkUtil.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("FileDownloader", "download failed: " + fileName + ", " + e);
                report(0, fileName);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The .part file sits beside the target, so renameTo stays inside one folder.
                File part = new File(file.getPath() + ".part");
                try {
                    // A non-2xx status counts as a failure, so an error body is never saved under
                    // the file's name.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The result of mkdirs is ignored. A folder that cannot be made shows up as an
                    // IOException from the copy.
                    file.getParentFile().mkdirs();
                    DeviceInfo.copyToFile(response.body().byteStream(), part);
                    // renameTo reports failure by returning false rather than by throwing, so it
                    // is turned into an IOException to share the one failure path.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot save " + file);
                    }
                    report(1, fileName);
                } catch (IOException e) {
                    Log.i("FileDownloader", "download failed: " + fileName + ", " + e);
                    // Drops any partial data. A complete file saved by an earlier download stays,
                    // because only the .part file was written.
                    part.delete();
                    report(0, fileName);
                } finally {
                    // Closes the response on every path, so its connection is released even after
                    // an error.
                    response.close();
                }
            }
        });
    }

    public void report(int result, String fileName) {
        // Message.obtain takes a message from the pool. Only arg1 and obj are set, so what stays
        // 0.
        Message message = Message.obtain();
        message.arg1 = result;
        message.obj = fileName;
        // handleMessage runs on the handler's looper. With the main looper, the receiver may
        // update views there.
        handler.sendMessage(message);
    }
}
