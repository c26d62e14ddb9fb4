// Stand-in for the AdMob ad library's banner AdView: no ad network here, so a request loads a
// blank ad at once, shown as a plain grey box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
    setBackgroundColor(Color.LTGRAY);
  }
}
