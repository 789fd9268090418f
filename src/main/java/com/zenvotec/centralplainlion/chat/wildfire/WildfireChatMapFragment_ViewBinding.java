/*
 * Fills and clears the fragment's annotated view fields. The constructor looks up each view by id
 * under source and assigns it with a type check, and Butter Knife's Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind sets every field back to null, which
 * is why the fragment null-checks mMap in its lifecycle callbacks.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.CircleImageView;

public class WildfireChatMapFragment_ViewBinding implements Unbinder {
    private WildfireChatMapFragment target;

    public WildfireChatMapFragment_ViewBinding(WildfireChatMapFragment target, View source) {
        this.target = target;

        target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", CircleImageView.class);
        target.mIvGroupOwner = Utils.findRequiredViewAsType(source, R.id.ivGroupOwner, "field 'mIvGroupOwner'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'mTvRemark'", TextView.class);
        target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'mIvVoice'", ImageView.class);
        target.mLayoutOtherSpeak = Utils.findRequiredViewAsType(source, R.id.layoutOtherSpeak, "field 'mLayoutOtherSpeak'", LinearLayout.class);
        target.mIBtnSwitch = Utils.findRequiredViewAsType(source, R.id.iBtnSwitch, "field 'mIBtnSwitch'", ImageButton.class);
        target.mIBtnExit = Utils.findRequiredViewAsType(source, R.id.iBtnExit, "field 'mIBtnExit'", ImageButton.class);
    }

    @Override
    public void unbind() {
        WildfireChatMapFragment target = this.target;
        // A second unbind throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMap = null;
        target.mIvPhoto = null;
        target.mIvGroupOwner = null;
        target.mTvName = null;
        target.mTvRemark = null;
        target.mIvVoice = null;
        target.mLayoutOtherSpeak = null;
        target.mIBtnSwitch = null;
        target.mIBtnExit = null;
    }
}
