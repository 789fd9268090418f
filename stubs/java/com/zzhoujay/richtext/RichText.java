// Stand-in for RichText (not served in a fitting version): shows HTML text in a TextView.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/** Renders the text with Html.fromHtml; pictures are not fetched, so there is no image cache to set up. */
public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(mSource == null ? "" : mSource));
    }
}
