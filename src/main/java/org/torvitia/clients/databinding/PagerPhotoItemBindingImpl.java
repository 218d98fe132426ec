/*
 * Keeps the ImageView of a pager_photo_item in step with the URL held in
 * ImageViewModel.imageField. Three dirty bits drive it: 0x1 when the observed field changes, 0x2
 * when setImageViewModel replaces the model, and 0x4 when invalidateAll forces a full pass. Each
 * change leads to a rebind request. executeBindings then takes and clears the bits under the lock,
 * re-registers the observer on the current model's field in local slot 0, reads the string and
 * passes it to ImageLoader.bindImageUrl. Since all three bits lie inside the 0x7 mask, any one of
 * them makes the image rebind.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.torvitia.clients.LazyList.ImageLoader;

public class PagerPhotoItemBindingImpl extends PagerPhotoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the two views needed, the root and the ImageView, are found by binding tags
        // rather than by ids.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PagerPhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the FrameLayout root and slot 1 the ImageView, both found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PagerPhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: slot 0 watches imageViewModel.imageField.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both located views had tags set for mapBindings; the ImageView's tag is cleared here as
        // the root's was just above.
        this.imageIV.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and requests a rebind, so the first executeBindings registers on imageField
        // and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 or 0x2 bits, which changes nothing because
                // every pass under the 0x7 mask does the same work.
                mDirtyFlags = 0x4L;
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
        // Only variable id 2 (imageViewModel) is accepted.
        if (2 == variableId) {
            // The cast throws ClassCastException if id 2 comes with an object that is not an
            // ImageViewModel; null passes the cast.
            setImageViewModel((org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageViewModel(@Nullable org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel ImageViewModel) {
        this.mImageViewModel = ImageViewModel;
        synchronized(this) {
            // OR rather than assignment, so a pending 0x1 or 0x4 bit survives until the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 2, the same id setVariable accepts for this model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field slot 0 is the ObservableField registered in executeBindings, so the
                // cast matches that registration.
                return onChangeImageViewModelImageField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageViewModelImageField(android.databinding.ObservableField<java.lang.String> ImageViewModelImageField, int fieldId) {
        // fieldId 0 means the whole observable changed, as ObservableField.set reports; other ids
        // return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageViewModelImageFieldGet = null;
        android.databinding.ObservableField<java.lang.String> imageViewModelImageField = null;
        org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel imageViewModel = mImageViewModel;

        // Example: after setImageViewModel on an idle binding, dirtyFlags is 0x2, and 0x2 & 0x7 is
        // nonzero, so the field is read again. With no bit set, the pass does nothing.
        if ((dirtyFlags & 0x7L) != 0) {

                if (imageViewModel != null) {
                    // read imageViewModel.imageField
                    imageViewModelImageField = imageViewModel.getImageField();
                }
                // Runs even when the model or its field is null, so the observer on a previous
                // model's field is dropped. When a field exists, its changes then reach
                // onFieldChange as slot 0.
                updateRegistration(0, imageViewModelImageField);


                // With no model or no field, the URL stays null.
                if (imageViewModelImageField != null) {
                    // read imageViewModel.imageField.get()
                    imageViewModelImageFieldGet = imageViewModelImageField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model and a null field value both reach the loader as a null URL;
            // ImageLoader.bindImageUrl decides what the view shows then.
            ImageLoader.bindImageUrl(this.imageIV, imageViewModelImageFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageViewModel.imageField
        flag 1 (0x2L): imageViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
