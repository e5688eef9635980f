/*
 * Backs an AdapterView with a list of proverbs that a search string can narrow, and gives each row
 * copy, share and long-press actions. The constructor copies the full set into allItems. filter
 * rebuilds the visible items list from that copy and tells the view to redraw; getCount, getItem
 * and getView read only items. A long-press copy may first show an interstitial held in adHelper.
 * Once an ad has shown, adHelper is cleared, so later long presses copy at once. The anonymous
 * listeners call the static getters with FilterableProverbAdapter.this to reach the adapter's
 * fields.
 */
package app.quote;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.riantz.pazhamchollukal.R;

import java.util.ArrayList;
import java.util.Locale;

public class FilterableProverbAdapter extends BaseAdapter {


    public Context context;
    /**
     * The list the view shows. It is the caller's own list object, so filter clears and refills
     * the list the caller passed in.
     */
    public ArrayList items;
    /**
     * Holds the elements passed to the constructor. filter always rebuilds from this, so later
     * additions to the caller's list are not seen.
     */
    public ArrayList<Proverb> allItems=null;
    /**
     * Interstitial shown before a long-press copy; null means no ad is pending and long presses
     * copy directly.
     */
    public InterstitialAd adHelper;
    public Activity activity;

    public FilterableProverbAdapter(Context context, ArrayList<Proverb> items, InterstitialAd adHelper,Activity activity) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<Proverb>();
        allItems.addAll(items);
        this.adHelper = adHelper;
        this.activity = activity;
    }

    public static InterstitialAd getAdHelper(FilterableProverbAdapter adapter) {
        return adapter.adHelper;
    }

    /**
     * Stores the new ad and returns the same ad that was passed in, not the previous one.
     */
    public static InterstitialAd setAdHelper(FilterableProverbAdapter adapter, InterstitialAd adHelper) {
        adapter.adHelper = adHelper;
        return adHelper;
    }

    public static Activity getActivity(FilterableProverbAdapter adapter) {
        return adapter.activity;
    }

    public static Context getContext(FilterableProverbAdapter adapter) {
        return adapter.context;
    }

    /**
     * Matching is a case-insensitive substring test in the default locale, against either the text
     * or the letter; a null s throws before items is touched. Example: filter("AB") lowercases to
     * "ab" and keeps a proverb whose text is "xAbc".
     */
    public void filter(String s) {
        s = s.toLowerCase(Locale.getDefault());
        // Cleared before refilling so no earlier result survives; an empty string restores every
        // proverb from allItems.
        items.clear();
        if (s.length() == 0)
            items.addAll(allItems);
        else {
            for (Proverb p : allItems) {
                if (p.getText().toLowerCase(Locale.getDefault()).contains(s) || p.getLetter().toLowerCase(Locale.getDefault()).contains(s)) {
                    items.add(p);
                }
            }
        }
        // Without this the view keeps drawing the old rows and count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so the same proverb gets a
        // different id after filtering.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v;
        // A fresh row is inflated on every call; the recycled view argument is not reused.
        v = View.inflate(context, R.layout.items_lv, null);

        TextView textViewSubhashitham = (TextView) v.findViewById(R.id.tv_subhashitham);
        TextView textViewInitial = (TextView) v.findViewById(R.id.tv_initial);
        ImageButton copy = v.findViewById(R.id.copy);
        ImageButton share = v.findViewById(R.id.share);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Chilanka-Regular.ttf");
        textViewSubhashitham.setTypeface(typeface);
        textViewInitial.setTypeface(typeface);
        final Proverb proverb = (Proverb) getItem(position);
        textViewSubhashitham.setText(String.valueOf(proverb.getText()));
        // The initial is the first char of the text; an empty text makes charAt(0) throw.
        textViewInitial.setText(String.valueOf(proverb.getText().charAt(0)));
        textViewSubhashitham.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With an ad pending, the copy waits until the ad is dismissed or fails to show;
                // otherwise it happens immediately.
                if(adHelper != null) {
                    adHelper.show(getActivity(FilterableProverbAdapter.this));
                    adHelper.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                           // Clearing the field once the ad is on screen sends later long presses
                           // down the else branch.
                           adHelper = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            ClipboardManager clipboard = (ClipboardManager) getContext(FilterableProverbAdapter.this).getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("stringValue", proverb.getText());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getContext(FilterableProverbAdapter.this), "പഴഞ്ചൊല്ല് കോപ്പി ചെയ്തു", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            ClipboardManager clipboard = (ClipboardManager) getContext(FilterableProverbAdapter.this).getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("stringValue", proverb.getText());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getContext(FilterableProverbAdapter.this), "പഴഞ്ചൊല്ല് കോപ്പി ചെയ്തു", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getContext(FilterableProverbAdapter.this).getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("stringValue", proverb.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(FilterableProverbAdapter.this), "പഴഞ്ചൊല്ല് കോപ്പി ചെയ്തു", Toast.LENGTH_SHORT).show();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClipboardManager clipboard = (ClipboardManager) getContext(FilterableProverbAdapter.this).getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is the proverb in double quotes, a blank line, the app name with a
                // fixed suffix, the developer line, a blank line and the app link.
                ClipData clip = ClipData.newPlainText("stringValue", "\"" + proverb.getText() + "\"\n\n"
                        + getActivity(FilterableProverbAdapter.this).getString(R.string.app_name) + " ആപ്പ് \n"
                        + getActivity(FilterableProverbAdapter.this).getString(R.string.developer)+ "\n\n"
                        + getActivity(FilterableProverbAdapter.this).getString(R.string.app_link));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(FilterableProverbAdapter.this), "പഴഞ്ചൊല്ല് കോപ്പി ചെയ്തു", Toast.LENGTH_SHORT).show();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Same text as the copy button, sent as a plain-text ACTION_SEND intent started
                // from the stored context.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\"" + proverb.getText() + "\"\n\n"
                        + getActivity(FilterableProverbAdapter.this).getString(R.string.app_name) + " ആപ്പ് \n"
                        + getActivity(FilterableProverbAdapter.this).getString(R.string.developer)+ "\n\n"
                        + getActivity(FilterableProverbAdapter.this).getString(R.string.app_link));
                sendIntent.setType("text/plain");
                getContext(FilterableProverbAdapter.this).startActivity(sendIntent);
            }
        });
        return v;
    }
}
