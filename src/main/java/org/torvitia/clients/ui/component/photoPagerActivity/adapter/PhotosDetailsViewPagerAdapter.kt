package org.torvitia.clients.ui.component.photoPagerActivity.adapter

import android.support.v4.app.FragmentManager
import org.torvitia.clients.ui.component.notification.detail.adapter.PhotosViewPagerAdapter

/**
 * The full-screen viewer pages the same ImageViewModel list as the notification's pager.
 */
class PhotosDetailsViewPagerAdapter(fragmentManager: FragmentManager) : PhotosViewPagerAdapter(fragmentManager)
