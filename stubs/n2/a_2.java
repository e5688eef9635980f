// Stand-in for an interstitial ad: it shows nothing. After d(activity) it reports on the main looper,
// once the caller has set its callback with b(callback), that the ad was shown and then dismissed.
package n2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import f2.i_2;

public class a_2 {

    private i_2 callback;

    public void b(i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.e();
            callback.b();
        });
    }
}
