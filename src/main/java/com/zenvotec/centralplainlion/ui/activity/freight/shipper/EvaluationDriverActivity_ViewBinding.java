/*
 * Binds each annotated view of EvaluationDriverActivity to its field by resource id and routes
 * clicks on the evaluate button to onViewClicked. The constructor does all lookups at once,
 * searching either a given root view or the activity's decor view, and each lookup fails with an
 * exception if a view is missing or has the wrong type. unbind reverses this by nulling every
 * field and removing the click listener, and it may be called only once.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class EvaluationDriverActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private EvaluationDriverActivity target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View btEvaluateView;

    @UiThread
    public EvaluationDriverActivity_ViewBinding(EvaluationDriverActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationDriverActivity_ViewBinding(final EvaluationDriverActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the given description, if the id is absent or
        // the view is not of the expected class.
        target.mRdBad = Utils.findRequiredViewAsType(source, R.id.rd_bad, "field 'mRdBad'", RadioButton.class);
        target.mRdNormal = Utils.findRequiredViewAsType(source, R.id.rd_normal, "field 'mRdNormal'", RadioButton.class);
        target.mRdNice = Utils.findRequiredViewAsType(source, R.id.rd_nice, "field 'mRdNice'", RadioButton.class);
        target.mRgEvaluation = Utils.findRequiredViewAsType(source, R.id.rg_evaluation, "field 'mRgEvaluation'", RadioGroup.class);
        target.mTvTriangeleBad = Utils.findRequiredViewAsType(source, R.id.ll_triangele_bad, "field 'mTvTriangeleBad'", LinearLayout.class);
        target.mTvTriangeleNormal = Utils.findRequiredViewAsType(source, R.id.ll_triangele_normal, "field 'mTvTriangeleNormal'", LinearLayout.class);
        target.mTvTriangeleNice = Utils.findRequiredViewAsType(source, R.id.ll_triangele_nice, "field 'mTvTriangeleNice'", LinearLayout.class);
        target.mTvContentBad = Utils.findRequiredViewAsType(source, R.id.tv_content_bad, "field 'mTvContentBad'", TextView.class);
        target.mTvContentNormal = Utils.findRequiredViewAsType(source, R.id.tv_content_normal, "field 'mTvContentNormal'", TextView.class);
        target.mTvContentNice = Utils.findRequiredViewAsType(source, R.id.tv_content_nice, "field 'mTvContentNice'", TextView.class);
        target.mRclEvaluation = Utils.findRequiredViewAsType(source, R.id.rcl_evaluation, "field 'mRclEvaluation'", RecyclerView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
        target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
        target.tvSuggestionNum = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_num, "field 'tvSuggestionNum'", TextView.class);
        target.mLiInfo = Utils.findRequiredViewAsType(source, R.id.li_info, "field 'mLiInfo'", LinearLayout.class);
        target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mRlConfirm'", RelativeLayout.class);
        View view;
        // The button is not stored in the activity; only its click is routed, through a debouncing
        // listener that drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.bt_evaluate, "method 'onViewClicked'");
        btEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationDriverActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later call hit the check above.
        this.target = null;

        target.mRdBad = null;
        target.mRdNormal = null;
        target.mRdNice = null;
        target.mRgEvaluation = null;
        target.mTvTriangeleBad = null;
        target.mTvTriangeleNormal = null;
        target.mTvTriangeleNice = null;
        target.mTvContentBad = null;
        target.mTvContentNormal = null;
        target.mTvContentNice = null;
        target.mRclEvaluation = null;
        target.ivHead = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvScore = null;
        target.etSuggestion = null;
        target.cbAnonymous = null;
        target.tvSuggestionNum = null;
        target.mLiInfo = null;
        target.mRlConfirm = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        btEvaluateView.setOnClickListener(null);
        btEvaluateView = null;
    }
}
