/*
 * Hosts the notification detail screen. buildIntent stores a notification id in the launch intent,
 * notificationId reads it back, and createFragment supplies the fragment that displays it. On
 * back, an optional string extra can make the activity open the notification list before the
 * normal back handling runs.
 */
package org.torvitia.clients.ui.component.notification.detail

import android.content.Context
import android.content.Intent
import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity
import org.torvitia.clients.ui.component.notification.list.NotificationListActivity
import android.support.v4.app.Fragment

class NotificationDetailActivity : AbstractFragmentActivity() {

    companion object {

        /**
         * Extra key shared by buildIntent and notificationId; other classes can read it, but only
         * this class can reassign it.
         */
        var NOTICE_ID = "NOTICE_ID"
            private set

        fun buildIntent(context: Context, notificationId: Int): Intent {
            val intent = Intent(context, NotificationDetailActivity::class.java)
            intent.putExtra(NOTICE_ID, notificationId)
            return intent
        }
    }

    /**
     * Falls back to -1 when the intent carries no id extra.
     */
    val notificationId: Int
        get() = intent.getIntExtra(NOTICE_ID, -1)

    override fun createFragment(): Fragment =  NotificationDetailFragment()

    override fun injectCurrentActivity() {
        (application as App).provideAppComponent().inject(this)
    }

    override fun onBackPressed() {
        val extras = intent?.extras
        if (extras != null) {
            // Only the exact string "true" opens the list; a missing key yields "", so nothing
            // extra happens.
            val shouldStartListActivity = extras.getString("org.torvitia.clients.NEEDS_BACK_TAG", "")
            if (shouldStartListActivity == "true") {
                openActivityWithClearTask(NotificationListActivity::class.java)
            }
        }
        // Runs in every case, so the usual back behaviour still follows after the list is opened.
        super.onBackPressed()
    }

}
