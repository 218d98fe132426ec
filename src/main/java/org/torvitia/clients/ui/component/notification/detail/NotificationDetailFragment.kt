/*
 * Displays one notification. onCreate injects dependencies and gets the view model. provideView
 * inflates the bound layout, links the image pager to its page indicator and binds the view
 * model's data. onViewCreated then starts loading with the id taken from the host activity. An
 * image tap arrives through the ImageFragment callback and goes to the view model, which sends
 * back a one-shot event that opens the photo pager screen. The view model must exist before
 * provideView reads it, which the onCreate order ensures.
 */
package org.torvitia.clients.ui.component.notification.detail

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.databinding.FragmentNotificationDetailsBinding
import org.torvitia.clients.ui.base.baseFragment.ProgressBarFragment
import org.torvitia.clients.ui.component.notification.detail.adapter.ImageFragment
import org.torvitia.clients.ui.component.notification.detail.adapter.PhotosViewPagerAdapter
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity

class NotificationDetailFragment : ProgressBarFragment<NotificationDetailViewModel>(), ImageFragment.ImageFragmentCallback {

    lateinit var viewBinding: FragmentNotificationDetailsBinding

    override fun getTitle() = getString(R.string.title_notification)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish first, because the next line uses viewModelFactory.
        activity!!.application.let {
            (it as App).provideAppComponent().let {
                it.inject(this)
            }
        }
        viewModel = ViewModelProviders.of(this, viewModelFactory)[NotificationDetailViewModel::class.java]
    }

    override fun provideView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate<FragmentNotificationDetailsBinding>(inflater, R.layout.fragment_notification_details, container, false)
        val v = viewBinding.root

        with(viewBinding.imageViewPager) {
            adapter = PhotosViewPagerAdapter(childFragmentManager).also {
                // Whenever the adapter reports a change, the indicator count is reset to the
                // passed value and its selection is re-synced to the pager's current page.
                it.changed = {
                    with(viewBinding.indicator) {
                        setCount(it)
                        viewBinding.indicator.selection = viewBinding.imageViewPager.currentItem
                    }

                }
            }
        }

        // Binding the view model's own NotificationDetailData object means later updates to it
        // reach the layout without further calls here.
        viewBinding.notificationDetails = viewModel.notificationDetailData

        viewBinding.imageViewPager.addOnPageChangeListener(object : android.support.v4.view.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the indicator in step with swipes; the other two callbacks are left empty.
                viewBinding.indicator.selection = position
            }

        })

        // The fragment is the lifecycle owner here. first is the full URL list and second is the
        // index to start from.
        viewModel.openImagesScreen.observe(this, Observer { it->
            it?.let { result->
                val intent = PhotoPagerActivity.buildIntent(context!!,result.first,result.second)
                startActivity(intent)
            }
        })

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(activity) {
            // The view model is started only under NotificationDetailActivity; with any other
            // host, no id is loaded.
            if(this is NotificationDetailActivity){
                val noticeId = this.notificationId
                viewModel.init(noticeId)
            }
        }
    }

    /**
     * Receives taps from the pager's child image fragments and passes the URL on unchanged.
     */
    override fun onImageItemClicked(image: String) {
        viewModel.onImageClicked(image)
    }

}
