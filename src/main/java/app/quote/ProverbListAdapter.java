/*
 * Shows letters in a RecyclerView and opens MainActivity for the tapped one. Each cell's label is
 * the string resource whose name is the Aksharam's letter, drawn in yellow on a random background
 * colour. A tap passes the letter as the "aksharam" extra. If an interstitial is held in adHelper,
 * the ad is shown first and MainActivity opens from its callback. Showing an ad clears adHelper,
 * so later taps open MainActivity directly.
 */
package app.quote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.riantz.pazhamchollukal.MainActivity;
import com.riantz.pazhamchollukal.R;

import java.util.List;
import java.util.Random;

public class ProverbListAdapter extends RecyclerView.Adapter<ProverbListAdapter.ProverbViewHolder> {

    public InterstitialAd adHelper;
    public List<Aksharam> items;
    public Context context;
    public Activity activity;

    public ProverbListAdapter(Context context, List<Aksharam> items, InterstitialAd adHelper, Activity activity) {
        this.context = context;
        this.items = items;
        this.adHelper = adHelper;
        this.activity = activity;
    }

    public static Activity getActivity(ProverbListAdapter adapter) {
        return adapter.activity;
    }

    public static Context getContext(ProverbListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public ProverbViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply and
        // RecyclerView attaches it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photogallery_image_layout, viewGroup, false);
        return new ProverbViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ProverbViewHolder holder, int position) {

        final Aksharam aksharam = items.get(position);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Chilanka-Regular.ttf");
        holder.textView.setTypeface(typeface);
        // The letter is used as the name of a string resource in this package. A letter with no
        // such resource gives id 0, which setText cannot resolve to text.
        holder.textView.setText(context.getResources().getIdentifier(aksharam.getLetter(), "string", context.getPackageName()));
        Random rnd = new Random();
        // Each channel is drawn from 0 to 254 with full alpha. A new colour is picked on every
        // bind, so a cell's colour changes when it is rebound while scrolling.
        int color = Color.argb(255, rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(255));
        holder.textView.setBackgroundColor(color);
        holder.textView.setTextColor(context.getResources().getColor(R.color.colorYellow));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every path ends by opening MainActivity: after the dismissed or failed callback, or at
                // once when adHelper is null.
                if(adHelper != null) {
                    adHelper.show(getActivity(ProverbListAdapter.this));
                    adHelper.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Cleared once the ad is on screen, so later taps skip the ad branch.
                            adHelper = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Any exception from building or starting the intent is printed and
                            // swallowed, which leaves the user on this screen.
                            try {
                                Intent intent = new Intent(getContext(ProverbListAdapter.this), MainActivity.class);
                                intent.putExtra("aksharam", aksharam.getLetter());
                                getContext(ProverbListAdapter.this).startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            try {
                                Intent intent = new Intent(getContext(ProverbListAdapter.this), MainActivity.class);
                                intent.putExtra("aksharam", aksharam.getLetter());
                                getContext(ProverbListAdapter.this).startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    try {
                        Intent intent = new Intent(getContext(ProverbListAdapter.this), MainActivity.class);
                        intent.putExtra("aksharam", aksharam.getLetter());
                        getContext(ProverbListAdapter.this).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Holds the TextView with id tv from the cell layout, the only view onBindViewHolder touches.
     */
    public class ProverbViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ProverbViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);
        }
    }
}
