/*
 * Gives typed access to the views of the fragment_record_description layout, plus one bindable
 * RecordDescriptionData value. The static inflate and bind methods go through DataBindingUtil or
 * ViewDataBinding.bind, which produce a concrete subclass. That subclass resolves the views,
 * passes them to the protected constructor in parameter order and implements setRecordData.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent(). getRecordData
 * returns whatever mRecordData holds, which is null until a value is stored there.
 */
package org.torvitia.clients.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import org.torvitia.clients.R;
import org.torvitia.clients.shared.CircleImageView;
import org.torvitia.clients.shared.TextViewPlus;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionData;

public abstract class FragmentRecordDescriptionBinding extends ViewDataBinding {
    /**
     * Typed LinearLayout, unlike the ConstraintLayout panels below, so the view passed in for it
     * must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout constraintLayoutBottomPanel;
    @NonNull
    public final ConstraintLayout constraintLayoutCall;
    @NonNull
    public final ConstraintLayout constraintLayoutCallAndMap;
    @NonNull
    public final ConstraintLayout constraintLayoutMap;
    @NonNull
    public final ConstraintLayout constraintLayoutServices;
    @NonNull
    public final ConstraintLayout constraintLayoutTopPanel;
    /**
     * Guidelines draw nothing and only anchor other views in a ConstraintLayout; moving one
     * through its layout params shifts every view constrained to it.
     */
    @NonNull
    public final Guideline guidelineCallAndMapLeft;
    @NonNull
    public final Guideline guidelineCallAndMapRight;
    @NonNull
    public final Guideline guidelineHorizontalListOfRecords;
    @NonNull
    public final Guideline guidelineHorizontalNameAndProf;
    @NonNull
    public final Guideline guidelineHorizontalPushNotif;
    @NonNull
    public final ImageView imageLogoTopPanel;
    @NonNull
    public final ImageView imageViewBackgroundTopPanel;
    @NonNull
    public final ImageView imageViewPrice;
    /**
     * CircleImageView and TextViewPlus come from org.torvitia.clients.shared. The layout must use
     * exactly these classes, or the casts that build this binding fail.
     */
    @NonNull
    public final CircleImageView imageViewProfile;
    @NonNull
    public final ImageView imageViewPushNotif;
    @NonNull
    public final ImageView imageViewScissors;
    @NonNull
    public final ImageView imageViewTime;
    /**
     * The three included layouts are exposed as their root Views rather than as child bindings, so
     * their inner views must be reached through these views.
     */
    @NonNull
    public final View includeUnderServices;
    @NonNull
    public final View includedItemRetryDark;
    @NonNull
    public final View includedToolbar;
    @NonNull
    public final Guideline itemGuidelineHorizontalMain;
    @NonNull
    public final Guideline itemGuidelineHorizontalTopPanel;
    @NonNull
    public final Guideline itemGuidelineVerticalMain;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView quickAction1Icon;
    @NonNull
    public final ImageView quickAction2Icon;
    /**
     * No adapter or layout manager is set on this RecyclerView in this class. Whoever inflates the
     * binding must supply both before it can show any items.
     */
    @NonNull
    public final RecyclerView recyclerViewPositions;
    @NonNull
    public final TextViewPlus salonName;
    @NonNull
    public final ScrollView scrollViewContent;
    /**
     * Exposed so callers can attach a refresh listener and stop the spinner; nothing in this class
     * wires it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextViewPlus textViewCancel;
    @NonNull
    public final TextViewPlus textViewEmployeeName;
    @NonNull
    public final TextViewPlus textViewEmployeeProfession;
    @NonNull
    public final TextViewPlus textViewPrice;
    @NonNull
    public final TextViewPlus textViewPushNotif;
    @NonNull
    public final TextViewPlus textViewReassign;
    @NonNull
    public final TextViewPlus textViewRepeat;
    @NonNull
    public final TextViewPlus textViewTime;
    /**
     * Protected so the subclass's setRecordData can store the value here for getRecordData to
     * return. The Bindable annotation makes recordData a layout variable.
     */
    @Bindable
    protected RecordDescriptionData mRecordData;
    /**
     * Stores the resolved views. The subclass must pass them in exactly this parameter order,
     * because several neighbours share a type (the Guidelines, ImageViews and TextViewPlus views),
     * and a swapped pair would compile yet bind the wrong view. _localFieldCount goes to
     * ViewDataBinding as the number of observable objects tracked.
     */
    protected FragmentRecordDescriptionBinding(DataBindingComponent _bindingComponent, View _root,
                                               int _localFieldCount, LinearLayout constraintLayoutBottomPanel, ConstraintLayout constraintLayoutCall,
                                               ConstraintLayout constraintLayoutCallAndMap, ConstraintLayout constraintLayoutMap, ConstraintLayout constraintLayoutServices, ConstraintLayout constraintLayoutTopPanel,
                                               Guideline guidelineCallAndMapLeft, Guideline guidelineCallAndMapRight, Guideline guidelineHorizontalListOfRecords, Guideline guidelineHorizontalNameAndProf, Guideline guidelineHorizontalPushNotif,
                                               ImageView imageLogoTopPanel, ImageView imageViewBackgroundTopPanel, ImageView imageViewPrice, CircleImageView imageViewProfile, ImageView imageViewPushNotif,
                                               ImageView imageViewScissors, ImageView imageViewTime, View includeUnderServices, View includedItemRetryDark, View includedToolbar, Guideline itemGuidelineHorizontalMain,
                                               Guideline itemGuidelineHorizontalTopPanel, Guideline itemGuidelineVerticalMain, ProgressBar progressBar, ImageView quickAction1Icon, ImageView quickAction2Icon,
                                               RecyclerView recyclerViewPositions, TextViewPlus salonName, ScrollView scrollViewContent,
                                               SwipeRefreshLayout swipeRefresh, TextViewPlus textViewCancel, TextViewPlus textViewEmployeeName,
                                               TextViewPlus textViewEmployeeProfession, TextViewPlus textViewPrice, TextViewPlus textViewPushNotif,
                                               TextViewPlus textViewReassign, TextViewPlus textViewRepeat, TextViewPlus textViewTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutBottomPanel = constraintLayoutBottomPanel;
        this.constraintLayoutCall = constraintLayoutCall;
        this.constraintLayoutCallAndMap = constraintLayoutCallAndMap;
        this.constraintLayoutMap = constraintLayoutMap;
        this.constraintLayoutServices = constraintLayoutServices;
        this.constraintLayoutTopPanel = constraintLayoutTopPanel;
        this.guidelineCallAndMapLeft = guidelineCallAndMapLeft;
        this.guidelineCallAndMapRight = guidelineCallAndMapRight;
        this.guidelineHorizontalListOfRecords = guidelineHorizontalListOfRecords;
        this.guidelineHorizontalNameAndProf = guidelineHorizontalNameAndProf;
        this.guidelineHorizontalPushNotif = guidelineHorizontalPushNotif;
        this.imageLogoTopPanel = imageLogoTopPanel;
        this.imageViewBackgroundTopPanel = imageViewBackgroundTopPanel;
        this.imageViewPrice = imageViewPrice;
        this.imageViewProfile = imageViewProfile;
        this.imageViewPushNotif = imageViewPushNotif;
        this.imageViewScissors = imageViewScissors;
        this.imageViewTime = imageViewTime;
        this.includeUnderServices = includeUnderServices;
        this.includedItemRetryDark = includedItemRetryDark;
        this.includedToolbar = includedToolbar;
        this.itemGuidelineHorizontalMain = itemGuidelineHorizontalMain;
        this.itemGuidelineHorizontalTopPanel = itemGuidelineHorizontalTopPanel;
        this.itemGuidelineVerticalMain = itemGuidelineVerticalMain;
        this.progressBar = progressBar;
        this.quickAction1Icon = quickAction1Icon;
        this.quickAction2Icon = quickAction2Icon;
        this.recyclerViewPositions = recyclerViewPositions;
        this.salonName = salonName;
        this.scrollViewContent = scrollViewContent;
        this.swipeRefresh = swipeRefresh;
        this.textViewCancel = textViewCancel;
        this.textViewEmployeeName = textViewEmployeeName;
        this.textViewEmployeeProfession = textViewEmployeeProfession;
        this.textViewPrice = textViewPrice;
        this.textViewPushNotif = textViewPushNotif;
        this.textViewReassign = textViewReassign;
        this.textViewRepeat = textViewRepeat;
        this.textViewTime = textViewTime;
    }

