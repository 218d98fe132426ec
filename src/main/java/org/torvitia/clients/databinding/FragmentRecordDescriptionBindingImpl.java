/*
 * Binds a record-description layout to a RecordDescriptionData object. The constructor locates the
 * layout's views and passes them to the superclass. setRecordData stores the data and sets a dirty
 * bit, and executeBindings later copies the data's observable values into the views. Each of
 * eleven ObservableField properties gets a listener slot and its own dirty bit, and onFieldChange
 * sets that bit when the property changes. mDirtyFlags is the state that the setters, the
 * listeners and the binding pass share, and every method here reads or writes it inside
 * synchronized(this).
 */
package org.torvitia.clients.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.torvitia.clients.R;

public class FragmentRecordDescriptionBindingImpl extends FragmentRecordDescriptionBinding  {

    /**
     * Null means no included layout is bound as a child binding, so the three included ids are
     * listed in sViewsWithIds and reach the superclass as plain View objects from slots 13, 14 and
     * 15.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array. Slots 13–41 hold views that have an
        // id but no bound expression, and slots 0–12 hold views located by their binding tags. The
        // array size passed to mapBindings, 42, must stay one above the highest slot used here or
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 13);
        sViewsWithIds.put(R.id.included_item_retry_dark, 14);
        sViewsWithIds.put(R.id.include_under_services, 15);
        sViewsWithIds.put(R.id.item_guideline_horizontal_main, 16);
        sViewsWithIds.put(R.id.item_guideline_vertical_main, 17);
        sViewsWithIds.put(R.id.scroll_view_content, 18);
        sViewsWithIds.put(R.id.constraint_layout_top_panel, 19);
        sViewsWithIds.put(R.id.item_guideline_horizontal_top_panel, 20);
        sViewsWithIds.put(R.id.image_view_background_top_panel, 21);
        sViewsWithIds.put(R.id.image_logo_top_panel, 22);
        sViewsWithIds.put(R.id.constraint_layout_call_and_map, 23);
        sViewsWithIds.put(R.id.guideline_call_and_map_left, 24);
        sViewsWithIds.put(R.id.guideline_call_and_map_right, 25);
        sViewsWithIds.put(R.id.constraint_layout_call, 26);
        sViewsWithIds.put(R.id.quick_action_1_icon, 27);
        sViewsWithIds.put(R.id.constraint_layout_map, 28);
        sViewsWithIds.put(R.id.quick_action_2_icon, 29);
        sViewsWithIds.put(org.torvitia.clients.provans.R.id.image_view_time, 30);
        sViewsWithIds.put(R.id.guideline_horizontal_name_and_prof, 31);
        sViewsWithIds.put(R.id.image_view_profile, 32);
        sViewsWithIds.put(R.id.constraint_layout_services, 33);
        sViewsWithIds.put(R.id.guideline_horizontal_list_of_records, 34);
        sViewsWithIds.put(R.id.image_view_scissors, 35);
        sViewsWithIds.put(org.torvitia.clients.provans.R.id.recycler_view_positions, 36);
        sViewsWithIds.put(R.id.image_view_price, 37);
        sViewsWithIds.put(R.id.guideline_horizontal_push_notif, 38);
        sViewsWithIds.put(R.id.image_view_push_notif, 39);
        sViewsWithIds.put(R.id.text_view_push_notif, 40);
        sViewsWithIds.put(R.id.text_view_repeat, 41);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout boundConstraintLayout;
    /**
     * Like boundConstraintLayout, which is the root in slot 0, this view (slot 5) exists only in
     * this class, and executeBindings writes the salon address into it.
     */
    @NonNull
    private final org.torvitia.clients.shared.TextViewPlus boundTextView;
    /**
     * Slot 3, whose tag is cleared in the constructor; it receives no bound value.
     */
    @NonNull
    private final android.widget.LinearLayout boundLinearLayout;

