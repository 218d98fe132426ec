/*
 * Abstract binding for the activity_photos_pager layout. It exposes the layout's ViewPager as
 * photoPager and holds the PhotoPagerViewModel variable, leaving the setter to the concrete
 * subclass, which marks the binding dirty and schedules a rebind. The static inflate and bind
 * overloads all go through DataBindingUtil with R.layout.activity_photos_pager and cast the result
 * to this type. Any overload without a component argument uses the default DataBindingComponent.
 */
package org.torvitia.clients.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.torvitia.clients.R;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel;

public abstract class ActivityPhotosPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager photoPager;

  /**
   * The subclass setter assigns this field and also sets its dirty bit. Assigning the field
   * directly would skip that bit, so the pager would not be rebound.
   */
  @Bindable
  protected PhotoPagerViewModel mPhotosViewModel;

  protected ActivityPhotosPagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ViewPager photoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoPager = photoPager;
  }

  public abstract void setPhotosViewModel(@Nullable PhotoPagerViewModel photosViewModel);

  @Nullable
  public PhotoPagerViewModel getPhotosViewModel() {
    return mPhotosViewModel;
  }

  @NonNull
  public static ActivityPhotosPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotosPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; root also
    // supplies the layout params.
    return (ActivityPhotosPagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_photos_pager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPhotosPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotosPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null root and false flag leave the view detached, without layout params from a parent,
    // until the caller adds it.
    return (ActivityPhotosPagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_photos_pager, null, false, bindingComponent);
  }

  public static ActivityPhotosPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPhotosPagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must already come from the activity_photos_pager layout, because the binding is
    // looked up for that layout id.
    return (ActivityPhotosPagerBinding)bind(bindingComponent, view, R.layout.activity_photos_pager);
  }
}
