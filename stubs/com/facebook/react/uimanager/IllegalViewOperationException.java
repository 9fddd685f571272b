// Stand-in: React Native can't run on the JVM.
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {}
