// React Native stand-in.
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {}
