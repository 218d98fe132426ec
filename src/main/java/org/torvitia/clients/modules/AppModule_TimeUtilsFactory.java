/*
 * Hands TimeUtils to the dependency graph. get() delegates to proxyTimeUtils, which calls the
 * module's timeUtils() on each call and throws rather than return null; create() only wraps the
 * constructor.
 */
package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.torvitia.clients.utils.TimeUtils;

public final class AppModule_TimeUtilsFactory implements Factory<TimeUtils> {
  private final AppModule module;

  public AppModule_TimeUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeUtils get() {
    return proxyTimeUtils(module);
  }

  public static AppModule_TimeUtilsFactory create(AppModule module) {
    return new AppModule_TimeUtilsFactory(module);
  }

  public static TimeUtils proxyTimeUtils(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.timeUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
