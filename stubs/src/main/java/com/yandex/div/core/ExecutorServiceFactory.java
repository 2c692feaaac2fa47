// Stand-in for a layout-engine module: provides a plain value.
package com.yandex.div.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

public final class ExecutorServiceFactory {
  private static final ExecutorService POOL = Executors.newCachedThreadPool();

  public static Provider<ExecutorService> a(DivDependencies d) {
    return () -> b(d);
  }

  public static ExecutorService b(DivDependencies d) {
    return POOL;
  }
}
