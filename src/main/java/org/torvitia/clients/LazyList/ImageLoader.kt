package org.torvitia.clients.LazyList

import android.content.Context
import android.databinding.BindingAdapter
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into ImageViews through Glide. The instance form serves the older Java callers;
 * Glide itself fits the image to the view, so size is not needed.
 */
class ImageLoader(context: Context) {
    fun DisplayImage(url: String?, imageView: ImageView, size: Int) = load(url, imageView)

    companion object {
        @JvmStatic
        @BindingAdapter("imageUrl")
        fun bindImageUrl(imageView: ImageView, url: String?) = load(url, imageView)

        fun load(url: String?, imageView: ImageView, placeHolder: Int? = null) {
            // A null url stays a null Uri and is handed to Glide unparsed.
            val uri: Uri? = url?.let { Uri.parse(it) }
            loadImageUri(uri, imageView, placeHolder)
        }

        fun loadImageUri(url: Uri?, imageView: ImageView, placeHolder: Int? = null) {
            var requestBuilder = Glide.with(imageView.context).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            // A placeholder option is added only when one is given; otherwise the request carries
            // disk caching alone.
            placeHolder?.let {
                requestBuilder = requestBuilder.apply(RequestOptions().placeholder(placeHolder))
            }
            requestBuilder.into(imageView)
        }
    }
}
