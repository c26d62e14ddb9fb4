// Stand-in for the alternative ad network's ApInterstitial: no ad network here, so a load fails
// before ApSdk.init and otherwise hands over a blank ad at once.
package com.ap;

import android.app.Activity;

public class ApInterstitial {
  private ApEventsListener listener;

  public ApInterstitial(Activity activity) {
  }

  public void setEventsListener(ApEventsListener listener) {
    this.listener = listener;
  }

  public void load() {
    if (ApSdk.initialised) {
      listener.onLoaded(new ApPreparedAd(listener));
    } else {
      listener.onFailed("ApSdk.init was not called");
    }
  }
}
