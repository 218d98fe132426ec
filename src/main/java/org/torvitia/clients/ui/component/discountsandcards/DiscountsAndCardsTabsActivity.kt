package org.torvitia.clients.ui.component.discountsandcards

import android.support.v4.app.Fragment

import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity

/**
 * A class that should be instantiated to display the list of discounts, certificates and tickets
 */
class DiscountsAndCardsTabsActivity : AbstractFragmentActivity() {

    /**
     * The activity only hosts the tabs fragment; all screen logic lives there.
     */
    override fun createFragment(): Fragment = DiscountsAndCardsTabsFragment()

    /**
     * Injection goes through the App component, so the application must be an App.
     */
    override fun injectCurrentActivity() {
        (application as App).provideAppComponent().inject(this)
    }
}
