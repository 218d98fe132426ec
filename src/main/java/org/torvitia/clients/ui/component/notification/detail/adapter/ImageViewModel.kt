/*
 * Holds one image string and exposes it as an ObservableField for the data-bound page layout.
 */
package org.torvitia.clients.ui.component.notification.detail.adapter

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField

class ImageViewModel(val image: String) : ViewModel() {
    val imageField = ObservableField<String>(image)
}
