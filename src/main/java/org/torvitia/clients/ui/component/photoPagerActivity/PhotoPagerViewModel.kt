/*
 * Holds the pager's photos, each string wrapped in an ImageViewModel, together with the selected
 * index. photos stays empty until init runs, and init replaces both values.
 */
package org.torvitia.clients.ui.component.photoPagerActivity

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField

import javax.inject.Inject

import org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel
import org.torvitia.clients.utils.SingleLiveEvent

class PhotoPagerViewModel @Inject constructor() : ViewModel() {
    val photos = ObservableField<List<ImageViewModel>>(emptyList())
    val selectedPhotoIndex = SingleLiveEvent<Int>()

    fun init(photos: List<String>, starIndex: Int) {
        this.photos.set(photos.map { ImageViewModel(it) })
        this.selectedPhotoIndex.value = (starIndex)
    }
}
