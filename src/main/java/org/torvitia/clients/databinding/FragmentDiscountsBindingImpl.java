/*
 * Binds the discounts layout to typed view fields: a ConstraintLayout root holding a retry
 * include, two guidelines, an empty-list text view, a swipe-refresh container and a recycler view.
 * The layout has no variables or observed fields. The public constructor has mapBindings resolve
 * the view tree into a seven-slot array. The private constructor then passes those slots to the
 * superclass and calls invalidateAll, which marks the single dirty bit and schedules a rebind.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import org.torvitia.clients.R;
import org.torvitia.clients.shared.TextViewPlus;

public class FragmentDiscountsBindingImpl extends FragmentDiscountsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the array mapBindings fills; slot 0 is the root, so these
        // six ids take slots 1 to 6, matching the casts passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_item_retry, 1);
        sViewsWithIds.put(R.id.item_guideline_horizontal_main, 2);
        sViewsWithIds.put(R.id.item_guideline_vertical_main, 3);
        sViewsWithIds.put(R.id.text_view_no_items, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view_items, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentDiscountsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDiscountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (TextViewPlus) bindings[4]
            );
        // The root sits in slot 0; its plain tag is cleared before setRootTag ties the view to
        // this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so setting 0x1 marks the whole layout dirty.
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

    /**
     * No variables exist here, so any id is accepted with true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock; with no expressions there is nothing
            // further to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
