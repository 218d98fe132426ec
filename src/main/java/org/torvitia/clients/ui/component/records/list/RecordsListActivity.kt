/*
 * Shows a RecordsListFragment in a single-fragment activity and injects the activity through the
 * application's component.
 */
package org.torvitia.clients.ui.component.records.list

import android.support.v4.app.Fragment

import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity

class RecordsListActivity : AbstractFragmentActivity() {
    override fun createFragment(): Fragment {
        return RecordsListFragment()
    }

    /**
     * The cast requires App to be the application class.
     */
    override fun injectCurrentActivity() {
        (getApplication() as App).provideAppComponent().inject(this)
    }
}
