// Stand-in for the Mobile Ads SDK's ad screen: shows the interstitial being shown as a plain
// placeholder; a tap on it is a click, CLOSE (or back) dismisses it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdActivity extends Activity {
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.showing;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setText("Ad " + (ad == null ? "" : ad.getAdUnitId()));
        text.setOnClickListener(v -> {
            if (callback() != null) callback().onAdClicked();
        });
        Button close = new Button(this);
        close.setText("CLOSE");
        close.setOnClickListener(v -> finish());
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
        if (callback() != null) {
            callback().onAdShowedFullScreenContent();
            callback().onAdImpression();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback() != null) callback().onAdDismissedFullScreenContent();
        if (InterstitialAd.showing == ad) InterstitialAd.showing = null;
    }

    private FullScreenContentCallback callback() {
        return ad == null ? null : ad.getFullScreenContentCallback();
    }
}
