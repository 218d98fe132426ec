/*
 * Hosts a DepositsAndBonusesTabsFragment inside the shared fragment-activity base, and injects
 * this activity's dependencies through the App's component when the base requests it.
 */
package org.torvitia.clients.ui.component.depositsandbonuses

import android.support.v4.app.Fragment

import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity

class DepositsAndBonusesTabsActivity : AbstractFragmentActivity() {

    override fun createFragment(): Fragment {
        return DepositsAndBonusesTabsFragment()
    }

    override fun injectCurrentActivity() {
        (application as App).provideAppComponent().inject(this)
    }

}
