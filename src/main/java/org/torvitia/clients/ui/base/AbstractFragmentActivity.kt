package org.torvitia.clients.ui.base

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import org.torvitia.clients.R

/**
 * Hosts the one fragment of a screen in R.id.fragment_container. The fragment is added only on
 * the first start; after a recreation the fragment manager restores it.
 */
abstract class AbstractFragmentActivity : AppCompatActivity() {

    abstract fun createFragment(): Fragment

    abstract fun injectCurrentActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectCurrentActivity()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, createFragment())
                    .commit()
        }
    }

    /**
     * Starts the screen as the root of a new task, so Back from it leaves the app.
     */
    fun openActivityWithClearTask(activityClass: Class<*>) {
        val intent = Intent(this, activityClass)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