    /**
     * mapBindings walks the view tree under root and puts each tagged view, and each id listed in
     * sViewsWithIds, at its index in a 42-slot array that the private constructor then casts
     * apart.
     */
    public FragmentRecordDescriptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentRecordDescriptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable listener slots, matching local field ids 0–10 in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, and a
        // slot holding a view of another type fails with ClassCastException.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[23]
            , (android.support.constraint.ConstraintLayout) bindings[28]
            , (android.support.constraint.ConstraintLayout) bindings[33]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.support.constraint.Guideline) bindings[24]
            , (android.support.constraint.Guideline) bindings[25]
            , (android.support.constraint.Guideline) bindings[34]
            , (android.support.constraint.Guideline) bindings[31]
            , (android.support.constraint.Guideline) bindings[38]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[37]
            , (org.torvitia.clients.shared.CircleImageView) bindings[32]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.support.constraint.Guideline) bindings[16]
            , (android.support.constraint.Guideline) bindings[20]
            , (android.support.constraint.Guideline) bindings[17]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.support.v7.widget.RecyclerView) bindings[36]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[4]
            , (android.widget.ScrollView) bindings[18]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[12]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[7]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[8]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[9]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[40]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[11]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[41]
            , (org.torvitia.clients.shared.TextViewPlus) bindings[6]
            );
        // Clears the tags that mapBindings used to find the bound views. This runs after super, so
        // the superclass fields such as constraintLayoutBottomPanel are already assigned.
        this.constraintLayoutBottomPanel.setTag(null);
        this.boundConstraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.boundConstraintLayout.setTag(null);
        this.boundLinearLayout = (android.widget.LinearLayout) bindings[3];
        this.boundLinearLayout.setTag(null);
        this.boundTextView = (org.torvitia.clients.shared.TextViewPlus) bindings[5];
        this.boundTextView.setTag(null);
        this.progressBar.setTag(null);
        this.salonName.setTag(null);
        this.swipeRefresh.setTag(null);
        this.textViewCancel.setTag(null);
        this.textViewEmployeeName.setTag(null);
        this.textViewEmployeeProfession.setTag(null);
        this.textViewPrice.setTag(null);
        this.textViewReassign.setTag(null);
        this.textViewTime.setTag(null);
        // Ties this binding to the root view so that later lookups starting from the view can find
        // it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1000 and schedules the first
        // pass. Every mask in executeBindings contains 0x1000, so that pass reads and writes every
        // property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so pending bits are dropped. Nothing is lost, because 0x1000
        // alone selects every block in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Called outside the lock; the actual view updates happen later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has arrived that executeBindings has not yet applied, since
        // that method clears the flags at its start.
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
        // Id 4 is the same id setRecordData passes to notifyPropertyChanged. Any other id returns
        // false and leaves the binding unchanged, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (4 == variableId) {
            setRecordData((org.torvitia.clients.ui.component.records.description.RecordDescriptionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordData(@Nullable org.torvitia.clients.ui.component.records.description.RecordDescriptionData RecordData) {
        // A null value is accepted; the next pass then sets every text to null and every
        // visibility and flag to its unboxed default.
        this.mRecordData = RecordData;
        synchronized(this) {
            // 0x800 is part of every mask, so a new data object makes the next pass read all
            // eleven properties again and move each listener slot to the new object's observables.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings, so case n
     * must handle the property registered under n, in the same order. An unknown id returns false,
     * which reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecordDataSalonName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRecordDataLoadingVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeRecordDataShowEditButton((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRecordDataShowCancelButton((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeRecordDataEmployeeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeRecordDataPriceString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeRecordDataEmployeeProfession((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeRecordDataSalonAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeRecordDataDateString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeRecordDataErrorBlockVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeRecordDataViewsVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks the bit. For
     * example, a new salon name sets 0x1, and the next pass redoes only the salon-name read and
     * setText; other ids return false.
     */
    private boolean onChangeRecordDataSalonName(android.databinding.ObservableField<java.lang.String> RecordDataSalonName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataLoadingVisibility(android.databinding.ObservableField<java.lang.Integer> RecordDataLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataShowEditButton(android.databinding.ObservableField<java.lang.Boolean> RecordDataShowEditButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataShowCancelButton(android.databinding.ObservableField<java.lang.Boolean> RecordDataShowCancelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataEmployeeName(android.databinding.ObservableField<java.lang.String> RecordDataEmployeeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataPriceString(android.databinding.ObservableField<java.lang.String> RecordDataPriceString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataEmployeeProfession(android.databinding.ObservableField<java.lang.String> RecordDataEmployeeProfession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataSalonAddress(android.databinding.ObservableField<java.lang.String> RecordDataSalonAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordDataDateString(android.databinding.ObservableField<java.lang.String> RecordDataDateString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 later drives the visibility of includedItemRetryDark.
     */
    private boolean onChangeRecordDataErrorBlockVisibility(android.databinding.ObservableField<java.lang.Integer> RecordDataErrorBlockVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds two views, the bottom panel and swipeRefresh, which always receive the same
     * visibility value.
     */
    private boolean onChangeRecordDataViewsVisibility(android.databinding.ObservableField<java.lang.Integer> RecordDataViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null. A property whose block is skipped keeps null here, but its write
        // below is skipped by the same mask, so a stale null never reaches a view.
        java.lang.String recordDataSalonNameGet = null;
        java.lang.Integer recordDataLoadingVisibilityGet = null;
        java.lang.Boolean recordDataShowEditButtonGet = null;
        org.torvitia.clients.ui.component.records.description.RecordDescriptionData recordData = mRecordData;
        java.lang.Boolean recordDataShowCancelButtonGet = null;
        java.lang.String recordDataEmployeeNameGet = null;
        android.databinding.ObservableField<java.lang.Integer> recordDataLoadingVisibility = null;
        java.lang.String recordDataPriceStringGet = null;
        android.databinding.ObservableField<java.lang.String> recordDataSalonName = null;
        android.databinding.ObservableField<java.lang.Boolean> recordDataShowEditButton = null;
        android.databinding.ObservableField<java.lang.Boolean> recordDataShowCancelButton = null;
        android.databinding.ObservableField<java.lang.String> recordDataEmployeeName = null;
        android.databinding.ObservableField<java.lang.String> recordDataPriceString = null;
        java.lang.String recordDataEmployeeProfessionGet = null;
        android.databinding.ObservableField<java.lang.String> recordDataEmployeeProfession = null;
        java.lang.String recordDataSalonAddressGet = null;
        android.databinding.ObservableField<java.lang.String> recordDataSalonAddress = null;
        java.lang.String recordDataDateStringGet = null;
        android.databinding.ObservableField<java.lang.String> recordDataDateString = null;
        java.lang.Integer recordDataErrorBlockVisibilityGet = null;
        android.databinding.ObservableField<java.lang.Integer> recordDataErrorBlockVisibility = null;
        java.lang.Integer recordDataViewsVisibilityGet = null;
        android.databinding.ObservableField<java.lang.Integer> recordDataViewsVisibility = null;

        // 0x1fff covers all 13 bits, that is, the eleven properties, recordData and the
        // full-invalidate bit.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 is bit 0 (salonName), 0x800 (recordData) and 0x1000 (invalidateAll). After
            // setRecordData the flags are 0x800, and 0x800 & 0x1801 = 0x800, so this block runs.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (recordData != null) {
                        // read recordData.salonName
                        recordDataSalonName = recordData.getSalonName();
                    }
                    // Points listener slot 0 at the current observable, or at null when recordData
                    // or its getter gives null, so later sets on it reach case 0 of onFieldChange.
                    updateRegistration(0, recordDataSalonName);


                    // A null observable leaves the string null, and setText then receives null.
                    if (recordDataSalonName != null) {
                        // read recordData.salonName.get()
                        recordDataSalonNameGet = recordDataSalonName.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (recordData != null) {
                        // read recordData.loadingVisibility
                        recordDataLoadingVisibility = recordData.getLoadingVisibility();
                    }
                    // Slot 1 must match case 1 in onFieldChange. Re-registering on each pass
                    // follows a swapped observable and drops the listener on the old one.
                    updateRegistration(1, recordDataLoadingVisibility);


                    if (recordDataLoadingVisibility != null) {
                        // read recordData.loadingVisibility.get()
                        recordDataLoadingVisibilityGet = recordDataLoadingVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (recordData != null) {
                        // read recordData.showEditButton
                        recordDataShowEditButton = recordData.getShowEditButton();
                    }
                    updateRegistration(2, recordDataShowEditButton);


                    if (recordDataShowEditButton != null) {
                        // read recordData.showEditButton.get()
                        recordDataShowEditButtonGet = recordDataShowEditButton.get();
                    }
            }
            // 0x1808 is bit 3 (showCancelButton) with the recordData and invalidate bits; its
            // value later controls textViewCancel.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (recordData != null) {
                        // read recordData.showCancelButton
                        recordDataShowCancelButton = recordData.getShowCancelButton();
                    }
                    updateRegistration(3, recordDataShowCancelButton);


                    if (recordDataShowCancelButton != null) {
                        // read recordData.showCancelButton.get()
                        recordDataShowCancelButtonGet = recordDataShowCancelButton.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (recordData != null) {
                        // read recordData.employeeName
                        recordDataEmployeeName = recordData.getEmployeeName();
                    }
                    updateRegistration(4, recordDataEmployeeName);


                    if (recordDataEmployeeName != null) {
                        // read recordData.employeeName.get()
                        recordDataEmployeeNameGet = recordDataEmployeeName.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (recordData != null) {
                        // read recordData.priceString
                        recordDataPriceString = recordData.getPriceString();
                    }
                    updateRegistration(5, recordDataPriceString);


                    if (recordDataPriceString != null) {
                        // read recordData.priceString.get()
                        recordDataPriceStringGet = recordDataPriceString.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (recordData != null) {
                        // read recordData.employeeProfession
                        recordDataEmployeeProfession = recordData.getEmployeeProfession();
                    }
                    updateRegistration(6, recordDataEmployeeProfession);


                    if (recordDataEmployeeProfession != null) {
                        // read recordData.employeeProfession.get()
                        recordDataEmployeeProfessionGet = recordDataEmployeeProfession.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (recordData != null) {
                        // read recordData.salonAddress
                        recordDataSalonAddress = recordData.getSalonAddress();
                    }
                    updateRegistration(7, recordDataSalonAddress);


                    if (recordDataSalonAddress != null) {
                        // read recordData.salonAddress.get()
                        recordDataSalonAddressGet = recordDataSalonAddress.get();
                    }
            }
            // 0x1900 is bit 8 (dateString) with 0x800 and 0x1000; the string goes to textViewTime.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (recordData != null) {
                        // read recordData.dateString
                        recordDataDateString = recordData.getDateString();
                    }
                    updateRegistration(8, recordDataDateString);


                    if (recordDataDateString != null) {
                        // read recordData.dateString.get()
                        recordDataDateStringGet = recordDataDateString.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (recordData != null) {
                        // read recordData.errorBlockVisibility
                        recordDataErrorBlockVisibility = recordData.getErrorBlockVisibility();
                    }
                    updateRegistration(9, recordDataErrorBlockVisibility);


                    if (recordDataErrorBlockVisibility != null) {
                        // read recordData.errorBlockVisibility.get()
                        recordDataErrorBlockVisibilityGet = recordDataErrorBlockVisibility.get();
                    }
            }
            // 0x1c00 is 0x400 (viewsVisibility), 0x800 and 0x1000, so it also matches after
            // setRecordData or invalidateAll.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (recordData != null) {
                        // read recordData.viewsVisibility
                        recordDataViewsVisibility = recordData.getViewsVisibility();
                    }
                    updateRegistration(10, recordDataViewsVisibility);


                    if (recordDataViewsVisibility != null) {
                        // read recordData.viewsVisibility.get()
                        recordDataViewsVisibilityGet = recordDataViewsVisibility.get();
                    }
            }
        }
        // The write phase reuses each read mask, so a view is touched only when the value feeding
        // it was read in this pass.
        if ((dirtyFlags & 0x1c00L) != 0) {

            // safeUnbox turns a null Integer into 0, which setVisibility treats as View.VISIBLE,
            // so with no data the bottom panel and swipeRefresh are shown.
            this.constraintLayoutBottomPanel.setVisibility(android.databinding.ViewDataBinding.safeUnbox(recordDataViewsVisibilityGet));
            this.swipeRefresh.setVisibility(android.databinding.ViewDataBinding.safeUnbox(recordDataViewsVisibilityGet));
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The error block's visibility goes to includedItemRetryDark, the included retry view
            // from slot 14.
            this.includedItemRetryDark.setVisibility(android.databinding.ViewDataBinding.safeUnbox(recordDataErrorBlockVisibilityGet));
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundTextView, recordDataSalonAddressGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // As above, a null loadingVisibility unboxes to 0, which shows the progress bar.
            this.progressBar.setVisibility(android.databinding.ViewDataBinding.safeUnbox(recordDataLoadingVisibilityGet));
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.salonName, recordDataSalonNameGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // A null Boolean unboxes to false, so missing data or a null showCancelButton passes
            // false for textViewCancel.
            org.torvitia.clients.ui.base.viewmodel.ViewModelAdapters.bindVisibleOrGone(this.textViewCancel, android.databinding.ViewDataBinding.safeUnbox(recordDataShowCancelButtonGet));
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEmployeeName, recordDataEmployeeNameGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEmployeeProfession, recordDataEmployeeProfessionGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPrice, recordDataPriceStringGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // textViewReassign is driven by showEditButton; a null value passes false.
            org.torvitia.clients.ui.base.viewmodel.ViewModelAdapters.bindVisibleOrGone(this.textViewReassign, android.databinding.ViewDataBinding.safeUnbox(recordDataShowEditButtonGet));
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTime, recordDataDateStringGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordData.salonName
        flag 1 (0x2L): recordData.loadingVisibility
        flag 2 (0x4L): recordData.showEditButton
        flag 3 (0x8L): recordData.showCancelButton
        flag 4 (0x10L): recordData.employeeName
        flag 5 (0x20L): recordData.priceString
        flag 6 (0x40L): recordData.employeeProfession
        flag 7 (0x80L): recordData.salonAddress
        flag 8 (0x100L): recordData.dateString
        flag 9 (0x200L): recordData.errorBlockVisibility
        flag 10 (0x400L): recordData.viewsVisibility
        flag 11 (0x800L): recordData
        flag 12 (0x1000L): null
    flag mapping end*/
}
