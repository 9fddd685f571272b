// React Native stand-in.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate delegate;

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // React Native also starts the app here; this stub does not.
    delegate = createReactActivityDelegate();
  }

  @Override
  protected void onResume() {
    super.onResume();
    delegate.onResume();
  }
}
