/*
 * Concrete binding that keeps the photo pager in step with a PhotoPagerViewModel through a bit set
 * of dirty flags. Setting the view model, or a change to its selectedPhotoIndex live data or its
 * photos observable field, sets a bit and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and rereads only the values those bits touch. It also re-registers
 * listeners on the current observables and pushes the photo list and the selected index to the
 * ViewPager through ViewModelAdapters.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.torvitia.clients.ui.base.viewmodel.ViewModelAdapters;

public class ActivityPhotosPagerBindingImpl extends ActivityPhotosPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhotosPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for 2 views. sViewsWithIds is null, so both are found by their binding
        // tags: slot 0 is the root LinearLayout and slot 1 is the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPhotosPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.support.v4.view.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoPager.setTag(null);
        // The views' tags were needed only so mapBindings could find them, so they are cleared.
        // The root then receives the tag that links it to this binding.
        setRootTag(root);
        // Marks everything dirty, so the first pass applies the initial state even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 on its own is enough, because each mask tested in executeBindings (0xf,
                // 0xd, 0xe) contains it. As a result both values are reread and both adapters run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted. Any other id leaves the binding untouched and returns false, so
        // the caller knows the variable was not taken here.
        if (5 == variableId) {
            setPhotosViewModel((org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhotosViewModel(@Nullable org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel PhotosViewModel) {
        this.mPhotosViewModel = PhotosViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new or cleared view model refreshes both
            // the index and the photo list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids match the registration slots in executeBindings: 0 is the live
                // data registered by updateLiveDataRegistration(0, …) and 1 is the observable
                // field registered by updateRegistration(1, …).
                return onChangePhotosViewModelSelectedPhotoIndex((org.torvitia.clients.utils.SingleLiveEvent<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePhotosViewModelPhotos((android.databinding.ObservableField<java.util.List<org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotosViewModelSelectedPhotoIndex(org.torvitia.clients.utils.SingleLiveEvent<java.lang.Integer> PhotosViewModelSelectedPhotoIndex, int fieldId) {
        // fieldId 0 means the whole value changed. Any other id returns false and sets no bit, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotosViewModelPhotos(android.databinding.ObservableField<java.util.List<org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel>> PhotosViewModelPhotos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the same lock the setters use. A change that
            // arrives while binding is running sets a fresh bit and triggers another pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        int photosViewModelSelectedPhotoIndexGetValue = 0;
        java.util.List<org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel> photosViewModelPhotosGet = null;
        android.databinding.ObservableField<java.util.List<org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel>> photosViewModelPhotos = null;
        org.torvitia.clients.utils.SingleLiveEvent<java.lang.Integer> photosViewModelSelectedPhotoIndex = null;
        org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel photosViewModel = mPhotosViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: when only the photos field changes, dirtyFlags is 0x2. Then 0x2 & 0xd is 0
            // and 0x2 & 0xe is 2, so only the list is reread and bound, and bindViewPager is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (photosViewModel != null) {
                    // read PhotosViewModel.selectedPhotoIndex
                    photosViewModelSelectedPhotoIndex = photosViewModel.getSelectedPhotoIndex();
                }
                // This runs even when the value is null, so the listener on a replaced or cleared
                // view model's live data is removed.
                updateLiveDataRegistration(0, photosViewModelSelectedPhotoIndex);


                if (photosViewModelSelectedPhotoIndex != null) {
                    // read PhotosViewModel.selectedPhotoIndex.getValue()
                    photosViewModelSelectedPhotoIndexGetValue = ViewDataBinding.safeUnbox(photosViewModelSelectedPhotoIndex.getValue());
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (photosViewModel != null) {
                    // read PhotosViewModel.photos
                    photosViewModelPhotos = photosViewModel.getPhotos();
                }
                // Re-registering slot 1 moves the listener to the current photos field, or drops
                // it when there is none.
                updateRegistration(1, photosViewModelPhotos);


                if (photosViewModelPhotos != null) {
                    // read PhotosViewModel.photos.get()
                    photosViewModelPhotosGet = photosViewModelPhotos.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // When there is no view model or no field, null is passed as the photo list.
            ViewModelAdapters.bind(this.photoPager, photosViewModelPhotosGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // In a pass where both bits are set, this runs after the photo list has been bound.
            org.torvitia.clients.ui.base.viewmodel.ViewModelAdapters.bindViewPager(this.photoPager, photosViewModelSelectedPhotoIndexGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PhotosViewModel.selectedPhotoIndex
        flag 1 (0x2L): PhotosViewModel.photos
        flag 2 (0x4L): PhotosViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
