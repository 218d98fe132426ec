// Stands in for the Kotlin Android Extensions output
// kotlinx.android.synthetic.main.item_deposits_and_bonuses_head.view (that compiler plugin is not available
// to this build): each property finds its view by id in the receiver.
package kotlinx.android.synthetic.main.item_deposits_and_bonuses_head.view

import android.view.View
import android.widget.TextView
import org.torvitia.clients.R

val View.text_view_top_title: TextView get() = findViewById(R.id.text_view_top_title)
val View.text_view_top_value: TextView get() = findViewById(R.id.text_view_top_value)
