/*
 * Opens MainActivity the way the tests do and waits for its network result. The proverbs arrive
 * from Volley's own threads and must be delivered through the main looper. screen reaches the view
 * MainActivity set, and print walks the window's view tree depth first, printing every non-empty
 * text.
 */
package com.riantz.pazhamchollukal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not run as a test by default: starts MainActivity under Robolectric, optionally with a
 * letter key and a search word, and prints the texts that its screen shows. With a letter key, the
 * proverbs server (stubs/server/ProverbServer.java) must be running.
 * mvn -q test -Dtest=Start [-Daksharam=ka] [-Dsearch=WORD]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class Start {

    @Test
    public void start() throws InterruptedException {
        Activity activity = open(System.getProperty("aksharam"));
        String search = System.getProperty("search");
        if (search != null) {
            ((EditText) screen(activity).getChildAt(0)).setText(search);
            // Advances the main looper 100 ms so work posted by the text change runs before
            // printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts MainActivity, with the letter key if not null, and waits up to 10 s for its proverbs. */
    static Activity open(String aksharam) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (aksharam != null) {
            intent.putExtra("aksharam", aksharam);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Stops after 200 rounds of 50 ms (10 s), or at once with no letter, a toast or an
        // adapter. Short-circuit order means the grid is never cast to a ListView.
        for (int i = 0; i < 200 && aksharam != null && ShadowToast.getLatestToast() == null
                && ((ListView) screen(activity).getChildAt(1)).getAdapter() == null; i++) {
            // A real sleep, because the response is produced off the main thread; idle then runs
            // its delivery.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** The activity's own view: the grid, or the search field above the list. */
    static ViewGroup screen(Activity activity) {
        // android.R.id.content is the frame that setContentView fills, so child 0 is the grid or
        // the vertical layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void print(View view) {
        // An EditText is a TextView, so the search word prints too; empty TextViews print nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
