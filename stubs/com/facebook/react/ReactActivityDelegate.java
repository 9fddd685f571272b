// React Native stand-in.
package com.facebook.react;

import android.app.Activity;

public class ReactActivityDelegate {
  private final Activity activity;

  /**
   * mainComponentName is ignored here; React Native renders that component.
   */
  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
  }

  protected void onResume() {
    ReactNativeHost host = ((ReactApplication) activity.getApplication()).getReactNativeHost();
    host.getReactInstanceManager().getReactApplicationContext().onHostResume(activity);
  }
}
