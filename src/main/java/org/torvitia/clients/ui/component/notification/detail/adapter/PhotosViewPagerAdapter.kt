/*
 * Feeds a view pager one ImageFragment per ImageViewModel, kept in the adapter's own list.
 */
package org.torvitia.clients.ui.component.notification.detail.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

open class PhotosViewPagerAdapter(fragmetnManager: FragmentManager) : FragmentStatePagerAdapter(fragmetnManager) {
    private var imageViewModels = ArrayList<ImageViewModel>()
    /**
     * Gets the new page count after each insertList and does nothing by default.
     */
    var changed: (Int) -> Unit = {}

    /**
     * Replaces the list rather than appending: inserting 3 models after 5 leaves 3 pages and calls
     * changed(3).
     */
    fun insertList(imageViewModels: List<ImageViewModel>) {
        this.imageViewModels.clear()
        this.imageViewModels.addAll(imageViewModels)
        notifyDataSetChanged()
        changed(imageViewModels.size)
    }

    /**
     * Builds a fresh fragment from the model's image string on each request.
     */
    override fun getItem(position: Int): Fragment {
        val model =imageViewModels[position]
        return ImageFragment().getInstance(model.image)
    }

    override fun getCount(): Int {
        return imageViewModels.size
    }

    /**
     * Pages already made are made again after insertList, so they show the new images.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
