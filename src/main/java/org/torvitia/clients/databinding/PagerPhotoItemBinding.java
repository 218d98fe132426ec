/*
 * Declares the binding for a pager_photo_item page: one ImageView field plus an ImageViewModel
 * variable that PagerPhotoItemBindingImpl reads on each rebind. Callers create the binding through
 * the inflate overloads, which call DataBindingUtil.inflate with R.layout.pager_photo_item, or
 * through bind on an already inflated view. They then hand in a model with setImageViewModel.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package org.torvitia.clients.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.torvitia.clients.R;
import org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel;

/**
 * Binding for R.layout.pager_photo_item. It exposes the ImageView and holds the ImageViewModel
 * variable whose imageField is loaded into it.
 */
public abstract class PagerPhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIV;

  @Bindable
  protected ImageViewModel mImageViewModel;

  protected PagerPhotoItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIV = imageIV;
  }

  /**
   * Abstract so the concrete binding can mark its dirty bit and request a rebind along with
   * storing the model. null is accepted, and the rebind then passes a null URL to the image
   * loader.
   */
  public abstract void setImageViewModel(@Nullable ImageViewModel imageViewModel);

  /**
   * Returns the model last set, or null before any call; reading it does not trigger binding.
   */
  @Nullable
  public ImageViewModel getImageViewModel() {
    return mImageViewModel;
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The explicit <ViewDataBinding> type argument makes inflate return the base binding type,
    // which is then cast to this class.
    return (PagerPhotoItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.pager_photo_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return (PagerPhotoItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.pager_photo_item, null, false, bindingComponent);
  }

  public static PagerPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PagerPhotoItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated pager_photo_item; the layout id selects the binding
    // class.
    return (PagerPhotoItemBinding)bind(bindingComponent, view, R.layout.pager_photo_item);
  }
}
