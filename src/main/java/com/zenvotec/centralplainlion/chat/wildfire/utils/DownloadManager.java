/*
 * Streams an HTTP response body to saveDir/fileName using one shared OkHttp client. The request
 * runs on OkHttp's own threads, and every listener call is posted to the main looper, so
 * onProgress, onSuccess and onFail never run on the network thread. Failures at any stage reach
 * onFail, and a partial file is deleted when the copy throws. The listener is called without null
 * checks, so it must be non-null.
 */
package com.zenvotec.centralplainlion.chat.wildfire.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file in the background. The listener hears, on the main thread, the progress in
 * percent (when the size is known), then the saved file or the failure.
 */
public class DownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread in the order they were
     * posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFail();
    }

    public static void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final File file = new File(saveDir, fileName);
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP url.
            // That is reported through onFail instead of escaping to the caller.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            fail(listener);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors arrive on an OkHttp thread; fail() moves the report to the main
                // thread.
                fail(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early fail.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener);
                        return;
                    }
                    // The target folder is created if missing; an existing file is overwritten by
                    // the FileOutputStream.
                    file.getParentFile().mkdirs();
                    // This is -1 when the server sends no length, so percent stays -1 and no
                    // progress is reported.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The long math avoids int overflow. For example, with total 20000,
                            // the first 8192-byte read gives 819200 / 20000 = 40.
                            final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // A post is made only when the whole percent changes, so there are at
                            // most 101 progress posts however many reads happen.
                            if (percent != lastPercent && percent >= 0) {
                                lastPercent = percent;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    // Posted after the inner try has closed both streams, so the file is fully
                    // written when onSuccess runs.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // Removes the partly written file before reporting failure.
                    file.delete();
                    fail(listener);
                }
            }
        });
    }

    private static void fail(final OnDownloadListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail();
            }
        });
    }
}
