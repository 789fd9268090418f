package com.zenvotec.centralplainlion.widget.avatarlabelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small status label laid over a list item.
 */
public class LabelView extends TextView {

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextContent(String text) {
        setText(text);
    }
}
