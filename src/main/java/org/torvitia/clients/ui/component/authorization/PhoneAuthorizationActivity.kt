/*
 * Opens the phone login screen. Injection through the App component runs before super.onCreate,
 * and then the base activity adds one PhoneAuthorizationFragment.
 */
package org.torvitia.clients.ui.component.authorization

import android.support.v4.app.Fragment
import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity

class PhoneAuthorizationActivity : AbstractFragmentActivity() {

    override fun createFragment(): Fragment = PhoneAuthorizationFragment()

    override fun injectCurrentActivity() {
        (application as App).provideAppComponent().inject(this)
    }
}
