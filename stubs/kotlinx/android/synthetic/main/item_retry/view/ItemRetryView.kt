// Stands in for the Kotlin Android Extensions output kotlinx.android.synthetic.main.item_retry.view (that
// compiler plugin is not available to this build): each property finds its view by id in the receiver.
package kotlinx.android.synthetic.main.item_retry.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import org.torvitia.clients.R

val View.tvMessage: TextView get() = findViewById(R.id.tvMessage)
val View.btnRetry: Button get() = findViewById(R.id.btnRetry)
