/*
 * Gives typed access to the views of the fragment_phone_authorization layout and creates or
 * attaches a binding for it. Each static inflate or bind entry point goes through DataBindingUtil
 * or ViewDataBinding.bind, which build the concrete subclass. That subclass resolves the views and
 * hands them to the protected constructor, which stores them in the public final fields. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that takes one.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.torvitia.clients.R;

public abstract class FragmentPhoneAuthorizationBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonSendSmsAndEnter;
    @NonNull
    public final AppCompatEditText editTextPhoneAuth;
    /**
     * Typed as a plain View, so the children of the included toolbar are not fields here and must
     * be looked up through this view.
     */
    @NonNull
    public final View includeToolbarDark;
    /**
     * Guidelines draw nothing and only anchor other views inside a ConstraintLayout, so moving one
     * through its layout params shifts every view constrained to it.
     */
    @NonNull
    public final Guideline itemGuidelineHorizontal;
    @NonNull
    public final Guideline itemGuidelineVertical;
    @NonNull
    public final Guideline itemGuidelineVerticalInternal;
    @NonNull
    public final LinearLayout linearLayoutRequestCodeAgain;
    @NonNull
    public final LinearLayout linearLayoutTypeCode;
    @NonNull
    public final TextView personalData;
    @NonNull
    public final ProgressBar progressBarAuthorization;
    @NonNull
    public final TextInputLayout textInputPhoneAuth;
    /**
     * Only subclasses call this, with views already resolved from the inflated hierarchy.
     * _localFieldCount goes to ViewDataBinding as the number of observable objects the binding
     * tracks. The view arguments must arrive in exactly this order, because the three Guideline
     * parameters share a type and a swapped pair would still compile.
     */
    protected FragmentPhoneAuthorizationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                Button buttonSendSmsAndEnter, AppCompatEditText editTextPhoneAuth, View includeToolbarDark, Guideline itemGuidelineHorizontal, Guideline itemGuidelineVertical, Guideline itemGuidelineVerticalInternal, LinearLayout linearLayoutRequestCodeAgain, LinearLayout linearLayoutTypeCode, TextView personalData, ProgressBar progressBarAuthorization, TextInputLayout textInputPhoneAuth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSendSmsAndEnter = buttonSendSmsAndEnter;
        this.editTextPhoneAuth = editTextPhoneAuth;
        this.includeToolbarDark = includeToolbarDark;
        this.itemGuidelineHorizontal = itemGuidelineHorizontal;
        this.itemGuidelineVertical = itemGuidelineVertical;
        this.itemGuidelineVerticalInternal = itemGuidelineVerticalInternal;
        this.linearLayoutRequestCodeAgain = linearLayoutRequestCodeAgain;
        this.linearLayoutTypeCode = linearLayoutTypeCode;
        this.personalData = personalData;
        this.progressBarAuthorization = progressBarAuthorization;
        this.textInputPhoneAuth = textInputPhoneAuth;
    }

    /**
     * With attachToRoot true the inflated hierarchy is added to root; with false, root only
     * supplies layout parameters for the new root view.
     */
    @NonNull
    public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentPhoneAuthorizationBinding>inflate(inflater, R.layout.fragment_phone_authorization, root, attachToRoot, component);
    }

    /**
     * Uses the default component, which is null unless one was set, so no custom binding adapters
     * apply.
     */
    @NonNull
    public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the inflated root has no parent and no container-derived layout
     * parameters until it is added somewhere.
     */
    @NonNull
    public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentPhoneAuthorizationBinding>inflate(inflater, R.layout.fragment_phone_authorization, null, false, component);
    }

    /**
     * The view must be the root of a fragment_phone_authorization hierarchy, because the concrete
     * binding is chosen by that layout id.
     */
    public static FragmentPhoneAuthorizationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPhoneAuthorizationBinding bind(@NonNull View view,
                                                         @Nullable DataBindingComponent component) {
        return (FragmentPhoneAuthorizationBinding) bind(component, view, R.layout.fragment_phone_authorization);
    }
}
