// Stands in for the Kotlin Android Extensions output
// kotlinx.android.synthetic.main.item_deposites_and_bonuses_history.view (that compiler plugin is not
// available to this build): each property finds its view by id in the receiver.
package kotlinx.android.synthetic.main.item_deposites_and_bonuses_history.view

import android.view.View
import android.widget.TextView
import org.torvitia.clients.R

val View.text_view_card_name: TextView get() = findViewById(R.id.text_view_card_name)
val View.text_view_card_value: TextView get() = findViewById(R.id.text_view_card_value)
val View.text_view_card_date: TextView get() = findViewById(R.id.text_view_card_date)
