/*
 * Binds the records-list fragment's layout to its views. mapBindings walks the inflated tree once
 * into an 11-slot array, with sViewsWithIds naming the slot for each id, and the private
 * constructor hands those views to the base class. The layout has no variables, so a single dirty
 * bit only records that a pass is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.torvitia.clients.R;
import org.torvitia.clients.shared.TextViewPlus;

public class FragmentRecordsListBindingImpl extends FragmentRecordsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the drawer root and the inner container, are not in this map; the
        // constructor takes them from the array and then clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_black, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.text_view_no_items, 4);
        sViewsWithIds.put(R.id.recycler_view_records, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
        sViewsWithIds.put(R.id.linear_layout_bottom_item, 7);
        sViewsWithIds.put(R.id.text_view_footer_start, 8);
        sViewsWithIds.put(R.id.text_view_footer_whitespace, 9);
        sViewsWithIds.put(R.id.text_view_footer_end, 10);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;

    public FragmentRecordsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, one past the highest slot 10 used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRecordsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (NavigationView) bindings[6]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextViewPlus) bindings[4]
            , (View) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass so hasPendingBindings is true until it runs.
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
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so an invalidateAll arriving
        // during the pass stays set for the next one.
        synchronized(this) {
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
