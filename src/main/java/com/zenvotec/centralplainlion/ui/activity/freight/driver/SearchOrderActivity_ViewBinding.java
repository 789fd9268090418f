/*
 * Binds the search-condition screen's views to fields of a SearchOrderActivity and routes clicks
 * on six views to its single onViewClicked handler. The two-argument constructor looks up each
 * required view under a root view and stores it in the target's fields. It keeps each clickable
 * view in its own fields and attaches debouncing listeners that forward the clicked view. unbind
 * may be called at most once afterwards; it clears the target's fields and detaches every listener
 * the constructor attached.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * @ClassName SearchOrderActivity_ViewBinding
 * @Describe:订单搜索_查询条件页面
 */
public class SearchOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released,
     * which unbind treats as an error.
     */
    private SearchOrderActivity target;
    /**
     * Holds each clickable view so unbind can remove its listener. The three button views are also
     * stored in the target's fields; the other three are kept only here.
     */
    private View view2131296448;
    private View view2131296414;
    private View view2131296444;
    private View view2131297475;
    private View view2131297482;
    private View view2131296424;

    public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field if the id is absent
        // from the layout or the view is not of the given class, so layout changes surface at bind
        // time.
        target.mLiRoot = Utils.findRequiredViewAsType(source, R.id.li_root, "field 'mLiRoot'", LinearLayout.class);
        target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
        target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
        View view;
        // Clickable views are first found as plain Views, so one reference serves both the cast
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_week, "field 'mBtnWeek' and method 'onViewClicked'");
        target.mBtnWeek = Utils.castView(view, R.id.btn_week, "field 'mBtnWeek'", Button.class);
        view2131296448 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled. All six listeners call the same target method, which must tell the views apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_month, "field 'mBtnMonth' and method 'onViewClicked'");
        target.mBtnMonth = Utils.castView(view, R.id.btn_month, "field 'mBtnMonth'", Button.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_three_month, "field 'mBtnThreeMonth' and method 'onViewClicked'");
        target.mBtnThreeMonth = Utils.castView(view, R.id.btn_three_month, "field 'mBtnThreeMonth'", Button.class);
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvTrans = Utils.findRequiredViewAsType(source, R.id.iv_trans, "field 'mIvTrans'", ImageView.class);
        // rv_date, rv_trans and btn_query get a click listener but no target field, so the
        // activity can only reach them through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rv_date, "method 'onViewClicked'");
        view2131297475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_trans, "method 'onViewClicked'");
        view2131297482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query, "method 'onViewClicked'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchOrderActivity target = this.target;
        // A second unbind call throws rather than silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLiRoot = null;
        target.mEdtInput = null;
        target.mTxtDate = null;
        target.mBtnWeek = null;
        target.mBtnMonth = null;
        target.mBtnThreeMonth = null;
        target.mIvTrans = null;

        // Removing the listeners matters because each anonymous listener captures the target;
        // leaving them on the views would keep the activity reachable after unbind.
        view2131296448.setOnClickListener(null);
        view2131296448 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131297475.setOnClickListener(null);
        view2131297475 = null;
        view2131297482.setOnClickListener(null);
        view2131297482 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
