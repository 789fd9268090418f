/*
 * Fills the about screen through the base activity's hooks: initUI sets the app name from AppUtil
 * and then the version label from the package manager.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.util.AppUtil;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected String getHeaderTitle() {
        return "关于我们";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtil.getAppName(this));
        String version;
        try {
            // The lookup can throw, and versionName can itself be null. Both cases leave version
            // null, so the label shows "版本号：" with nothing after it.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + (version == null ? "" : version));
    }
}
