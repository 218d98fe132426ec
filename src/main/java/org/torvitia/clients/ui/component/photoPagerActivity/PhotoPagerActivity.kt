/*
 * A full-screen photo pager. Callers build the launch Intent with a list of image strings and a
 * start index. onCreate reads both extras back, passes them to the injected PhotoPagerViewModel
 * and binds that model to the layout, whose pager uses a fragment-manager adapter.
 */
package org.torvitia.clients.ui.component.photoPagerActivity

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v7.app.AppCompatActivity

import javax.inject.Inject

import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.databinding.ActivityPhotosPagerBinding
import org.torvitia.clients.ui.component.photoPagerActivity.adapter.PhotosDetailsViewPagerAdapter

class PhotoPagerActivity : AppCompatActivity() {

    lateinit var viewBinding: ActivityPhotosPagerBinding

    lateinit var viewModel: PhotoPagerViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        val IMAGES = "images"
        val START_FROM = "start"
        /**
         * The list is stored as a String array under IMAGES, and getImages reads it back with the
         * same key.
         */
        fun buildIntent(context: Context, images: List<String>, startFrom: Int): Intent {
            return Intent(context, PhotoPagerActivity::class.java).apply {
                putExtra(IMAGES, images.toTypedArray())
                putExtra(START_FROM, startFrom)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).provideAppComponent().inject(this)
        // Injection must run first because viewModelFactory is lateinit. A retained ViewModel is
        // initialised again from the Intent on every onCreate.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PhotoPagerViewModel::class.java]
        val images = getImages()
        val startFrom = getStartFrom()
        viewModel.init(images, startFrom)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_photos_pager)
        viewBinding.photoPager.adapter = PhotosDetailsViewPagerAdapter(supportFragmentManager)
        viewBinding.photosViewModel = viewModel
    }

    /**
     * This overload only forwards to super, and all setup happens in the one-argument onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * -1 is the default for a missing value, so an absent extra or an explicit start index of -1
     * throws.
     */
    private fun getStartFrom(): Int {
        return intent.getIntExtra(START_FROM, -1)
                .takeIf { it != -1 }
                ?: throw IllegalArgumentException("$START_FROM is not set")
    }

    /**
     * The IMAGES extra must be present.
     */
    private fun getImages(): List<String> {
        return intent.getStringArrayExtra(IMAGES).toList()
    }
}
