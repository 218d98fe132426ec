// Stands in for the Kotlin Android Extensions output kotlinx.android.synthetic.main.item_record_for_list.view
// (that compiler plugin is not available to this build): each property finds its view by id in the receiver.
package kotlinx.android.synthetic.main.item_record_for_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.torvitia.clients.R

val View.text_view_start_time: TextView get() = findViewById(R.id.text_view_start_time)
val View.text_view_end_time: TextView get() = findViewById(R.id.text_view_end_time)
val View.text_view_titles: TextView get() = findViewById(R.id.text_view_titles)
val View.text_view_employee_name: TextView get() = findViewById(R.id.text_view_employee_name)
val View.text_view_price: TextView get() = findViewById(R.id.text_view_price)
val View.text_view_time: TextView get() = findViewById(R.id.text_view_time)
val View.image_view_time: ImageView get() = findViewById(R.id.image_view_time)
