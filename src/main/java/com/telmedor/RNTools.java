/*
 * React Native bridge module that gives JavaScript access to build-time resource strings, the APK
 * installer, pending notification data, the Walle channel and the app's notification settings
 * screen. Most methods answer through a Promise, but installApk returns nothing and
 * getWalleChannel uses a Callback. The only state it shares with other code is the "pushData"
 * entry in the default SharedPreferences, which MainActivity's parseIntent writes when a
 * notification intent arrives and which getPushInfo reads and then removes.
 */
package com.telmedor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;

public class RNTools extends ReactContextBaseJavaModule {

  private static final String MODULE_NAME = "RNTools";

  public RNTools(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return MODULE_NAME;
  }

  @ReactMethod
  public void getAliOnePassSecret(Promise promise) {
    try {
      promise.resolve(getReactApplicationContext().getString(R.string.AliOnePassSecret));
    } catch (IllegalViewOperationException e) {
      promise.reject(MODULE_NAME, e);
    }
  }

  @ReactMethod
  public void getWechatAppId(Promise promise) {
    try {
      promise.resolve(getReactApplicationContext().getString(R.string.WechatAppId));
    } catch (IllegalViewOperationException e) {
      promise.reject(MODULE_NAME, e);
    }
  }

  /**
   * If no file exists at filePath the method silently does nothing, and because there is no
   * promise, JavaScript gets no signal of success or failure.
   */
  @ReactMethod
  public void installApk(String filePath) {
    File apkFile = new File(filePath);
    if (apkFile.exists()) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      Uri fileUri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        fileUri =
            FileProvider.getUriForFile(
                getReactApplicationContext(),
                getReactApplicationContext().getPackageName() + ".provider",
                apkFile);
        // 授予临时权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
        fileUri = Uri.fromFile(apkFile);
      }
      intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
      // 不在 Activity 中需要加这个标识
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getReactApplicationContext().startActivity(intent);
    }
  }

  @ReactMethod
  public void getBaseUrl(Promise promise) {
    try {
      promise.resolve(getReactApplicationContext().getString(R.string.BaseUrl));
    } catch (IllegalViewOperationException e) {
      promise.reject(MODULE_NAME, e);
    }
  }

  @ReactMethod
  public void getJpushAppKey(Promise promise) {
    try {
      promise.resolve("YOUR_JPUSH_APP_KEY");
    } catch (IllegalViewOperationException e) {
      promise.reject(MODULE_NAME, e);
    }
  }

  @ReactMethod
  public void getPushInfo(Promise promise) {
    SharedPreferences sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext());
    // Read-once semantics: a non-empty value is resolved and then removed with apply(), so a
    // second call resolves null until a new notification stores data again; an empty string also
    // resolves null.
    String pushData = sharedPreferences.getString("pushData", null);
    if (!TextUtils.isEmpty(pushData)) {
      promise.resolve(pushData);
      sharedPreferences.edit().remove("pushData").apply();
    } else {
      promise.resolve(null);
    }
  }

  @ReactMethod
  public void getWalleChannel(Callback callback) {
    callback.invoke(WalleChannelReader.getChannel(getReactApplicationContext()));
  }
  @ReactMethod
  public void openNotificationSetting(Promise promise) {
    try{
      // Both the standard Settings extras and the "app_package"/"app_uid" extras are set on the
      // same intent; the promise resolves null once startActivity returns, and any exception
      // rejects it.
      String packageName = getReactApplicationContext().getPackageName();
      int uid = getReactApplicationContext().getApplicationInfo().uid;
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
      intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

      intent.putExtra("app_package", packageName);
      intent.putExtra("app_uid", uid);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getReactApplicationContext().startActivity(intent);
      promise.resolve(null);
    } catch (IllegalViewOperationException e) {
      promise.reject(MODULE_NAME, e);
    } catch (Exception e) {
      promise.reject(MODULE_NAME, e);
    }
  }
}
