package app.quote;

import a2.m_2;
import a2.n_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import b2.k_2;
import b2.p_2;

public class RequestQueueManager {

    public static RequestQueueManager instance;
    public n_2 requestQueue;
    public static Context appContext;

    public RequestQueueManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
        new k_2(requestQueue,
                new k_2.a_2() {
                    private final LruCache<String, Bitmap>
                            //The cache implementation
                            cache = new LruCache<String, Bitmap>(20);

                });
    }

    /**
     * Only the first call's context is used. Later callers get the same instance whatever they
     * pass.
     */
    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(m_2<T> req) {
        getRequestQueue().a(req);
    }

    /**
     * Built lazily from the application context of appContext rather than from appContext itself.
     */
    public n_2 getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = p_2.a(appContext.getApplicationContext());
        }
        return requestQueue;
    }
}
