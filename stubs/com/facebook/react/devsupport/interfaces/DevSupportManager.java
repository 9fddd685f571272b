// Stand-in: React Native can't run on the JVM.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
  void reloadSettings();

  void handleReloadJS();
}
