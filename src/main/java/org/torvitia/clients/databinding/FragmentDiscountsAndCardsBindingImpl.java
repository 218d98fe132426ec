/*
 * Turns an inflated fragment_discounts_and_cards tree into the discounts-and-cards binding.
 * mapBindings fills the views array, taking the drawer root from its tag and the four id views
 * through sViewsWithIds. The private constructor then passes them to the base type in that type's
 * parameter order. From then on the only state is mDirtyFlags: invalidateAll sets bit 0x1 and asks
 * for a rebind, hasPendingBindings reads it, and executeBindings clears it without writing to any
 * view.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import org.torvitia.clients.R;

/**
 * Binding with no variables and no observed fields, so it only locates views and never writes to
 * them. The DrawerLayout root is slot 0; the ids fill slots 1 to 4.
 */
public class FragmentDiscountsAndCardsBindingImpl extends FragmentDiscountsAndCardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar_black, 1);
        sViewsWithIds.put(R.id.tab_layout_discounts_and_cards, 2);
        sViewsWithIds.put(R.id.view_pager_discounts_and_cards, 3);
        sViewsWithIds.put(R.id.nav_view, 4);
    }

    public FragmentDiscountsAndCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, the root plus four ids, so each index in sViewsWithIds must stay
        // below 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDiscountsAndCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (nav_view) goes to navView ahead of slots 2 and 3 because the base constructor
        // orders its parameters differently from the slots.
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (View) bindings[1]
            , (NavigationView) bindings[4]
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[3]
            );
        // The drawer is the root, so there is no separate root field; the tag used to locate it is
        // cleared through the inherited drawerLayout field.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, so assigning it marks the whole binding stale.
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

    /**
     * Returns false for every field because nothing is registered, so no change notification can
     * make this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
