package com.evrevo.tweetypro.util.media;

/**
 * Holds the base of the URL loading tasks: a load for one URL with its result step.
 */
public class UrlLoaderPool {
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
