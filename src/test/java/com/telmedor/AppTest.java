/*
 * Robolectric tests that launch MainActivity, fetch native modules by name from the running
 * MainApplication's host, and check what those modules resolve or start. Every Promise resolution
 * goes into resolved in call order, and any rejection throws an AssertionError, so a reject fails
 * the test unless the test expects that error. walleChannel builds a small APK-like file whose
 * signing block holds a JSON channel, then points the app at that file.
 */
package com.telmedor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.facebook.react.bridge.Promise;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Values passed to resolve, in call order, with walleChannel's callback results added too; each
   * test compares the whole list, so an extra resolution fails it.
   */
  final List<Object> resolved = new ArrayList<>();
  final Promise promise = new Promise() {
    public void resolve(Object value) { resolved.add(value); }
    // Turning a rejection into an AssertionError fails the test, and it also lets assertThrows
    // check for an expected reject.
    public void reject(String code, Throwable e) { throw new AssertionError(e); }
  };

  /**
   * setup() runs create, start and resume, and resuming makes the activity current in the React
   * context.
   */
  ActivityController<?> launch(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  <T> T module(String name) {
    // Unchecked cast to whatever type the caller assigns; a name that no package registered gives
    // null.
    return (T) MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getNativeModule(name);
  }

  String pref(String key) {
    return PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance()).getString(key, null);
  }

  @Test
  public void launchShowsSplashRegistersModulesAndStoresUri() {
    launch(new Intent(Intent.ACTION_VIEW, Uri.parse("telmedor://1")));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The VIEW intent's URI is expected under the pushData preference.
    assertEquals("telmedor://1", pref("pushData"));
    for (String name : new String[] {"RNTools", "RNDevSettingTools", "SplashScreen"}) {
      assertNotNull(module(name));
    }
  }

  @Test
  public void newIntentStoresPayloadReadOnceByGetPushInfo() {
    launch(new Intent()).newIntent(new Intent().putExtra("JMessageExtra", "new"));
    launch(new Intent());
    RNTools tools = module("RNTools");
    tools.getPushInfo(promise);
    tools.getPushInfo(promise);
    // The first read returns the stored extra and the second returns null, so reading must clear
    // the payload.
    assertEquals(Arrays.asList("new", null), resolved);
  }

  @Test
  public void reloadFromUrlSwitchesDevServerHost() throws Exception {
    launch(new Intent());
    // reloadFromUrl runs off the main thread, as a bridge call would; handleReloadJS throws unless
    // it is on the main looper, so the module must post the reload, and idle() then runs it.
    Thread bridge = new Thread(() -> ((RNDevSettingTools) module("RNDevSettingTools")).reloadFromUrl("localhost", promise));
    bridge.start();
    bridge.join();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(""), resolved);
    // A bare host is expected to be saved with port 80 appended, so localhost becomes
    // localhost:80.
    assertEquals("localhost:80", pref("debug_http_host"));
    assertTrue(ShadowLog.getLogsForTag("ReactNative").get(0).msg.contains("localhost:80"));
  }

  @Test
  public void configGettersResolve() {
    RNTools tools = module("RNTools");
    tools.getAliOnePassSecret(promise);
    tools.getWechatAppId(promise);
    tools.getBaseUrl(promise);
    tools.getJpushAppKey(promise);
    assertEquals(List.of("YOUR_ALI_ONE_PASS_SECRET", "YOUR_WECHAT_APP_ID", "http://localhost:8080/", "YOUR_JPUSH_APP_KEY"), resolved);
  }

  @Test
  public void installApkAndNotificationSettingsStartActivities() throws Exception {
    MainApplication app = MainApplication.getInstance();
    RNTools tools = module("RNTools");
    File apk = new File(app.getFilesDir(), "a.apk");
    apk.createNewFile();
    // A path with an x appended names no file; the assertNull below requires that this call starts
    // nothing.
    tools.installApk(apk + "x");
    tools.installApk(apk.getPath());
    Intent intent = shadowOf(app).getNextStartedActivity();
    // A content URI from the com.telmedor.provider authority is expected, not a file URI.
    assertEquals("content://com.telmedor.provider/files/a.apk", intent.getDataString());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    assertNull(shadowOf(app).getNextStartedActivity());
    tools.openNotificationSetting(promise);
    intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
    assertEquals("com.telmedor", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    assertEquals(app.getApplicationInfo().uid, intent.getIntExtra("app_uid", -1));
    assertEquals(1, resolved.size());
    // From here on, starting an activity with no match throws, and the module must report that as
    // a reject.
    shadowOf(app).checkActivities(true);
    assertThrows(AssertionError.class, () -> tools.openNotificationSetting(promise));
  }

  @Test
  public void walleChannelIsReadFromSigningBlock() throws Exception {
    walleChannel(0x71777777);
    walleChannel(0x7109871a);
    // Only the first ID is the one the reader searches for; with the second, the block is skipped
    // and the result is null.
    assertEquals(Arrays.asList("huawei", null), resolved);
  }

  void walleChannel(int id) throws Exception {
    byte[] value = "{\"channel\":\"huawei\"}".getBytes();
    // The JSON is 20 bytes, so size is 56 and the buffer 86 bytes: block length at 0, entry length
    // 24 at 8, ID at 16, JSON from 20 to 40, length 56 again at 40, the 16-byte magic at 48, and a
    // 22-byte end record at 64.
    int size = 36 + value.length;
    ByteBuffer apk = ByteBuffer.allocate(size + 30).order(ByteOrder.LITTLE_ENDIAN);
    apk.putLong(size).putLong(4 + value.length).putInt(id).put(value).putLong(size).put("APK Sig Block 42".getBytes());
    File file = File.createTempFile("app", ".apk");
    // The end record's signature goes at size + 8, and 16 bytes into that record goes the central
    // directory offset size + 8, which the reader takes from 6 bytes before the end of the file.
    Files.write(file.toPath(), apk.putInt(size + 8, 0x06054b50).putInt(size + 24, size + 8).array());
    // Points the reader at the temp file through the app's sourceDir.
    MainApplication.getInstance().getApplicationInfo().sourceDir = file.getPath();
    ((RNTools) module("RNTools")).getWalleChannel(args -> resolved.add(args[0]));
  }
}
