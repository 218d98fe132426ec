/*
 * Concrete binding for fragment_certificates. The public constructor walks the inflated tree once
 * through mapBindings and passes the views it finds to the base constructor by slot. The other
 * methods run the dirty-flag cycle of invalidate, pending check and execute, with flag 0 as the
 * only flag in use.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.torvitia.clients.R;

/**
 * Binding with no variables and no observed fields, so it only locates views and never writes to
 * them. Slot 0 is the FrameLayout root; the ids fill slots 1 to 11.
 */
public class FragmentCertificatesBindingImpl extends FragmentCertificatesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes are mapped, so included_item_retry_dark is found like any other id and gets
        // no nested binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the bindings array: swipe_refresh at 1 becomes
        // bindings[1], which is cast to SwipeRefreshLayout below.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.scroll_view_content, 2);
        sViewsWithIds.put(R.id.text_view_sold, 3);
        sViewsWithIds.put(R.id.relative_layout_sold, 4);
        sViewsWithIds.put(R.id.recycler_view_sold, 5);
        sViewsWithIds.put(R.id.text_view_sold_no_items, 6);
        sViewsWithIds.put(R.id.text_view_used, 7);
        sViewsWithIds.put(R.id.relative_layout_used, 8);
        sViewsWithIds.put(R.id.recycler_view_used, 9);
        sViewsWithIds.put(R.id.text_view_used_no_items, 10);
        sViewsWithIds.put(R.id.included_item_retry_dark, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCertificatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCertificatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view's type in the layout; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[8]
            , (ScrollView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the "layout/..._0" tag that getDataBinder checked, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings takes, so this check never sees a
            // half-written flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock marks the binding clean; no view is
            // written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
