/*
 * Keeps one process-wide Volley RequestQueue behind a lazily created singleton. getInstance builds
 * the manager on first use. The queue itself is created on first access from the application
 * context of the stored context, and addToRequestQueue submits requests through that queue.
 */
package app.quote;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestQueueManager {

    public static RequestQueueManager instance;
    public RequestQueue requestQueue;
    /**
     * Static, so each constructor call overwrites it; getRequestQueue reads it when it creates the
     * queue.
     */
    public static Context appContext;

    public RequestQueueManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
        new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // LruCache counts entries here because sizeOf is not overridden, so it holds
                    // at most 20 bitmaps keyed by URL.
                    private final LruCache<String, Bitmap>
                            //The cache implementation
                            cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }

                });
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; after that the context
     * argument is ignored.
     */
    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }
}
