/*
 * React Native module that lets JavaScript repoint the dev bundle server and reload. reloadFromUrl
 * stores the host under debug_http_host in default shared preferences, makes the DevSupportManager
 * reread its settings, pauses briefly, then posts a JS reload to the UI thread.
 */
package com.telmedor;

import android.preference.PreferenceManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.uimanager.IllegalViewOperationException;

public class RNDevSettingTools extends ReactContextBaseJavaModule {
  private static final String MODULE_NAME = "RNDevSettingTools";
  public RNDevSettingTools(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void reloadFromUrl(String pHost, Promise promise) {
    try {
      DevSupportManager dsm =
          MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getDevSupportManager();
      pHost = pHost + ":80";
      // commit() writes synchronously, so the host is stored before reloadSettings runs.
      PreferenceManager.getDefaultSharedPreferences(getCurrentActivity()).edit()
          .putString("debug_http_host", pHost).commit();
      dsm.reloadSettings();
      // short pause so the new host is picked up before reloading the bundle
      Thread.sleep(100L);
      getCurrentActivity().runOnUiThread(dsm::handleReloadJS);
      // Resolves once the reload is posted, without waiting for it to finish.
      promise.resolve("");
    } catch (IllegalViewOperationException e) {
      promise.reject(MODULE_NAME, e);
    } catch (InterruptedException e) {
      promise.reject(MODULE_NAME, e);
    }
  }
  @Override
  public String getName() {
    return MODULE_NAME;
  }
}
