/*
 * Hands every image request to Glide. Passing an Activity ties the loads to its lifecycle, while
 * the application context ties them to the whole app.
 */
package com.zenvotec.centralplainlion.util.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for this app: GlideApp.with(context).load(..).apply(..).into(..).
 */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
