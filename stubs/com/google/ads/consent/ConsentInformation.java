// Stand-in for the ad-consent library's ConsentInformation: there is no consent server here. The
// status is UNKNOWN until the form records a choice, kept in the app's preferences, and the
// location can't be known, so it counts as in the EEA or unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
  private final SharedPreferences prefs;

  private ConsentInformation(Context context) {
    prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
  }

  public static ConsentInformation getInstance(Context context) {
    // Makes a new instance per call, unlike the Consent SDK, which hands back one shared instance.
    return new ConsentInformation(context);
  }

  /**
   * The flag is ignored here, while the Consent SDK records it.
   */
  public void setTagForUnderAgeOfConsent(boolean underAge) {
  }

  public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
    final ConsentStatus status = ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    // Answers later on the main thread, as an answer from the network would.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        listener.onConsentInfoUpdated(status);
      }
    });
  }

  public boolean isRequestLocationInEeaOrUnknown() {
    return true;
  }

  void setConsentStatus(ConsentStatus status) {
    prefs.edit().putString("status", status.name()).apply();
  }
}
