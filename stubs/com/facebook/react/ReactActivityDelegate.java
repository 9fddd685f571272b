// Stand-in: React Native can't run on the JVM.
package com.facebook.react;

import android.app.Activity;

public class ReactActivityDelegate {
  private final Activity activity;
  private ReactInstanceManager manager;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
  }

  protected void onCreate() {
    manager = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  protected void onResume() {
    manager.getReactApplicationContext().onHostResume(activity);
  }
}
