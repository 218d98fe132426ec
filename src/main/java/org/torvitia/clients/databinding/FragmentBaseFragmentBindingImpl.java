/*
 * Concrete binding that reflects a ProgressBarLayoutData onto the base fragment's views through a
 * bit set of dirty flags. Setting the data object, or a change in any of its four observable
 * fields, sets a bit and requests a rebind. executeBindings takes and clears the bits, rereads
 * only what those bits affect and re-registers listeners on the current fields. It then sets the
 * visibility of the retry block, the progress bar and the swipe container, and switches
 * swipe-refresh on or off through ViewModelAdapters. Each field's mask combines that field's own
 * bit with 0x10 (data object replaced) and 0x20 (full invalidation).
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.torvitia.clients.R;

public class FragmentBaseFragmentBindingImpl extends FragmentBaseFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are mapped to array slots 3 to 6 by id. Slots 0
        // to 2 (root, progress bar, swipe container) are found by binding tags, which gives the 7
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 3);
        sViewsWithIds.put(R.id.included_item_retry_dark, 4);
        sViewsWithIds.put(R.id.item_guideline_horizontal_main, 5);
        sViewsWithIds.put(R.id.item_guideline_vertical_main, 6);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentBaseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 local field slots, one for each watched observable. The toolbar and retry
        // views at slots 3 and 4 are passed as plain Views.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        // The tags were needed only for mapping, so they are cleared. The root is then tagged with
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask (0x3f, 0x31, 0x32, 0x34, 0x38), so after an invalidation
                // all four values are read and applied.
                mDirtyFlags = 0x20L;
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
        // Only id 3 is accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setScreenStateData((org.torvitia.clients.ui.base.baseFragment.ProgressBarLayoutData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScreenStateData(@Nullable org.torvitia.clients.ui.base.baseFragment.ProgressBarLayoutData ScreenStateData) {
        this.mScreenStateData = ScreenStateData;
        synchronized(this) {
            // 0x10 is in all four field masks, so replacing or clearing the data refreshes every
            // bound view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots in executeBindings: 0 viewsVisibility,
        // 1 errorBlockVisibility, 2 swipeRefreshEnabled, 3 loadingVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeScreenStateDataViewsVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeScreenStateDataErrorBlockVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeScreenStateDataSwipeRefreshEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeScreenStateDataLoadingVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScreenStateDataViewsVisibility(android.databinding.ObservableField<java.lang.Integer> ScreenStateDataViewsVisibility, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets the bit. Other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenStateDataErrorBlockVisibility(android.databinding.ObservableField<java.lang.Integer> ScreenStateDataErrorBlockVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenStateDataSwipeRefreshEnabled(android.databinding.ObservableField<java.lang.Boolean> ScreenStateDataSwipeRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenStateDataLoadingVisibility(android.databinding.ObservableField<java.lang.Integer> ScreenStateDataLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are copied and cleared under the lock the setters use, so a change
            // arriving mid-pass sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        int screenStateDataErrorBlockVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.Boolean> screenStateDataSwipeRefreshEnabled = null;
        boolean screenStateDataSwipeRefreshEnabledGet = false;
        android.databinding.ObservableField<java.lang.Integer> screenStateDataErrorBlockVisibility = null;
        org.torvitia.clients.ui.base.baseFragment.ProgressBarLayoutData screenStateData = mScreenStateData;
        android.databinding.ObservableField<java.lang.Integer> screenStateDataLoadingVisibility = null;
        int screenStateDataLoadingVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.Integer> screenStateDataViewsVisibility = null;
        int screenStateDataViewsVisibilityGet = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: when only loadingVisibility changes, dirtyFlags is 0x8. 0x31, 0x32 and 0x34
            // each AND to 0, while 0x38 gives 8, so only the progress bar's visibility is reread
            // and set.
            if ((dirtyFlags & 0x31L) != 0) {

                if (screenStateData != null) {
                    // read ScreenStateData.viewsVisibility
                    screenStateDataViewsVisibility = screenStateData.getViewsVisibility();
                }
                // This registration runs even with a null field, which removes the listener left
                // on a replaced data object.
                updateRegistration(0, screenStateDataViewsVisibility);


                if (screenStateDataViewsVisibility != null) {
                    // read ScreenStateData.viewsVisibility.get()
                    screenStateDataViewsVisibilityGet = ViewDataBinding.safeUnbox(screenStateDataViewsVisibility.get());
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (screenStateData != null) {
                    // read ScreenStateData.errorBlockVisibility
                    screenStateDataErrorBlockVisibility = screenStateData.getErrorBlockVisibility();
                }
                updateRegistration(1, screenStateDataErrorBlockVisibility);


                if (screenStateDataErrorBlockVisibility != null) {
                    // read ScreenStateData.errorBlockVisibility.get()
                    screenStateDataErrorBlockVisibilityGet = ViewDataBinding.safeUnbox(screenStateDataErrorBlockVisibility.get());
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (screenStateData != null) {
                    // read ScreenStateData.swipeRefreshEnabled
                    screenStateDataSwipeRefreshEnabled = screenStateData.getSwipeRefreshEnabled();
                }
                // Slot 2 follows the current swipeRefreshEnabled field, or drops its listener when
                // the data is null.
                updateRegistration(2, screenStateDataSwipeRefreshEnabled);


                if (screenStateDataSwipeRefreshEnabled != null) {
                    // read ScreenStateData.swipeRefreshEnabled.get()
                    screenStateDataSwipeRefreshEnabledGet = ViewDataBinding.safeUnbox(screenStateDataSwipeRefreshEnabled.get());
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (screenStateData != null) {
                    // read ScreenStateData.loadingVisibility
                    screenStateDataLoadingVisibility = screenStateData.getLoadingVisibility();
                }
                updateRegistration(3, screenStateDataLoadingVisibility);


                if (screenStateDataLoadingVisibility != null) {
                    // read ScreenStateData.loadingVisibility.get()
                    screenStateDataLoadingVisibilityGet = ViewDataBinding.safeUnbox(screenStateDataLoadingVisibility.get());
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // errorBlockVisibility drives only the included retry view.
            this.includedItemRetryDark.setVisibility(screenStateDataErrorBlockVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setVisibility(screenStateDataLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // viewsVisibility is applied to the swipe-refresh container, not to the other views.
            this.swipeRefresh.setVisibility(screenStateDataViewsVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // This uses the same 0x34 mask as the read above, so the adapter runs only when the
            // swipe flag, the data object or a full invalidation is dirty.
            org.torvitia.clients.ui.base.viewmodel.ViewModelAdapters.enableSwipeRefresh(this.swipeRefresh, screenStateDataSwipeRefreshEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ScreenStateData.viewsVisibility
        flag 1 (0x2L): ScreenStateData.errorBlockVisibility
        flag 2 (0x4L): ScreenStateData.swipeRefreshEnabled
        flag 3 (0x8L): ScreenStateData.loadingVisibility
        flag 4 (0x10L): ScreenStateData
        flag 5 (0x20L): null
    flag mapping end*/
}
