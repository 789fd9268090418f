/*
 * Static helpers that start a Glide load through the generated GlideApp entry point and draw the
 * result into an ImageView, each fixing its own set of request options. The helpers differ only in
 * the crop shape (center crop, circle crop or rounded corners) and in the drawable shown while
 * loading and on failure. The class holds no state, so calls are independent. Apart from the
 * overload that takes a caller's RequestOptions, each helper caches both the source and the
 * transformed image on disk with DiskCacheStrategy.ALL.
 */
package com.zenvotec.centralplainlion.util.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotec.centralplainlion.R;

/**
 * 图片加载工具类
 * context 如果是activity或fragment则当页面销毁时glide自动停止加载图像，如果是内部使用就用全局的context。
 */
public class ImageLoader {




    /**
     * Takes any model Glide accepts, such as a URL string, file or resource id, and center-crops
     * it to the view. No placeholder or error drawable is set.
     */
    public static void LoadImage(Context context, Object imgUrl, ImageView view) {
        GlideApp.with(context)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(view);
    }
    /**
     * Crops the image to a circle. The default head drawable is shown while the request runs and
     * again if the load fails.
     */
    public static void LoadProfile(Context context, String imgUrl, ImageView view) {
        GlideApp.with(context)
                .load(imgUrl)
              .apply(RequestOptions.bitmapTransform(new CircleCrop())
                      .error(R.drawable.icon_default_head)
                      .placeholder(R.drawable.icon_default_head).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(view);
    }
    /**
     * Same circle crop as LoadProfile, but it falls back to the car-team mipmap instead of the
     * default head.
     */
    public static void LoadProfile2(Context context, String imgUrl, ImageView view) {
        GlideApp.with(context)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.icon_car_team)
                        .placeholder(R.mipmap.icon_car_team).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(view);
    }
    /**
     * Center-crops the image and uses the generic default image both as the placeholder and as the
     * error image.
     */
    public static void LoadImageWithDefalt(Context context, String imgUrl, ImageView view) {
    GlideApp.with(context)
            .load(imgUrl)
            .apply(new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.icon_default_image)
                    .placeholder(R.drawable.icon_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(view);
    }
    /**
     * Same as LoadImageWithDefalt, except that the playbill drawable is the placeholder and the
     * error image.
     */
    public static void LoadImageWithDefalt2(Context context, String imgUrl, ImageView view) {
        GlideApp.with(context)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.icon_playbill)
                        .placeholder(R.drawable.icon_playbill)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(view);
    }




    /**
     * Applies the caller's options exactly as given and adds no cache strategy, so Glide's default
     * disk caching applies unless the options set one.
     */
    public static void LoadImage(Context context, Object imgUrl, ImageView view , RequestOptions options) {
        GlideApp.with(context)
                .load(imgUrl)
                .apply(options)
                .into(view);
    }

    /**
     * Requests no transformation. The listener is told whether the load succeeded or failed, and
     * if it returns true from a callback, Glide does not set the drawable or error on the view
     * itself.
     */
    public static void LoadImage(Context context, Object imgUrl, ImageView view , RequestListener<Drawable> requestListener) {
        GlideApp.with(context)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(requestListener)
                .into(view);
    }

    /**
     * 加载圆角图片
     */
    public static void LoadRoundImageWithDefault(Context context, String url, ImageView imageView, int radius) {

        // The radius is in pixels, since RoundedCorners works on the decoded bitmap. The chat head
        // default drawable covers both the loading and the failure states.
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_chat_head_default)
                        .error(R.drawable.icon_chat_head_default))
                .into(imageView);
    }





    /**
     * Circle crop with no placeholder or error drawable.
     */
    public static void LoadCircleImage(Context context, String url, ImageView view) {
        GlideApp.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
    }

    /**
     * Accepts any model, not just a String, and falls back to the generic default image.
     */
    public static void LoadCircleImageWithDefalt(Context context, Object url, ImageView view) {
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_image)
                        .placeholder(R.drawable.icon_default_image))
                .into(view);
    }
    /**
     * Circle-crop variant that falls back to the car-team mipmap.
     */
    public static void LoadCircleImageWithDefalt2(Context context, Object url, ImageView view) {
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.icon_car_team)
                        .placeholder(R.mipmap.icon_car_team))
                .into(view);
    }
    /**
     * Circle-crop variant that falls back to the person default drawable.
     */
    public static void LoadCircleImageWithDefalt3(Context context, Object url, ImageView view) {
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_person_default)
                        .placeholder(R.drawable.icon_person_default))
                .into(view);
    }



    /**
     * 加载圆角图片
     */
    public static void LoadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Rounded corners with a radius in pixels, with no placeholder or error drawable.
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }



    /**
     * Same result as LoadProfile, but accepts any model type rather than only a String.
     */
    public static void LoadCircleImageForMine(Context context, Object url, ImageView view) {
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_head)
                        .placeholder(R.drawable.icon_default_head))
                .into(view);
    }



}
