/*
 * Connects ChatHistoryActivity's list and refresh views to their layout ids through ButterKnife
 * helpers, and clears them again on unbind. The single-argument constructor searches the whole
 * window's decor view. A missing or wrongly typed view makes binding fail.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
	private ChatHistoryActivity target;

	public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target, View source) {
		this.target = target;

		target.mRlvChatHistory = Utils.findRequiredViewAsType(source, R.id.rlv_chat_history, "field 'mRlvChatHistory'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		ChatHistoryActivity target = this.target;
		// A second unbind throws, since the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRlvChatHistory = null;
		target.mSwipeRefreshLayout = null;
	}
}
