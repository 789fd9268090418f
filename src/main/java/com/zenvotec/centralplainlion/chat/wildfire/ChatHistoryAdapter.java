/*
 * Binds chat-history rows of three kinds: mute notices, warning notices and voice messages. Each
 * row looks up its sender in the member map passed to setMap. Notices become one line of text.
 * Voice rows get a time, avatar, name, unread dot, mute icon and a play animation driven by
 * UiMessage.isPlaying. Taps on the head and content areas go to the activity's item-child
 * listener, while the avatar itself opens ReportComplaintsActivity for the sender.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.custom.MuteMessageContent;
import cn.wildfirechat.message.custom.WarnMessageContent;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.ReportComplaintsActivity;
import com.zenvotec.centralplainlion.chat.wildfire.bean.MemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.bean.UiMessage;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 聊天历史界面适配器
 */
public class ChatHistoryAdapter extends BaseMultiItemQuickAdapter<UiMessage, BaseViewHolder> {

	/**
	 * Context used for image loading and for starting the report screen.
	 */
	private Context mContext;
	private HashMap<String, MemberBean> mMap;

	public void setMap(HashMap<String, MemberBean> map) {
		this.mMap = map;
	}

	public ChatHistoryAdapter(Context context, List<UiMessage> data) {
		super(data);
		this.mContext = context;

		// Types 0 and 1 use the receive and send layouts; types 2 and 3 share the notice layout.
		addItemType(0, R.layout.item_chat_history_receive);
		addItemType(1, R.layout.item_chat_history_send);
		addItemType(2, R.layout.item_chat_warn);
		addItemType(3, R.layout.item_chat_warn);
	}

	@Override
	protected void convert(BaseViewHolder helper, UiMessage item) {
		// Null when the sender is not among the members passed in; every branch below handles that
		// with a fallback.
		MemberBean memberBean = mMap.get(item.message.sender);
		if (item.message.content instanceof MuteMessageContent) {
			MuteMessageContent content = (MuteMessageContent) item.message.content;
			if (content != null) {
				String string = content.getContent();
				// A received notice is prefixed with "admin" plus the sender's name, or with
				// "unknown user" when the sender is not in the map. A notice the current user sent
				// is prefixed with "you".
				if (item.message.direction == MessageDirection.Receive) {
					//不是当前用户，则显示消息发送者
					if (memberBean != null) {
						helper.setText(R.id.tv_warn, "管理员" + memberBean.getName() + string);
					} else {
						helper.setText(R.id.tv_warn, "未知用户" + string);
					}
				} else {
					helper.setText(R.id.tv_warn, "您" + string);
				}
			}
		} else if (item.message.content instanceof WarnMessageContent) {
			WarnMessageContent content = (WarnMessageContent) item.message.content;
			if (content != null) {
				String string = content.getContent();
				if (item.message.direction == MessageDirection.Receive) {
					//不是当前用户，则显示消息发送者
					if (memberBean != null) {
						helper.setText(R.id.tv_warn, "管理员" + memberBean.getName() + string);
					} else {
						helper.setText(R.id.tv_warn, "未知用户" + string);
					}
				} else {
					helper.setText(R.id.tv_warn, "您" + string);
				}
			}
		} else {
			final ImageView ivHead = helper.getView(R.id.iv_head);
			ImageView ivAudio = helper.getView(R.id.iv_audio);
			View playStatus = helper.getView(R.id.playStatus);
			TextView tvTime = helper.getView(R.id.tv_time);
			// stampToDate reads serverTime as milliseconds.
			tvTime.setText(stampToDate(String.valueOf(item.message.serverTime)));

			if (item.message.direction == MessageDirection.Receive) {
				//不是当前用户，则显示消息发送者
				if (item.message.status != MessageStatus.Played) {
					playStatus.setVisibility(View.VISIBLE);
				} else {
					playStatus.setVisibility(View.GONE);
				}
				if (memberBean != null){
					String imgUrl = memberBean.getImgUrl();
					ImageLoader.LoadCircleImageWithDefalt3(mContext, imgUrl, ivHead);
					helper.setText(R.id.tv_name, memberBean.getName());
				}else {
					Glide.with(mContext).load(R.drawable.icon_person_default).into(ivHead);
					helper.setText(R.id.tv_name, "未知用户");
				}

			} else {
				playStatus.setVisibility(View.GONE);
				if (memberBean != null) {
					ImageLoader.LoadCircleImageWithDefalt3(mContext, memberBean.getImgUrl(), ivHead);
				} else {
					ImageLoader.LoadCircleImageWithDefalt3(mContext, R.drawable.icon_person_default, ivHead);
				}
			}

			// Rows are recycled, so both branches must set the animation state; a playing row
			// starts its frame animation unless it is already running.
			if (item.isPlaying) {
				AnimationDrawable playDrawable = (AnimationDrawable) ivAudio.getBackground();
				if (!playDrawable.isRunning()) {
					playDrawable.start();
				}
			} else {
				// Clearing and then reassigning the background gives a non-playing row a fresh
				// animation drawable that is not running. It faces right for sent messages and
				// left for received ones, so a recycled row that was animating stops.
				ivAudio.setBackground(null);
				if (item.message.direction == MessageDirection.Send) {
					ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
				} else {
					ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
				}
			}
			// These ids reach the activity's OnItemChildClickListener, which plays or downloads
			// the audio.
			helper.addOnClickListener(R.id.rl_head);
			helper.addOnClickListener(R.id.rl_content);
			if (memberBean != null && memberBean.getIsMute() == 1) {
				helper.setVisible(R.id.iv_mute, true);
			} else {
				helper.setVisible(R.id.iv_mute, false);
			}
			// The listener captures this row's memberBean, so it is set again on every bind to
			// match the current item.
			ivHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (memberBean == null) {
						ToastUtil.showToast("用户信息为空");
						return;
					}
					Intent intent = new Intent(mContext, ReportComplaintsActivity.class);
					// The group member id is converted from its string form before being passed on
					// as uid.
					intent.putExtra("uid", GpsUtils.strToInt(memberBean.getGroupMemberID()));
					intent.putExtra("headurl", memberBean.getImgUrl());
					intent.putExtra("name", memberBean.getName());
					intent.putExtra("Member", memberBean);
					mContext.startActivity(intent);
				}
			});
		}
	}

	/*
	 * 将时间戳转换为时间
	 */
	private static String stampToDate(String s) {
		String res;
		// Formats epoch milliseconds as year-month-day hour:minute:second in the device's default
		// time zone, building a new formatter on each call.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		// The input here always comes from String.valueOf of a long, so parsing cannot fail.
		long lt = Long.parseLong(s);
		Date date = new Date(lt);
		res = simpleDateFormat.format(date);
		return res;
	}

}
