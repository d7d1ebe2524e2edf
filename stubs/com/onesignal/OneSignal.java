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
    boolean flag;

    public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
      this.displayOption = displayOption;
      return this;
    }

    public Builder a(boolean flag) {
      this.flag = flag;
      return this;
    }

    public void init() {
      settings = this;
      Log.i("OneSignal", "started: " + displayOption + " in focus, " + flag + "; no push server");
    }
  }
}
