// Stand-in for the OneSignal push service. There is no push server here: init() keeps the
// settings of its builder, logs them and reaches no network.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
  static Builder settings;

  public enum OSInFocusDisplayOption {
    Notification
  }

  public static Builder startInit(Context context) {
    return new Builder();
  }

  public static final class Builder {
    OSInFocusDisplayOption displayOption;
    boolean unsubscribeWhenNotificationsAreDisabled;

    public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
      this.displayOption = displayOption;
      return this;
    }

    public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
      this.unsubscribeWhenNotificationsAreDisabled = unsubscribe;
      return this;
    }

    public void init() {
      settings = this;
      Log.i("OneSignal", "started: " + displayOption + " in focus, unsubscribe when notifications are disabled: "
          + unsubscribeWhenNotificationsAreDisabled + "; no push server");
    }
  }
}
