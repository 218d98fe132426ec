package org.torvitia.clients.ui.base.baseFragment

import android.databinding.ObservableField
import android.view.View

/**
 * State of the base layout. ProgressBarViewModel sets the three visibilities; swipe refresh is on
 * unless a view model turns it off.
 */
class ProgressBarLayoutData {
    val loadingVisibility = ObservableField<Int>(View.GONE)
    val viewsVisibility = ObservableField<Int>(View.VISIBLE)
    val errorBlockVisibility = ObservableField<Int>(View.GONE)
    val swipeRefreshEnabled = ObservableField<Boolean>(true)
}
