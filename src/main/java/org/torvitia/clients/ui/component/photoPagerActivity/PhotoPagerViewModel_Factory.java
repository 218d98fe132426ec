/*
 * Supplies new PhotoPagerViewModel objects that take no dependencies. One shared factory instance
 * serves every create() call, while get() builds a fresh view model each time.
 */
package org.torvitia.clients.ui.component.photoPagerActivity;

import dagger.internal.Factory;

public final class PhotoPagerViewModel_Factory implements Factory<PhotoPagerViewModel> {
  private static final PhotoPagerViewModel_Factory INSTANCE = new PhotoPagerViewModel_Factory();

  @Override
  public PhotoPagerViewModel get() {
    return new PhotoPagerViewModel();
  }

  public static PhotoPagerViewModel_Factory create() {
    return INSTANCE;
  }
}
