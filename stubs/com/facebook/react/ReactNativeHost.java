// React Native stand-in.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
  private final Application application;
  private ReactInstanceManager manager;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  protected abstract List<ReactPackage> getPackages();

  public ReactInstanceManager getReactInstanceManager() {
    if (manager == null) {
      // Built directly from the packages, without React Native's builder settings.
      manager = new ReactInstanceManager(application, getPackages());
    }
    return manager;
  }
}
