package com.evrevo.tweetypro.util.media;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs URL loading tasks on a small pool of threads and hands each result back on the main
 * thread.
 */
public class UrlLoaderPool {
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static <T> void execute(final UrlLoaderPoolTask<T> task) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final T result = task.doInBackground();
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }

    /**
     * One load for one URL: doInBackground runs on a pool thread, onPostExecute on the main
     * thread with its result.
     */
    public abstract static class UrlLoaderPoolTask<T> {
        private final String url;

        protected UrlLoaderPoolTask(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        protected abstract T doInBackground();

        protected void onPostExecute(T result) {
        }
    }
}
