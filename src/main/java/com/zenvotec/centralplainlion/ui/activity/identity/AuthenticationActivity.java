/*
 * Builds one tappable TextView in ll_roles for each entry of ROLES, so the list's order sets both
 * the on-screen order and the type number. Each tap starts CertificationActivity with a Bundle
 * holding a newly built IdentityAuthBean.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.identity.IdentityAuthBean;

/**
 * Where a user without an identity chooses the role to certify; each role opens the first
 * certification step with an IdentityAuthBean of that type.
 */
public class AuthenticationActivity extends BaseActivity {
    /** Index + 1 is the IdentityAuthBean type. */
    private static final String[] ROLES = {"卡嫂", "车主", "司机", "货代/物流公司", "二手车商户", "汽修联盟商户"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected String getHeaderTitle() {
        return "身份认证";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        // If ll_roles is missing from the layout, findViewById returns null and addView below
        // throws.
        LinearLayout roles = findViewById(R.id.ll_roles);
        for (int i = 0; i < ROLES.length; i++) {
            // Copied into a final local so each listener keeps its own value; for example, the
            // third entry, at i = 2, sends type 3.
            final int type = i + 1;
            TextView role = new TextView(this);
            role.setText(ROLES[i]);
            role.setTextSize(16);
            // setTextSize(float) uses sp, but setPadding takes raw pixels, so the padding does not
            // scale with screen density the way the text does.
            role.setPadding(40, 30, 40, 30);
            role.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh bean on each tap, so no state carries over between taps; the
                    // "IdentityAuthBean" key must match what CertificationActivity reads.
                    IdentityAuthBean bean = new IdentityAuthBean();
                    bean.setType(type);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IdentityAuthBean", bean);
                    startActivity(CertificationActivity.class, bundle);
                }
            });
            roles.addView(role);
        }
    }
}
