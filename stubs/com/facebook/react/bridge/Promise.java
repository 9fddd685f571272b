// Stand-in: React Native can't run on the JVM.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, Throwable throwable);
}
