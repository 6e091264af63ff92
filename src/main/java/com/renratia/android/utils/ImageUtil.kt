package com.renratia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.renratia.android.R
import com.renratia.android.utils.extensions.crop
import com.renratia.android.utils.extensions.scaleAndCenterWithin
import com.renratia.android.utils.extensions.size
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ImageUtil {
    /**
     * Corner radius, in pixels, for RoundedBitmapDisplayer.
     */
    private val DEFAULT_ROUNDED_IMAGE_SIZE = 90

    private val DEFAULT_ROUNDED_IMAGE = R.drawable.bg_circle_black_3_percent_8
    private val DEFAULT_IMAGE = R.drawable.bg_rectangle_silver

    /**
     * One builder is shared, and build() captures its state at that moment. The second chain must
     * reset every field the first one set (displayer, fail image, empty-URI image), or the rounded
     * settings leak into sImageOptions.
     */
    private val sImageOptionsBuilder = DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY)
    private val sRoundedImageOptions = sImageOptionsBuilder.displayer(RoundedBitmapDisplayer(DEFAULT_ROUNDED_IMAGE_SIZE)).showImageOnFail(DEFAULT_ROUNDED_IMAGE).showImageForEmptyUri(DEFAULT_ROUNDED_IMAGE).build()
    private val sImageOptions = sImageOptionsBuilder.displayer(SimpleBitmapDisplayer()).showImageOnFail(DEFAULT_IMAGE).showImageForEmptyUri(DEFAULT_IMAGE).build()

    /**
     * Initializes the Image Loader with caching and other image options.
     * @param context The context of the calling activity
     */
    fun initImageLoader(context: Context?) {
        // Runs on the calling thread, so ImageLoader is ready before anything displays an image;
        // ImageLoader calls made before init() throw IllegalStateException.
        // Create global configuration and initialize ImageLoader with this configuration
        val options = DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build()

        // Decoded images kept in memory are capped at 640x640. The memory cache holds 2 *
        // 1024 * 1024 = 2,097,152 bytes.
        val config = ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(640, 640)
                .memoryCacheSize(2 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .build()
        ImageLoader.getInstance().init(config)
    }

    /**
     * Asynchronously loads an image from the given url and displays it on the imageview with default options.
     * @param imageView The image view that will display the loaded image
     * @param url The url to load the image from
     */
    fun displayImage(imageView: ImageView?, url: String?) {
        // A null or empty url shows DEFAULT_IMAGE, and so does a failed load.
        ImageLoader.getInstance().displayImage(url, imageView, sImageOptions)
    }

    /**
     * Asynchronously loads an image from the given url, rounds it, and displays it on the imageview with default options.
     * @param imageView The image view that will display the loaded image
     * @param url The url to load the image from
     * @param listener Callback for more details about the image loading process
     */
    fun displayRoundedImage(imageView: ImageView?, url: String?, listener: ImageLoadingListener?) {
        ImageLoader.getInstance().displayImage(url, imageView, sRoundedImageOptions, listener)
    }

    /**
     * Cancels an asynchronous image load that was triggered by display image or display rounded image.
     * @param imageView The target image view of the image loading process
     */
    fun cancelDisplayTask(imageView: ImageView?) {
        ImageLoader.getInstance().cancelDisplayTask(imageView)
    }

    /**
     * Loads an image from the given url.
     * @param imageUri The url to load the image from
     * @param listener A listener to give more feedback during the image loading process
     */
    fun loadImage(imageUri: String?, listener: ImageLoadingListener?) {
        ImageLoader.getInstance().loadImage(imageUri, listener)
    }

    /**
     * Crops a given bitmap to the specified card finder dimensions given the scaled preview size of the
     * camera feed.
     * @param fullImage The full image
     * @param previewSize The size of the unscaled preview image
     * @param cardFinder The rectangle representing the location of the intended bitmap to crop out
     * @return The cropped bitmap
     */
    fun cropImage(fullImage: Bitmap, previewSize: Size, cardFinder: Rect): Bitmap {
        // Any failure, such as an empty crop frame, is logged and the uncropped image is returned.
        try {
            // Resize camera image to fit view
            val scaledFrame = previewSize.scaleAndCenterWithin(fullImage.size())
            // Maps preview coordinates to bitmap pixels. A 1080-wide scaled frame over a 720-wide
            // preview gives 1.5, so a finder left of 100 becomes 150 before the frame offset is
            // added.
            val scale = scaledFrame.width().toFloat() / previewSize.width
            // Resize card finder to correspond to viewable frame
            val offsetFinder = Rect(cardFinder.left.times(scale).roundToInt(),
                    cardFinder.top.times(scale).roundToInt(),
                    cardFinder.right.times(scale).roundToInt(),
                    cardFinder.bottom.times(scale).roundToInt())
            // Crop image to correspond to window frame
            val cropFrame = Rect(
                    max(0, offsetFinder.left + scaledFrame.left),
                    max(0, offsetFinder.top + scaledFrame.top),
                    min(fullImage.width, offsetFinder.right + scaledFrame.left),
                    min(fullImage.height, offsetFinder.bottom + scaledFrame.top))

            // Crop the image
            return fullImage.crop(cropFrame)
        } catch (e: Exception) {
            // e.message may be null.
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            return fullImage
        }
    }
}
