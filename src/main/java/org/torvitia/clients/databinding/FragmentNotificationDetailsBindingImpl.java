/*
 * Keeps the notification details screen in step with a NotificationDetailData whose message, pager
 * visibility, date, title and image list are each an ObservableField. Setting the data, or a
 * whole-value change in any observed field, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock. It re-registers listeners on the
 * fields the data currently returns, reads their values and pushes them to the text views, the
 * image pager and the visibility of the pager's container. Bits 0 to 4 stand for the five fields,
 * bit 5 for the data object and bit 6 for a full invalidation.
 */
package org.torvitia.clients.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import java.util.List;

import org.torvitia.clients.R;
import org.torvitia.clients.ui.base.viewmodel.ViewModelAdapters;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailData;
import org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel;

public class FragmentNotificationDetailsBindingImpl extends FragmentNotificationDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the indicator and content layout are found by id; the views in slots 0 to 5 are
        // located by mapBindings without entries here, giving the eight slots requested below.
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.contentLinearLayout, 7);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final TextView dateTextView;
    @NonNull
    private final TextView titleTextView;

    public FragmentNotificationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can watch, local ids 0 to 4 as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[7]
            , (ViewPager) bindings[2]
            , (PageIndicatorView) bindings[6]
            , (TextView) bindings[5]
            );
        // Tags are cleared on each view this binding writes to, after mapBindings has used them to
        // locate the views.
        this.imageViewPager.setTag(null);
        this.informationTV.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.dateTextView = (TextView) bindings[3];
        this.dateTextView.setTag(null);
        this.titleTextView = (TextView) bindings[4];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 is included in every mask in executeBindings, so this one bit makes every
                // value be read again and every view be written.
                mDirtyFlags = 0x40L;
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
        // 1 is the binding id of notificationDetails
        if (1 == variableId) {
            // The cast throws ClassCastException if a caller passes anything but a
            // NotificationDetailData or null under id 1.
            setNotificationDetails((NotificationDetailData) variable);
        }
        else {
            // False tells the caller that no expression in this layout uses that variable id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotificationDetails(@Nullable NotificationDetailData NotificationDetails) {
        // Bit 5 is in every mask, so a new data object makes all five fields be read again and
        // their listeners move to the new object's fields.
        this.mNotificationDetails = NotificationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that notificationDetails changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 message, 1 visibility, 2 date, 3
        // title, 4 images; any other id is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationDetailsMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNotificationDetailsViewPagerVisibility((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeNotificationDetailsDate((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeNotificationDetailsTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeNotificationDetailsImages((ObservableField<List<ImageViewModel>>) object, fieldId);
        }
        return false;
    }
    // field id 0 means that the whole observable has changed
    private boolean onChangeNotificationDetailsMessage(ObservableField<String> NotificationDetailsMessage, int fieldId) {
        // Returning true makes the base class schedule a rebind; other field ids change nothing
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationDetailsViewPagerVisibility(ObservableField<Boolean> NotificationDetailsViewPagerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the visibility value as stale (bit 1), so only the container
                    // visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationDetailsDate(ObservableField<String> NotificationDetailsDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 triggers just the date read and the dateTextView write.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationDetailsTitle(ObservableField<String> NotificationDetailsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 triggers just the title read and the titleTextView write.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationDetailsImages(ObservableField<List<ImageViewModel>> NotificationDetailsImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 4 triggers just the image list read and the pager rebind.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String notificationDetailsMessage = null;
        boolean notificationDetailsViewPagerVisibility = false;
        String notificationDetailsDate = null;
        String notificationDetailsTitle = null;
        // Read once so every block in this pass uses the same data object.
        NotificationDetailData notificationDetails = mNotificationDetails;
        List<ImageViewModel> notificationDetailsImagesGet = null;

        // 0x7f covers all seven bits; with none set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is bit 6, bit 5 and bit 0; after setNotificationDetails only 0x20 is set, and
            // 0x20 & 0x61 is nonzero, so the message is read again.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> notificationDetailsMessage1 = null;
                if (notificationDetails != null) {
                    notificationDetailsMessage1 = notificationDetails.getMessage();
                }
                // Runs even when the field is null, so a listener on a previous message field is
                // dropped and later set() calls on the current one reach
                // onChangeNotificationDetailsMessage.
                updateRegistration(0, notificationDetailsMessage1);
                if (notificationDetailsMessage1 != null) {
                    notificationDetailsMessage = notificationDetailsMessage1.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Boolean> notificationDetailsViewPagerVisibility1 = null;
                if (notificationDetails != null) {
                    notificationDetailsViewPagerVisibility1 = notificationDetails.getViewPagerVisibility();
                }
                updateRegistration(1, notificationDetailsViewPagerVisibility1);
                // safeUnbox turns a null Boolean into false, whether the data, the field or its
                // value is missing.
                notificationDetailsViewPagerVisibility = ViewDataBinding.safeUnbox(
                        notificationDetailsViewPagerVisibility1 != null ? notificationDetailsViewPagerVisibility1.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> notificationDetailsDate1 = null;
                if (notificationDetails != null) {
                    notificationDetailsDate1 = notificationDetails.getDate();
                }
                updateRegistration(2, notificationDetailsDate1);
                if (notificationDetailsDate1 != null) {
                    notificationDetailsDate = notificationDetailsDate1.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> notificationDetailsTitle1 = null;
                if (notificationDetails != null) {
                    notificationDetailsTitle1 = notificationDetails.getTitle();
                }
                updateRegistration(3, notificationDetailsTitle1);
                if (notificationDetailsTitle1 != null) {
                    notificationDetailsTitle = notificationDetailsTitle1.get();
                }
            }
            // 0x70 is bits 6, 5 and 4, the images field.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<List<ImageViewModel>> notificationDetailsImages1 = null;
                if (notificationDetails != null) {
                    notificationDetailsImages1 = notificationDetails.getImages();
                }
                updateRegistration(4, notificationDetailsImages1);
                if (notificationDetailsImages1 != null) {
                    notificationDetailsImagesGet = notificationDetailsImages1.get();
                }
            }
        }
        // Each view write uses the same mask as its read above, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {
            // A null list is passed when the data, its images field or the field's value is null.
            ViewModelAdapters.bind(this.imageViewPager, notificationDetailsImagesGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.informationTV, notificationDetailsMessage);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Visibility is applied to the ConstraintLayout in slot 1, not to the pager itself.
            ViewModelAdapters.bindVisibleOrGone(this.constraintLayout, notificationDetailsViewPagerVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.dateTextView, notificationDetailsDate);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, notificationDetailsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notificationDetails.message
        flag 1 (0x2L): notificationDetails.viewPagerVisibility
        flag 2 (0x4L): notificationDetails.date
        flag 3 (0x8L): notificationDetails.title
        flag 4 (0x10L): notificationDetails.images
        flag 5 (0x20L): notificationDetails
        flag 6 (0x40L): null
    flag mapping end*/
}
