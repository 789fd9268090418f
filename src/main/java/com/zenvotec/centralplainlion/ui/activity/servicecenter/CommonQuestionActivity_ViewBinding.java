/*
 * Looks up the question list, the category list and the keyword box by id under a root view and
 * stores them in the activity's fields. It attaches debouncing click listeners to the call,
 * feedback and query views, and all three go to onViewClicked, which picks the action by view id.
 * unbind clears the fields and detaches the three listeners, and it may run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CommonQuestionActivity_ViewBinding implements Unbinder {
    private CommonQuestionActivity target;
    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View lyCallView;
    private View lyFeedbackView;
    private View btnQueryView;

    public CommonQuestionActivity_ViewBinding(CommonQuestionActivity activity) {
        // Uses the decor view as the root, so the activity's content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public CommonQuestionActivity_ViewBinding(final CommonQuestionActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout change that drops one of these ids fails at bind time.
        target.mRcyQuestion = Utils.findRequiredViewAsType(source, R.id.rcy_question, "field 'mRcyQuestion'", RecyclerView.class);
        target.mRcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'mRcyType'", RecyclerView.class);
        target.mEtWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'mEtWord'", EditText.class);
        // These views have no field in the activity; the description mentions only the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.ly_call, "method 'onViewClicked'");
        lyCallView = view;
        // The debouncing listener ignores further clicks until the main thread has moved on, so a
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_feedback, "method 'onViewClicked'");
        lyFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The query button goes to the same handler, which starts the query screen with type id 0.
        view = Utils.findRequiredView(source, R.id.btn_query, "method 'onViewClicked'");
        btnQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommonQuestionActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyQuestion = null;
        target.mRcyType = null;
        target.mEtWord = null;

        // Removing each listener drops the anonymous classes' references to the activity before
        // the view fields are nulled.
        lyCallView.setOnClickListener(null);
        lyCallView = null;
        lyFeedbackView.setOnClickListener(null);
        lyFeedbackView = null;
        btnQueryView.setOnClickListener(null);
        btnQueryView = null;
    }
}
