/*
 * Sets up a shared image loader and shows remote images in ImageViews, either plain or rounded,
 * through two fixed sets of display options. initImageLoader must run once before any of the
 * display or load methods. Both option sets come from one builder, so they share the same caching,
 * view-reset and scale settings.
 */
package com.renratia.android.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renratia.android.R;

/**
 * Manages an instance of ImageLoader.
 */
@Deprecated
public class PWImageLoader {

    private static final int DEFAULT_IMAGE = R.drawable.bg_rectangle_silver;
    private static final int DEFAULT_ROUNDED_IMAGE = R.drawable.bg_circle_woodsmoke8;
    /**
     * Passed to RoundedBitmapDisplayer as its corner radius in pixels.
     */
    private static final int DEFAULT_ROUNDED_IMAGE_SIZE = 90;

    /**
     * Shared by both option sets below. The plain set is built second and sets its own displayer
     * and placeholders on this same builder, so it replaces the values the rounded set chose.
     */
    private static DisplayImageOptions.Builder sImageOptionsBuilder = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .imageScaleType(ImageScaleType.EXACTLY);
    private static DisplayImageOptions sRoundedImageOptions = sImageOptionsBuilder
            .displayer(new RoundedBitmapDisplayer(DEFAULT_ROUNDED_IMAGE_SIZE))
            .showImageOnFail(DEFAULT_ROUNDED_IMAGE)
            .showImageForEmptyUri(DEFAULT_ROUNDED_IMAGE)
            .build();
    /**
     * Its initializer runs after sRoundedImageOptions because static fields initialize in textual
     * order. It must set all three of displayer, fail image and empty-URI image, or it would pick
     * up the rounded values still left on the builder.
     */
    private static DisplayImageOptions sImageOptions = sImageOptionsBuilder
            .displayer(new SimpleBitmapDisplayer())
            .showImageOnFail(DEFAULT_IMAGE)
            .showImageForEmptyUri(DEFAULT_IMAGE)
            .build();

    public static void initImageLoader(final Context context) {
        // Init runs on the calling thread, so it has finished before the display and load methods
        // are first called.
        // These defaults apply only where no options are passed, as in loadImage. They
        // lack the EXACTLY scale type and the placeholders.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();

        // Decoded images kept in memory are capped at 640 by 640, and the memory cache is limited
        // to 2 * 1024 * 1024 = 2,097,152 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(640, 640)
                .memoryCacheSize(2 * 1024 * 1024)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

    @Deprecated
    public static void displayImage(ImageView imageView, String imageUri) {
        ImageLoader.getInstance().displayImage(imageUri, imageView, sImageOptions);
    }

    @Deprecated
    public static void displayRoundedImage(ImageView imageView, String imageUri, ImageLoadingListener imageLoadingListener) {
        ImageLoader.getInstance().displayImage(imageUri, imageView, sRoundedImageOptions, imageLoadingListener);
    }

    @Deprecated
    public static void cancelDisplayTask(ImageView imageView) {
        // Stops a pending load for this view, so a reused view is not filled with an image that
        // was requested for an earlier URI.
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    @Deprecated
    public static void loadImage(String imageUri, ImageLoadingListener imageLoadingListener) {
        ImageLoader.getInstance().loadImage(imageUri, imageLoadingListener);
    }
}
