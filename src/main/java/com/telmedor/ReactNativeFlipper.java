/*
 * Provides a no-op Flipper initialization hook; calling it has no effect.
 */
package com.telmedor;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
    public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    }
}
