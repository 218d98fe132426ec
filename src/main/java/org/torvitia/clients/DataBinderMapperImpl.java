/*
 * Resolves the app's twelve bound layouts to their binding classes. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant from 1 to 12, which picks the
 * binding class. The root view's tag must then match that layout's "layout/<name>_0" string before
 * the binding is built. getLayoutId runs the other way, from such a tag back to the resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. Layouts this mapper does not know give null or 0, and collectDependencies names
 * the base-adapters mapper as its one dependency.
 */
package org.torvitia.clients;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.torvitia.clients.databinding.ActivityPhotosPagerBindingImpl;
import org.torvitia.clients.databinding.FragmentBaseFragmentBindingImpl;
import org.torvitia.clients.databinding.FragmentCertificatesBindingImpl;
import org.torvitia.clients.databinding.FragmentDepositesBindingImpl;
import org.torvitia.clients.databinding.FragmentDiscountsAndCardsBindingImpl;
import org.torvitia.clients.databinding.FragmentDiscountsBindingImpl;
import org.torvitia.clients.databinding.FragmentNotificationDetailsBindingImpl;
import org.torvitia.clients.databinding.FragmentNotificationsListBindingImpl;
import org.torvitia.clients.databinding.FragmentPhoneAuthorizationBindingImpl;
import org.torvitia.clients.databinding.FragmentRecordDescriptionBindingImpl;
import org.torvitia.clients.databinding.FragmentRecordsListBindingImpl;
import org.torvitia.clients.databinding.PagerPhotoItemBindingImpl;

/**
 * Maps each bound layout of the app to its binding class, as the data binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can stand for an unknown layout in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYPHOTOSPAGER = 1;

  private static final int LAYOUT_FRAGMENTBASEFRAGMENT = 2;

  private static final int LAYOUT_FRAGMENTCERTIFICATES = 3;

  private static final int LAYOUT_FRAGMENTDEPOSITES = 4;

  private static final int LAYOUT_FRAGMENTDISCOUNTS = 5;

  private static final int LAYOUT_FRAGMENTDISCOUNTSANDCARDS = 6;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAILS = 7;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSLIST = 8;

  private static final int LAYOUT_FRAGMENTPHONEAUTHORIZATION = 9;

  private static final int LAYOUT_FRAGMENTRECORDDESCRIPTION = 10;

  private static final int LAYOUT_FRAGMENTRECORDSLIST = 11;

  private static final int LAYOUT_PAGERPHOTOITEM = 12;

  /**
   * Maps each resource id to its local constant and is sized for the twelve entries put in the
   * static block below. A new bound layout needs an entry here, a case in getDataBinder and a tag
   * in InnerLayoutIdLookup, or it resolves to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photos_pager, LAYOUT_ACTIVITYPHOTOSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_fragment, LAYOUT_FRAGMENTBASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certificates, LAYOUT_FRAGMENTCERTIFICATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposites, LAYOUT_FRAGMENTDEPOSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discounts, LAYOUT_FRAGMENTDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discounts_and_cards, LAYOUT_FRAGMENTDISCOUNTSANDCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_details, LAYOUT_FRAGMENTNOTIFICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications_list, LAYOUT_FRAGMENTNOTIFICATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_authorization, LAYOUT_FRAGMENTPHONEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_description, LAYOUT_FRAGMENTRECORDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_records_list, LAYOUT_FRAGMENTRECORDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_photo_item, LAYOUT_PAGERPHOTOITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_certificates maps to 3, while a layout id missing from the table
    // yields 0, skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // In every case the tag must equal the layout's name with the _0 suffix; any other tag on a
      // root of that layout throws IllegalArgumentException rather than building a binding over
      // the wrong views.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHOTOSPAGER: {
          if ("layout/activity_photos_pager_0".equals(tag)) {
            return new ActivityPhotosPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photos_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEFRAGMENT: {
          if ("layout/fragment_base_fragment_0".equals(tag)) {
            return new FragmentBaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_fragment is invalid. Received: " + tag);
        }
        // Example: a fragment_certificates root tagged "layout/fragment_certificates_0" gets a new
        // FragmentCertificatesBindingImpl, whose constructor maps the views and requests the first
        // rebind.
        case  LAYOUT_FRAGMENTCERTIFICATES: {
          if ("layout/fragment_certificates_0".equals(tag)) {
            return new FragmentCertificatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificates is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITES: {
          if ("layout/fragment_deposites_0".equals(tag)) {
            return new FragmentDepositesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOUNTS: {
          if ("layout/fragment_discounts_0".equals(tag)) {
            return new FragmentDiscountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOUNTSANDCARDS: {
          if ("layout/fragment_discounts_and_cards_0".equals(tag)) {
            return new FragmentDiscountsAndCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discounts_and_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONDETAILS: {
          if ("layout/fragment_notification_details_0".equals(tag)) {
            return new FragmentNotificationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSLIST: {
          if ("layout/fragment_notifications_list_0".equals(tag)) {
            return new FragmentNotificationsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEAUTHORIZATION: {
          if ("layout/fragment_phone_authorization_0".equals(tag)) {
            return new FragmentPhoneAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDDESCRIPTION: {
          if ("layout/fragment_record_description_0".equals(tag)) {
            return new FragmentRecordDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDSLIST: {
          if ("layout/fragment_records_list_0".equals(tag)) {
            return new FragmentRecordsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_records_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERPHOTOITEM: {
          if ("layout/pager_photo_item_0".equals(tag)) {
            return new PagerPhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_photo_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * Always returns null, whatever the views or the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, which Android never uses as a resource id.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_records_list_0" gives R.layout.fragment_records_list. These are
    // the same strings getDataBinder compares against, so both tables must be edited together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 5; 4, for instance, gives "recordData".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A list of one: the base-adapters library mapper, returned as the only dependency of this
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds six entries: 0 is "_all" and 1 to 5 are variable names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "notificationDetails");
      sKeys.put(2, "imageViewModel");
      sKeys.put(3, "screenStateData");
      sKeys.put(4, "recordData");
      sKeys.put(5, "photosViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its layout resource id, the reverse of INTERNAL_LAYOUT_ID_LOOKUP.
     * The map is filled on the first getLayoutId call, because a nested holder class is loaded
     * only when first used.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_photos_pager_0", R.layout.activity_photos_pager);
      sKeys.put("layout/fragment_base_fragment_0", R.layout.fragment_base_fragment);
      sKeys.put("layout/fragment_certificates_0", R.layout.fragment_certificates);
      sKeys.put("layout/fragment_deposites_0", R.layout.fragment_deposites);
      sKeys.put("layout/fragment_discounts_0", R.layout.fragment_discounts);
      sKeys.put("layout/fragment_discounts_and_cards_0", R.layout.fragment_discounts_and_cards);
      sKeys.put("layout/fragment_notification_details_0", R.layout.fragment_notification_details);
      sKeys.put("layout/fragment_notifications_list_0", R.layout.fragment_notifications_list);
      sKeys.put("layout/fragment_phone_authorization_0", R.layout.fragment_phone_authorization);
      sKeys.put("layout/fragment_record_description_0", R.layout.fragment_record_description);
      sKeys.put("layout/fragment_records_list_0", R.layout.fragment_records_list);
      sKeys.put("layout/pager_photo_item_0", R.layout.pager_photo_item);
    }
  }
}
