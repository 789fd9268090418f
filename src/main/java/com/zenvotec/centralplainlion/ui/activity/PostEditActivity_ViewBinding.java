/*
 * Connects a PostEditActivity to its layout: the constructor looks up eight views by id and writes
 * them into the activity's fields. It then wires four clickable views so that each tap is passed
 * to the activity's single onViewClicked(View) method, which tells them apart by the view it
 * receives. The four click views are kept in fields only so that unbind can detach their
 * listeners. unbind may run at most once; it clears the activity's fields and the listeners and
 * drops the reference to the activity.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class PostEditActivity_ViewBinding implements Unbinder {
    private PostEditActivity target;

    private View buttonRightView;
    private View liLocationView;
    private View ivVideoPlayView;
    private View ivDeleteVideoView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this constructor runs.
     */
    public PostEditActivity_ViewBinding(PostEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostEditActivity_ViewBinding(final PostEditActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another class, makes Utils throw at
        // bind time rather than leave the field null.
        target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mIvPostType = Utils.findRequiredViewAsType(source, R.id.iv_post_type, "field 'mIvPostType'", TextView.class);
        target.mTvTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'mTvTopicType'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
        target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
        buttonRightView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being dispatched, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_location, "method 'onViewClicked'");
        liLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onViewClicked'");
        ivVideoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onViewClicked'");
        ivDeleteVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostEditActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoLayout = null;
        target.mEtContent = null;
        target.mEtTitle = null;
        target.mIvPostType = null;
        target.mTvTopicType = null;
        target.mTvLocation = null;
        target.mIvVideo = null;
        target.mRlVideo = null;

        // Listeners are removed before the view references are dropped, so the anonymous
        // listeners, which capture the activity, no longer keep it reachable through these views.
        buttonRightView.setOnClickListener(null);
        buttonRightView = null;
        liLocationView.setOnClickListener(null);
        liLocationView = null;
        ivVideoPlayView.setOnClickListener(null);
        ivVideoPlayView = null;
        ivDeleteVideoView.setOnClickListener(null);
        ivDeleteVideoView = null;
    }
}
