/*
 * Concrete binding for fragment_phone_authorization. It maps the inflated hierarchy into a
 * twelve-slot array, casts each slot to the view type of the matching field and passes them to the
 * parent constructor. No variables or observable fields are bound, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a single flag.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import org.torvitia.clients.R;

public class FragmentPhoneAuthorizationBindingImpl extends FragmentPhoneAuthorizationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar_dark, 1);
        sViewsWithIds.put(R.id.item_guideline_vertical, 2);
        sViewsWithIds.put(R.id.item_guideline_horizontal, 3);
        sViewsWithIds.put(R.id.item_guideline_vertical_internal, 4);
        sViewsWithIds.put(R.id.text_input_phone_auth, 5);
        sViewsWithIds.put(R.id.edit_text_phone_auth, 6);
        sViewsWithIds.put(org.torvitia.clients.provans.R.id.linear_layout_type_code, 7);
        sViewsWithIds.put(R.id.button_send_sms_and_enter, 8);
        sViewsWithIds.put(R.id.progress_bar_authorization, 9);
        sViewsWithIds.put(org.torvitia.clients.provans.R.id.linear_layout_request_code_again, 10);
        sViewsWithIds.put(R.id.personal_data, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPhoneAuthorizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the slot count: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneAuthorizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // button_send_sms_and_enter was put in slot 8, so bindings[8] is cast to Button and
        // becomes the first view argument. The 0 tells the parent there are no observable local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.support.v7.widget.AppCompatEditText) bindings[6]
            , (android.view.View) bindings[1]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag the layout gave the root after mapBindings has read it; setRootTag then
        // links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1, the only bit this binding uses, under the object lock it shares
     * with hasPendingBindings and executeBindings, then asks for a rebind.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so an invalidateAll running at
            // the same time is not lost between the two steps.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
