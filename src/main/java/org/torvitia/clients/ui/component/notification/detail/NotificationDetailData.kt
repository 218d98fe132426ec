/*
 * Holds the observable fields a data-binding layout reads for one notification; text starts empty,
 * images start empty and the pager starts hidden.
 */
package org.torvitia.clients.ui.component.notification.detail

import android.databinding.ObservableField
import org.torvitia.clients.ui.component.notification.detail.adapter.ImageViewModel

class NotificationDetailData {
    val message = ObservableField<String>("")
    val title = ObservableField<String>("")
    val date = ObservableField<String>("")

    val images = ObservableField<List<ImageViewModel>>(emptyList())
    val viewPagerVisibility = ObservableField<Boolean>(false)
}
