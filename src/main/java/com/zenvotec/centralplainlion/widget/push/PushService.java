/*
 * Subclasses JPush's JCommonService with nothing added, giving the app its own declared service
 * class.
 */
package com.zenvotec.centralplainlion.widget.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
