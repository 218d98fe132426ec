/*
 * Hosts a NotificationListFragment as its screen and, when asked to inject, injects itself through
 * the component that the App application object provides.
 */
package org.torvitia.clients.ui.component.notification.list

import android.support.v4.app.Fragment
import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity

class NotificationListActivity : AbstractFragmentActivity() {

    override fun createFragment(): Fragment = NotificationListFragment()

    override fun injectCurrentActivity() {
        (application as App).provideAppComponent().inject(this)
    }

}
