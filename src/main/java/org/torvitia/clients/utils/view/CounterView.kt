/*
 * A stepper widget that keeps an integer count within min..max, shows it in a text view and
 * changes it with minus and plus buttons. Every write to count goes through its private setter,
 * which refreshes the label. Changing min or max re-clamps the current count through getNewValue.
 * The count is carried across state save and restore in a MySavedState parcel.
 */
package org.torvitia.clients.utils.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import org.torvitia.clients.R
import org.torvitia.clients.shared.TextViewPlus

class CounterView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    var onCountChanged: ((Int) -> Unit)? = null

    /**
     * The setter is private, so outside code must use setCountValue; every assignment rewrites the
     * label, even when the value is unchanged.
     */
    var count: Int = 0
        private set(newValue) {
            field = newValue
            updateCountTextView()
        }

    val DEFAULT_MIN = 1
    val DEFAULT_MAX = Int.MAX_VALUE - 1

    var min = DEFAULT_MIN
        set(newValue) {
            field = newValue
            onRangeChanged()
        }

    var max = DEFAULT_MAX
        set(newValue) {
            field = newValue
            onRangeChanged()
        }

    init {
        // Inflation must come first, because the button lookups below and updateCountTextView need
        // the inflated child views.
        inflate(context, R.layout.view_counter, this)
        findViewById<ImageView>(R.id.minus_bt).setOnClickListener { change(-1) }
        findViewById<ImageView>(R.id.plus_bt).setOnClickListener { change(1) }

        isSaveEnabled = true

        // Property initializers run before this block, so min and max already hold their defaults
        // and a count of 0 is raised to 1 before the first label is shown.
        onRangeChanged()
        updateCountTextView()
    }

    private fun updateCountTextView() {
        val counterTv = findViewById<TextViewPlus>(R.id.counter_tv)
        counterTv.text = context.getString(R.string.count_view_value_tempalte, count)
    }

    /**
     * Sets value or nearest edge if new value is out of range.
     * If the value had to be moved to an edge, calls onCountChanged.
     */
    fun setCountValue(newValue: Int) {
        count = getNewValue(min, max, newValue)
        // With min 1 and max 10, setCountValue(15) stores 10 and reports it, while
        // setCountValue(5) stores 5 without a callback.
        if (count != newValue) onCountChanged?.invoke(count)
    }

    private fun onRangeChanged() {
        // Narrowing the range pulls count to the nearest edge, so a count of 8 becomes 5 when max
        // is set to 5; onCountChanged is not called here.
        count = getNewValue(min, max, count)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = MySavedState(superState)
        ss.count = count
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        val ss = state as MySavedState
        super.onRestoreInstanceState(ss.superState)
        count = ss.count
    }

    class MySavedState : View.BaseSavedState {
        var count: Int = 0
        var min: Int = 0
        var max: Int = 0

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            count = parcel.readInt()
            min = parcel.readInt()
            max = parcel.readInt()
        }

        // Written in the same order as read by the Parcel constructor
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(count)
            out.writeInt(min)
            out.writeInt(max)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MySavedState> = object : Parcelable.Creator<MySavedState> {
                override fun createFromParcel(source: Parcel?): MySavedState? {
                    return MySavedState(source!!)
                }

                override fun newArray(size: Int): Array<MySavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    internal fun change(i: Int) {
        count = getNewValue(min, max, count + i)
        // Each tap notifies, even when clamping leaves count unchanged at an edge.
        onCountChanged?.invoke(count)
    }

    /**
     * Checks min first, so if min were above max, values below min give min and all other values
     * give max.
     */
    private fun getNewValue(min: Int, max: Int, new: Int) = when {
        new < min -> min
        new > max -> max
        else -> new
    }
}
