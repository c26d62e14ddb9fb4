// Stand-in for the ad-consent library's ConsentFormListener: the ad services are not rebuilt.
package com.google.ads.consent;

public interface ConsentFormListener {
  void onConsentFormLoaded();

  void onConsentFormError(String errorDescription);

  void onConsentFormOpened();

  void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
