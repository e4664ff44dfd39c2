package app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The image loader PictureSelector uses for its album and previews (Glide).
 */
object ImageEngineProvider {
    /**
     * One engine, made on first use. get, createEngine and getInstance all return this same
     * instance.
     */
    private val engine: ImageEngine by lazy { GlideImageEngine() }

    @JvmStatic
    fun get(): ImageEngine = engine

    @JvmStatic
    fun createEngine(): ImageEngine = engine

    @JvmStatic
    fun getInstance(): ImageEngine = engine

    private class GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * Long images also go into the plain ImageView, and longImageView is not used. The loading
         * indicator is hidden as soon as the request starts, not when the image arrives.
         */
        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView?,
            callback: OnImageCompleteCallback?
        ) {
            Glide.with(context).load(url).into(imageView)
            callback?.onHideLoading()
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            // Folder covers are decoded at 180×180 px and center-cropped. The placeholder comes
            // from PictureSelector's resources.
            Glide.with(context).load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            // Grid cells use 200×200 px.
            Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView)
        }
    }
}
