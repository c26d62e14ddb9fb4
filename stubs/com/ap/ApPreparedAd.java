// Stand-in for the alternative ad network's ApPreparedAd: a blank ad that opens and closes at once.
package com.ap;

public class ApPreparedAd {
  private final ApEventsListener listener;

  ApPreparedAd(ApEventsListener listener) {
    this.listener = listener;
  }

  public void show() {
    listener.onOpened();
    listener.onClosed();
  }
}
