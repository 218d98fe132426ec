/*
 * Shows one image as a data-bound page and hands taps on it to the enclosing fragment. getInstance
 * stores the image under the IMAGE argument, and onCreateView reads it back into a new
 * ImageViewModel for the binding. A tap passes that string to a parent that implements
 * ImageFragmentCallback.
 */
package org.torvitia.clients.ui.component.notification.detail.adapter

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.torvitia.clients.R
import org.torvitia.clients.databinding.PagerPhotoItemBinding

class ImageFragment : Fragment() {

    lateinit var binding: PagerPhotoItemBinding
    var imageViewModel: ImageViewModel? = null

    /**
     * Works on any instance: the receiver's own state is unused, and a new fragment is returned.
     */
    fun getInstance(image: String): Fragment {
        val fragment = ImageFragment()
        val args = Bundle()
        args.putString("IMAGE", image)
        fragment.arguments = args
        return fragment
    }

    fun setViewModel(imageViewModel: ImageViewModel) {
        this.imageViewModel = imageViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= DataBindingUtil.inflate(inflater, R.layout.pager_photo_item, container, false)
        // Both !! calls throw if the fragment was built without getInstance, because IMAGE is then
        // absent.
        val image = arguments!!.getString("IMAGE")
        imageViewModel = ImageViewModel(image!!)
        binding.imageViewModel=imageViewModel
        binding.imageIV.setOnClickListener { callOnClick() }
        return binding.getRoot()
    }

    fun callOnClick() {
        if (imageViewModel == null) return
        val item = imageViewModel!!.image ?: return
        // Other parents get nothing, so the tap is dropped.
        if (parentFragment is ImageFragmentCallback) {
            (parentFragment as ImageFragmentCallback).onImageItemClicked(item!!)
        }
    }

    interface ImageFragmentCallback {
        fun onImageItemClicked(image: String)
    }
}
