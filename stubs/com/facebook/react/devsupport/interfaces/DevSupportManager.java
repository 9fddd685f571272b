// React Native stand-in.
package com.facebook.react.devsupport.interfaces;

/**
 * React Native's interface has many more methods.
 */
public interface DevSupportManager {
  void reloadSettings();

  void handleReloadJS();
}
