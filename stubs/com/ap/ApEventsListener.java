// Stand-in for the alternative ad network's ApEventsListener: the ads are not rebuilt.
package com.ap;

public interface ApEventsListener {
  void onLoaded(ApPreparedAd ad);

  void onFailed(String message);

  void onOpened();

  void onLeaveApplication();

  void onClicked();

  void onClosed();
}
