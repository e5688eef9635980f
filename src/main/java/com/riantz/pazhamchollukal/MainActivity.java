/*
 * Builds one of two screens in code, with no layout file. The grid path wraps each aksharams
 * string in an Aksharam for ProverbListAdapter. The list path fetches one letter's proverbs as
 * JSON, turns them into Proverb objects for FilterableProverbAdapter, and only then wires the
 * search field to filter it. Both adapters get the same adHelper.
 */
package com.riantz.pazhamchollukal;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quote.Aksharam;
import app.quote.FilterableProverbAdapter;
import app.quote.Proverb;
import app.quote.ProverbListAdapter;
import app.quote.RequestQueueManager;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Without the "aksharam" extra, shows a tile per letter. With it, lists that letter's proverbs from
 * the proverbs server under a search field.
 */
public class MainActivity extends Activity {

    /**
     * Made anew in each onCreate; only the adapters use it.
     */
    public InterstitialAd adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = new InterstitialAd();
        // Only a null extra selects the grid; any string, even an empty one, leads to the list.
        String aksharam = getIntent().getStringExtra("aksharam");
        if (aksharam == null) {
            ArrayList<Aksharam> items = new ArrayList<>();
            for (String letter : getResources().getStringArray(R.array.aksharams)) {
                items.add(new Aksharam(letter));
            }
            RecyclerView grid = new RecyclerView(this);
            grid.setLayoutManager(new GridLayoutManager(this, 3));
            grid.setAdapter(new ProverbListAdapter(this, items, adHelper, this));
            setContentView(grid);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(this);
        final ListView list = new ListView(this);
        layout.addView(search);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Set before the request, so the search field (child 0) and an empty list (child 1) show
        // while loading; the tests find both by that position.
        setContentView(layout);
        // For "ka" this gives proverbs_url + "?letter=ka"; Uri.encode escapes characters unsafe in
        // a query.
        String url = getString(R.string.proverbs_url) + "?letter=" + Uri.encode(aksharam);
        RequestQueueManager.getInstance(this).addToRequestQueue(new JsonArrayRequest(url, response -> {
            ArrayList<Proverb> proverbs = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                JSONObject o = response.optJSONObject(i);
                // A missing key gives 0 or an empty string, not an exception.
                proverbs.add(new Proverb(o.optInt("id"), o.optString("text"), o.optString("letter"),
                        o.optString("description"), o.optInt("status")));
            }
            final FilterableProverbAdapter adapter = new FilterableProverbAdapter(this, proverbs, adHelper, this);
            list.setAdapter(adapter);
            // Attached only on success, so typing before the proverbs arrive, or after an error,
            // filters nothing; the list also has no adapter until then.
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }, error -> Toast.makeText(this, "പഴഞ്ചൊല്ലുകൾ ലഭിച്ചില്ല", Toast.LENGTH_SHORT).show()));
    }
}
