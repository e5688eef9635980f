/*
 * Runs MainActivity end to end under Robolectric against the local ProverbServer, started fresh
 * before each test and stopped after it. Start.open launches the activity and waits for the
 * proverbs. The helpers below read the screen by child position and view id, and rebuild the text
 * that copy and share are expected to produce. The ad stub posts its callbacks to the main looper,
 * so the tests idle that looper to tell what happens before and after the ad.
 */
package com.riantz.pazhamchollukal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ProverbServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MainActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The server reads stubs/proverbs.tsv on start, so tests must run from the directory
        // holding stubs.
        server = ProverbServer.start(ProverbServer.PORT);
    }

    @After
    public void stopServer() {
        // Stops at once and frees the fixed port for the next test's server.
        server.stop(0);
    }

    @Test
    public void gridShowsOneTilePerLetter() throws Exception {
        Activity activity = Start.open(null);
        String[] keys = activity.getResources().getStringArray(R.array.aksharams);
        RecyclerView grid = (RecyclerView) Start.screen(activity);
        assertEquals(keys.length, grid.getChildCount());
        for (int i = 0; i < keys.length; i++) {
            // Each array entry is also the name of a string resource, and the tile must show that
            // resource's text.
            int id = activity.getResources().getIdentifier(keys[i], "string", activity.getPackageName());
            assertEquals(activity.getString(id), ((TextView) grid.getChildAt(i)).getText().toString());
        }
        assertEquals("അ", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    @Test
    public void tileOpensItsLetterAfterTheAdOnce() throws Exception {
        Activity activity = Start.open(null);
        RecyclerView grid = (RecyclerView) Start.screen(activity);
        // Child 13 is the "ka" tile; the click shows the ad first, so nothing has started until
        // the looper runs the ad's callbacks.
        grid.getChildAt(13).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ka", opened.getStringExtra("aksharam"));
        // No idle here: the second tap opens at once, so the ad runs only for the first.
        grid.getChildAt(1).performClick();
        assertEquals("aa", shadowOf(activity).getNextStartedActivity().getStringExtra("aksharam"));
    }

    @Test
    public void letterListsTheServersProverbsInOrder() throws Exception {
        // Field 1 is the letter and field 2 the text, in file order, which the server keeps.
        List<String> expected = Files.readAllLines(Paths.get("stubs/proverbs.tsv")).stream()
                .map(line -> line.split("\t")).filter(f -> f[1].equals("ka")).map(f -> f[2])
                .collect(Collectors.toList());
        ListView list = list(Start.open("ka"));
        assertEquals(expected, texts(list, R.id.tv_subhashitham));
        List<String> initials = texts(list, R.id.tv_initial);
        for (int i = 0; i < expected.size(); i++) {
            // The initial must be the text's first char.
            assertEquals(expected.get(i).substring(0, 1), initials.get(i));
        }
    }

    @Test
    public void searchNarrowsIgnoringCaseAndEmptyRestores() throws Exception {
        Activity activity = Start.open("ka");
        EditText search = (EditText) Start.screen(activity).getChildAt(0);
        List<String> all = texts(list(activity), R.id.tv_subhashitham);
        search.setText("പട്ടി");
        assertEquals(List.of("കുരയ്ക്കും പട്ടി കടിക്കില്ല"), texts(list(activity), R.id.tv_subhashitham));
        search.setText("");
        assertEquals(all, texts(list(activity), R.id.tv_subhashitham));
        // Upper case "KA" must still keep every row, just as an empty search does.
        search.setText("KA");
        assertEquals(all, texts(list(activity), R.id.tv_subhashitham));
    }

    @Test
    public void copyButtonCopiesTheQuotedProverbWithTheAppStrings() throws Exception {
        Activity activity = Start.open("ka");
        ViewGroup row = (ViewGroup) list(activity).getChildAt(0);
        row.findViewById(R.id.copy).performClick();
        // The copy must be the quoted text, a blank line, the app line, a tagline and a link, as
        // built in shared.
        assertEquals(shared(row), clip(activity));
        assertEquals("പഴഞ്ചൊല്ല് കോപ്പി ചെയ്തു", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressCopiesTheBareTextAfterTheAdOnce() throws Exception {
        Activity activity = Start.open("ka");
        ListView list = list(activity);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_subhashitham);
        first.performLongClick();
        // Nothing is copied until the ad's callbacks run on the main looper.
        assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first.getText().toString(), clip(activity));
        TextView second = list.getChildAt(1).findViewById(R.id.tv_subhashitham);
        // The second long press copies at once, without idling.
        second.performLongClick();
        assertEquals(second.getText().toString(), clip(activity));
    }

    @Test
    public void shareSendsTheSameTextAsCopy() throws Exception {
        Activity activity = Start.open("ka");
        ViewGroup row = (ViewGroup) list(activity).getChildAt(0);
        row.findViewById(R.id.share).performClick();
        // The share intent is started directly, not wrapped in a chooser.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(shared(row), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void serverDownLeavesTheListEmptyAndSaysSo() throws Exception {
        // Stopped before the activity opens, so the request fails and Start.open stops waiting
        // once the toast appears.
        server.stop(0);
        ListView list = list(Start.open("ka"));
        assertNull(list.getAdapter());
        assertEquals(0, list.getChildCount());
        assertEquals("പഴഞ്ചൊല്ലുകൾ ലഭിച്ചില്ല", ShadowToast.getTextOfLatestToast());
    }

    private static ListView list(Activity activity) {
        return (ListView) Start.screen(activity).getChildAt(1);
    }

    private static List<String> texts(ListView list, int id) {
        // Idle first so pending filter results and layout are applied before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String shared(ViewGroup row) {
        return "\"" + ((TextView) row.findViewById(R.id.tv_subhashitham)).getText() + "\"\n\nProverbs ആപ്പ് \n"
                + "Free and open source\n\nhttps://example.org/proverbs";
    }

    private static String clip(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
