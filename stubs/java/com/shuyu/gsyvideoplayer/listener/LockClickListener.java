// Stand-in for GSYVideoPlayer 6.x (not served in a fitting version): lock button listener.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
