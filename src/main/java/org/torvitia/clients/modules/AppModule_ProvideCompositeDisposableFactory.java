/*
 * Dagger factory that asks the stored AppModule for a CompositeDisposable each time get is called.
 * Because the module method is unscoped and this class keeps no instance, each call yields a new
 * container, checked for null by the static proxy.
 */
package org.torvitia.clients.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class AppModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final AppModule module;

  public AppModule_ProvideCompositeDisposableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return proxyProvideCompositeDisposable(module);
  }

  public static AppModule_ProvideCompositeDisposableFactory create(AppModule module) {
    return new AppModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvideCompositeDisposable(AppModule instance) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
