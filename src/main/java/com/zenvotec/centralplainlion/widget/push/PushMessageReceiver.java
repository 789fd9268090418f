/*
 * Handles JPush SDK callbacks. Opening a notification reads an integer msgType from the
 * notification's extras JSON and routes on it. Type 1 starts UnionRadioActivity, and other
 * positive types start nothing. A missing, zero, negative or unreadable type starts MainActivity
 * with the notification's title, content and extras. Tag, tag-check and alias results go to the
 * JpushHelper singleton before the base class runs. The other callbacks only log.
 */
package com.zenvotec.centralplainlion.widget.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UnionRadioActivity;
import com.zenvotec.centralplainlion.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

	private static final String TAG = "PushMessageReceiver";

	/**
	 * 自定义消息推送
	 */
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.d(TAG, "[onMessage] "+ customMessage);
		processCustomMessage(context, customMessage);
	}

	/**
	 * 点击推送消息
	 */
	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
		Log.d(TAG, "[onNotifyMessageOpened] " + notificationMessage);
		// Starts at 0 so that empty or malformed extras fall through to the MainActivity branch.
		int type = 0;
		String extras = CommonUtil.isNullString(notificationMessage.notificationExtras);
		if (extras.length() > 0) {
			try {
				JSONObject object = new JSONObject(extras);
				// For extras {"msgType":1}, type becomes 1 and the radio screen opens. A missing
				// or non-numeric key throws JSONException, which is caught, and type stays 0.
				type = object.getInt("msgType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Negative values also go to the else branch.
		if(type>0){
			switch (type) {
				case 1:
					// The receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
					// needed to start one. Any failure is swallowed and nothing is opened.
					try {
						//打开自定义的Activity
						context.startActivity(new Intent(context, UnionRadioActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (Throwable throwable) {

					}
					break;
			}

		}else {
			//打开自定义的Activity
			try {
				Intent i = new Intent(context, MainActivity.class);
				Bundle bundle = new Bundle();
				// The notification's title, content and raw extras travel in the bundle under
				// these keys, so the opened screen gets them.
				bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
				bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
				bundle.putString("cn.jpush.android.EXTRA", notificationMessage.notificationExtras);
				i.putExtras(bundle);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} catch (Throwable throwable) {

			}
		}

	}

	/**
	 * 点击通知栏按钮
	 */
	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
	}

	/**
	 * 推送消息到达
	 */
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		Log.d(TAG, "[onNotifyMessageArrived] "+ notificationMessage);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
		Log.d(TAG, "[onNotifyMessageDismiss] "+ notificationMessage);
	}

	/**
	 * 注册 Registration Id
	 */
	@Override
	public void onRegister(Context context, String registrationId) {
		Log.d(TAG, "[onRegister] "+ registrationId);
	}

	/**
	 * 与云端的连接状态
	 * @param connected true 为已连接，false 为断开
	 */
	@Override
	public void onConnected(Context context, boolean connected) {
		Log.d(TAG, "[onConnected] "+ connected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.d(TAG, "[onCommandResult] "+ cmdMessage);
	}

	/**
	 * Each operation result is handed to JpushHelper first, then to the base implementation.
	 */
	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		//tag增删查改的操作会在此方法中回调结果。
		JpushHelper.getInstance().onTagOperatorResult(context,jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage){
		//查询某个tag与当前用户的绑定状态的操作会在此方法中回调结果。
		JpushHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		//alias相关的操作会在此方法中回调结果。
		JpushHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}

	/**
	 * 处理自定义消息
	 * @param context 上下文
	 * @param cusromMessage 自定义消息实体
	 */
	private void processCustomMessage(Context context, CustomMessage cusromMessage) {
		if (MainActivity.isForeground) {
			String message = cusromMessage.message;
			String extras = cusromMessage.extra;
		}
	}

}
