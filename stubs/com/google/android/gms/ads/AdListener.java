// Stand-in for the AdMob ad library's AdListener: no ad network here, the ads are not rebuilt.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the AdMob AdListener also has load, failure, open and click
 * callbacks.
 */
public abstract class AdListener {
  public void onAdClosed() {
  }
}
