// React Native stand-in.
package com.facebook.react;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import java.util.HashMap;
import java.util.List;

public class ReactInstanceManager {
  private final ReactApplicationContext context;
  private final HashMap<String, NativeModule> modules = new HashMap<>();
  private String host;

  public ReactInstanceManager(Context application, List<ReactPackage> packages) {
    context = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        modules.put(module.getName(), module);
      }
    }
  }

  public ReactApplicationContext getReactApplicationContext() {
    return context;
  }

  public NativeModule getNativeModule(String name) {
    return modules.get(name);
  }

  public DevSupportManager getDevSupportManager() {
    return new DevSupportManager() {
      public void reloadSettings() {
        host = PreferenceManager.getDefaultSharedPreferences(context).getString("debug_http_host", null);
      }

      // Unlike React Native, which reloads the JavaScript bundle, this stub only checks for the UI
      // thread and logs the bundle URL.
      public void handleReloadJS() {
        if (!Looper.getMainLooper().isCurrentThread()) {
          throw new IllegalStateException("Not on the UI thread");
        }
        Log.i("ReactNative", "Reload http://" + host + "/index.bundle");
      }
    };
  }
}
