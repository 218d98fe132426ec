package org.torvitia.clients.data.utils;

import dagger.internal.Factory;

public final class FCMDeviceIdGetter_Factory implements Factory<FCMDeviceIdGetter> {
  /**
   * FCMDeviceIdGetter has no dependencies, so one factory instance serves every caller of create,
   * while each get still builds a fresh getter.
   */
  private static final FCMDeviceIdGetter_Factory INSTANCE = new FCMDeviceIdGetter_Factory();

  @Override
  public FCMDeviceIdGetter get() {
    return new FCMDeviceIdGetter();
  }

  public static FCMDeviceIdGetter_Factory create() {
    return INSTANCE;
  }
}
