package org.torvitia.clients.ui.component.records.description

import android.support.v4.app.Fragment
import org.torvitia.clients.App
import org.torvitia.clients.ui.base.AbstractFragmentActivity

/**
 * The fragment reads the record from this activity's extras OPEN_RECORD and OPEN_RECORD_SALON or,
 * when the intent has no extras (opened from a push), from the default preferences.
 */
class RecordDescriptionActivity : AbstractFragmentActivity() {

    override fun createFragment(): Fragment = RecordDescriptionFragment.newInstance()

    override fun injectCurrentActivity() {
        (application as App).provideAppComponent().inject(this)
    }
}
