package com.telmedor;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  final List<Object> resolved = new ArrayList<>();
  final Promise promise = new Promise() {
    public void resolve(Object value) { resolved.add(value); }
    public void reject(String code, Throwable e) { throw new AssertionError(e); }
  };

  ActivityController<MainActivity> launch(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  <T> T module(String name) {
    ReactInstanceManager manager = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager();
    return (T) manager.getNativeModule(name);
  }

  String pushData() {
    return PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance()).getString("pushData", null);
  }

  @Test
  public void launchShowsSplashRegistersModulesAndStoresUri() {
    launch(new Intent(Intent.ACTION_VIEW, Uri.parse("telmedor://push/1")));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("telmedor://push/1", pushData());
    for (String name : new String[] {"RNTools", "RNDevSettingTools", "SplashScreen"}) {
      assertNotNull(name, module(name));
    }
  }

  @Test
  public void extraIsStoredAndPlainLaunchKeepsIt() {
    launch(new Intent().putExtra("JMessageExtra", "{\"id\":2}"));
    assertEquals("{\"id\":2}", pushData());
    launch(new Intent());
    assertEquals("{\"id\":2}", pushData());
  }

  @Test
  public void newIntentStoresNewPayloadReadOnceByGetPushInfo() {
    launch(new Intent()).newIntent(new Intent().putExtra("JMessageExtra", "second"));
    RNTools tools = module("RNTools");
    tools.getPushInfo(promise);
    tools.getPushInfo(promise);
    assertEquals(List.of("second"), resolved);
  }
}
