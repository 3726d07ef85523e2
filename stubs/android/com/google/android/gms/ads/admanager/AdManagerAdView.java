// Stand-in for Google Mobile Ads' AdManagerAdView (com.google.android.gms:play-services-ads), an ad service
// that can't be had here: loadAd shows a plain grey placeholder of the first requested size and reports it
// loaded; a load fails only after a test's own call to failLoadsWith.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
  private static LoadAdError loadError;

  private String adUnitId;
  private AdSize[] adSizes = {AdSize.SMART_BANNER};
  private AdListener adListener;

  public AdManagerAdView(Context context) {
    super(context);
  }

  /** Tests only: every later load fails with this error (null: loads succeed again). */
  public static void failLoadsWith(LoadAdError error) {
    loadError = error;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSizes(AdSize... adSizes) {
    this.adSizes = adSizes;
  }

  public AdSize[] getAdSizes() {
    return adSizes;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    final LoadAdError error = loadError;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (error != null) {
        if (adListener != null) adListener.onAdFailedToLoad(error);
        return;
      }
      removeAllViews();
      float density = getResources().getDisplayMetrics().density;
      AdSize size = adSizes[0];
      int width = size.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (size.getWidth() * density);
      int height = (int) ((size.getHeight() < 0 ? 50 : size.getHeight()) * density);
      View placeholder = new View(getContext());
      placeholder.setBackgroundColor(Color.LTGRAY);
      addView(placeholder, new FrameLayout.LayoutParams(width, height));
      Log.i("AdManagerAdView", "placeholder ad " + size + " for " + adUnitId);
      if (adListener != null) adListener.onAdLoaded();
    });
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
    removeAllViews();
  }
}
