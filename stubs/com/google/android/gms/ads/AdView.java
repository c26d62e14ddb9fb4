// Stand-in for the AdMob ad library's banner AdView: no ad network here, so a request loads a
// blank ad at once, shown as a plain grey box, and the view keeps the request that it loaded last.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  private AdRequest request;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
    this.request = request;
    setBackgroundColor(Color.LTGRAY);
  }

  public AdRequest getRequest() {
    return request;
  }
}
