// Stand-in for the alternative ad network's SDK: no ad network here, the ads are not rebuilt.
package com.ap;

import android.content.Context;

public class ApSdk {
  static boolean initialised;

  public static void init(Context context, String appKey, String appId) {
    initialised = true;
  }
}
