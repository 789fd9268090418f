// Stand-in for Alipay's PayTask (a billing host that Robolectric cannot load): every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The user leaves the payment without paying: Alipay's status 6001. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
