// React Native stand-in.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  /**
   * React Native declares more reject overloads.
   */
  void reject(String code, Throwable throwable);
}