    /**
     * Implemented by the concrete subclass, which also decides how a new value reaches the views;
     * null is accepted.
     */
    public abstract void setRecordData(@Nullable RecordDescriptionData recordData);

    @Nullable
    public RecordDescriptionData getRecordData() {
        return mRecordData;
    }

    /**
     * With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
     * parameters. For example, inflate(inflater, container, false) builds the views sized for
     * container but leaves adding them to the caller.
     */
    @NonNull
    public static FragmentRecordDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentRecordDescriptionBinding>inflate(inflater, R.layout.fragment_record_description, root, attachToRoot, component);
    }

    /**
     * Delegates with the default component, which is null unless one was set; the later inflate
     * then applies no custom binding adapters.
     */
    @NonNull
    public static FragmentRecordDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the root view has no parent and no container-derived layout
     * parameters until it is added somewhere.
     */
    @NonNull
    public static FragmentRecordDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentRecordDescriptionBinding>inflate(inflater, R.layout.fragment_record_description, null, false, component);
    }

    /**
     * The view must be the root of a fragment_record_description hierarchy, because the concrete
     * binding is chosen by that layout id.
     */
    public static FragmentRecordDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the layout-id lookup yields a binding for this layout.
     */
    public static FragmentRecordDescriptionBinding bind(@NonNull View view,
                                                        @Nullable DataBindingComponent component) {
        return (FragmentRecordDescriptionBinding) bind(component, view, R.layout.fragment_record_description);
    }
}
