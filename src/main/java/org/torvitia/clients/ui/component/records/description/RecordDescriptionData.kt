/*
 * Each value is an ObservableField, so a set() reaches any bound view with no further call; the
 * six text values start empty and both button flags start off.
 */
package org.torvitia.clients.ui.component.records.description

import android.databinding.ObservableField
import android.view.View

/**
 * What FragmentRecordDescriptionBinding shows; RecordDescriptionViewModel sets it.
 */
class RecordDescriptionData {
    val salonName = ObservableField<String>("")
    val salonAddress = ObservableField<String>("")
    val dateString = ObservableField<String>("")
    val employeeName = ObservableField<String>("")
    val employeeProfession = ObservableField<String>("")
    val priceString = ObservableField<String>("")

    /**
     * The starting state is loading: only the indicator is visible, and the content and the error
     * block stay GONE until these values change.
     */
    val loadingVisibility = ObservableField<Int>(View.VISIBLE)
    val viewsVisibility = ObservableField<Int>(View.GONE)
    val errorBlockVisibility = ObservableField<Int>(View.GONE)

    val showEditButton = ObservableField<Boolean>(false)
    val showCancelButton = ObservableField<Boolean>(false)
}
