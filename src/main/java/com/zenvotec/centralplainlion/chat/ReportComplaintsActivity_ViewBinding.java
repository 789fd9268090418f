/*
 * Finds the report screen's five views in a given root view and assigns them to the activity's
 * fields, failing when an id is missing or has the wrong type. unbind sets the same fields back to
 * null and can run only once.
 */
package com.zenvotec.centralplainlion.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class ReportComplaintsActivity_ViewBinding implements Unbinder {
    private ReportComplaintsActivity target;

    public ReportComplaintsActivity_ViewBinding(ReportComplaintsActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReportComplaintsActivity_ViewBinding(ReportComplaintsActivity target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

    }

    @Override
    public void unbind() {
        ReportComplaintsActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;
        target.mPhotoLayout = null;
        target.mEtContact = null;
        target.ivHead = null;
        target.tvName = null;
    }
}
