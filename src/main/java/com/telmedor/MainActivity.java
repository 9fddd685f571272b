package com.telmedor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  private static final String TAG = "MainActivity";
  private static final String KEY_EXTRAS = "n_extras";

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "AccountTemplate";
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}. There the RootView is created and
   * you can specify the renderer you wish to use - the new renderer (Fabric) or the old renderer
   * (Paper).
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
        this,
        getMainComponentName(),
        // If you opted-in for the New Architecture, we enable the Fabric Renderer.
        DefaultNewArchitectureEntryPoint.getFabricEnabled());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash screen is shown before the React delegate is created, so it covers the window
    // while the JavaScript bundle loads.
    SplashScreen.show(this);
    // A null state is passed instead of savedInstanceState, so the activity never restores its
    // saved view state after being recreated.
    super.onCreate(null);
    parseIntent(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // This runs when the activity is already running and is opened again, so a second notification
    // tap still has its payload stored.
    parseIntent(intent);
  }

  // Stores the notification payload so the JS side can fetch it later.
  private void parseIntent(Intent intent) {
    Log.d(TAG, "用户点击打开了通知");
    String msgContent = null;
    // The intent's data URI is used first; the "JMessageExtra" extra is read only when there is no
    // URI or it is empty.
    if (intent.getData() != null) {
      msgContent = intent.getData().toString();
    }
    if (TextUtils.isEmpty(msgContent) && intent.getExtras() != null) {
      msgContent = intent.getExtras().getString("JMessageExtra");
    }
    Log.w(TAG, "msg content is " + msgContent);

    // Launches with neither a URI nor the extra, such as a normal start from the launcher, leave
    // any previously stored payload in place.
    if (TextUtils.isEmpty(msgContent)) {
      return;
    }

    try {
      // commit() writes synchronously, so the payload is on disk before the JavaScript side can
      // call getPushInfo.
      PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
          .putString("pushData", msgContent).commit();

      new Handler(Looper.getMainLooper()).postDelayed(
          new Runnable() {
            @Override
            public void run() {
            }
          },
          3000);
      Log.e(TAG, "发送成功： ");
    } catch (Exception e) {
      Log.e(TAG, "发送失败： ", e);
    }
  }
}
