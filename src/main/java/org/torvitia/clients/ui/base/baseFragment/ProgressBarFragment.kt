/*
 * Builds a screen around a subclass view. onCreateView inflates the shared base layout, binds it
 * to the view model's progressBarLayoutData and puts the subclass's view inside the swipe refresh.
 * It then wires the toolbar, swipe, Retry and messages to the view model. Pull to refresh and
 * Retry both end in viewModel.refresh(), and messages the view model sends arrive as a snackbar.
 */
package org.torvitia.clients.ui.base.baseFragment

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import javax.inject.Inject
import org.torvitia.clients.R
import org.torvitia.clients.databinding.FragmentBaseFragmentBinding
import org.torvitia.clients.ui.base.callback.BaseOneActionCallback

/**
 * A screen with a toolbar, a progress bar, an error block with Retry and its content inside a
 * swipe refresh, all switched by the view model's ProgressBarLayoutData. Subclasses must assign
 * viewModel before onCreateView.
 */
abstract class ProgressBarFragment<VM : ProgressBarViewModel> : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * It is read first in onCreateView; if it is still unassigned there, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    abstract fun getTitle(): String

    abstract fun provideView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseBinding = FragmentBaseFragmentBinding.inflate(inflater, container, false)
        baseBinding.screenStateData = viewModel.progressBarLayoutData
        // The subclass view gets swipeRefresh as its parent for layout params but must come back
        // unattached, since addView attaches it here.
        baseBinding.swipeRefresh.addView(provideView(inflater, baseBinding.swipeRefresh, savedInstanceState))

        val toolbar = baseBinding.includedToolbar as Toolbar
        toolbar.title = getTitle()
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The Up arrow acts like the system Back key.
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        baseBinding.swipeRefresh.setOnRefreshListener {
            // The view model shows its own progress, so the swipe spinner is cleared at once.
            baseBinding.swipeRefresh.isRefreshing = false
            viewModel.refresh()
        }
        baseBinding.includedItemRetryDark.findViewById<Button>(R.id.btnRetry).setOnClickListener { viewModel.refresh() }

        // This is reassigned on each onCreateView, so messages go to the current view's root.
        viewModel.showMessageCallback = object : BaseOneActionCallback<String> {
            override fun performAction(message: String) {
                val snackbar = Snackbar.make(baseBinding.root, message, Snackbar.LENGTH_LONG)
                // activity!! needs the fragment to be attached when a message arrives.
                snackbar.view.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.blue_button_color))
                snackbar.show()
            }
        }
        return baseBinding.root
    }
}
