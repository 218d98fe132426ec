package org.torvitia.clients.LazyList

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class ImageLoaderNew {
    companion object {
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
