/*
 * Binds each rights-protection application row: the application number with a label, and a state
 * text whose colour is chosen from the numeric state code.
 */
package com.zenvotec.centralplainlion.ui.adapter.safeguardrights;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.safaguardrights.SRApplyBean;

import java.util.List;

public class SafeguardRightsAdapter extends BaseQuickAdapter<SRApplyBean, BaseViewHolder> {

    private Context mContext;

    public SafeguardRightsAdapter(Context context, int layoutResId, List<SRApplyBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SRApplyBean item) {
        helper.setText(R.id.tv_no, "单号    " + item.getApplyNo());
        String state = "";
        // Every branch of the switch, including the default, overwrites this starting red.
        int color = R.color.red;
        // Codes 1 to 3 use the in-progress colour, 4 uses the finished colour, and 5 to 7 are red.
        // An unknown code such as 8 shows empty text in the normal text colour.
        switch (item.getApplyState()) {
            case 1:
                state = "审核中";
                color = R.color.text_apply_ing;
                break;
            case 2:
                state = "排队中";
                color = R.color.text_apply_ing;
                break;
            case 3:
                state = "进行中";
                color = R.color.text_apply_ing;
                break;
            case 4:
                state = "已完成";
                color = R.color.text_apply_end;
                break;
            case 5:
                state = "已中止";
                color = R.color.red;
                break;
            case 6:
                state = "未通过";
                color = R.color.red;
                break;
            case 7:
                state = "已停止";
                color = R.color.red;
                break;
            default:
                state = "";
                color = R.color.text_color;
                break;
        }
        helper.setText(R.id.tv_state, state);
        // The resource id is turned into an actual colour value first, because setTextColor takes
        // a colour value; passing the id directly would be read as a raw colour.
        helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(color));
    }
}
