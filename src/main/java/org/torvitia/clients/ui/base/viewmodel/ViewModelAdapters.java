package org.torvitia.clients.ui.base.viewmodel;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.List;

import org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel;
import org.torvitia.clients.ui.component.notification.detail.adapter.PhotosViewPagerAdapter;

/**
 * Static binding adapters called by the binding classes in databinding/.
 */
public class ViewModelAdapters {

    /**
     * The pager's adapter must be a PhotosViewPagerAdapter, set before the bindings run. A null list
     * (no data bound yet) leaves the pager as it is.
     */
    public static void bind(ViewPager viewPager, List<ImageViewModel> images) {
        if (images != null) {
            ((PhotosViewPagerAdapter) viewPager.getAdapter()).insertList(images);
        }
    }

    public static void bindViewPager(ViewPager viewPager, int position) {
        viewPager.setCurrentItem(position);
    }

    public static void bindVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void enableSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }
}
