// Stand-in for the AdMob ad library's InterstitialAd: no ad network here, so a request loads a
// blank ad at once, and a loaded ad that is shown closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  /**
   * The id is ignored here; AdMob throws if loadAd runs before an ad unit id is set.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest request) {
    loaded = true;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (listener != null) {
      listener.onAdClosed();
    }
  }
}
