// Stand-in for the ad-consent library's ConsentStatus: the ad services are not rebuilt.
package com.google.ads.consent;

public enum ConsentStatus {
  UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
