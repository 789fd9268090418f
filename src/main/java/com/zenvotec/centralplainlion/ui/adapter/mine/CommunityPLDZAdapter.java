/*
 * Fills two-line rows that pair the current user's comment or like with another user's. mType
 * picks the order: 1 puts the user's own line first and the other person's second, and any other
 * value swaps them. mVtype picks the kind of first line: 1 gives a label plus text, as for a
 * comment, and any other value gives a label only, as for a like. mType can change after
 * construction through setmType and applies to rows bound afterwards. mVtype is fixed once the
 * adapter is built.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.CommunityPLDZBean;

import java.util.List;

public class CommunityPLDZAdapter extends BaseQuickAdapter<CommunityPLDZBean, BaseViewHolder> {

    private Context mContext;
    private int mType;
    private int mVtype;

    public CommunityPLDZAdapter(Context context, int layoutResId, List<CommunityPLDZBean> data, int type, int vType) {
        super(layoutResId, data);
        mContext = context;
        mType = type;
        mVtype = vType;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPLDZBean item) {
        TextView pldz_f_f = helper.getView(R.id.pldz_f_f);
        TextView pldz_f_s = helper.getView(R.id.pldz_f_s);
        TextView pldz_s_f = helper.getView(R.id.pldz_s_f);
        TextView pldz_s_s = helper.getView(R.id.pldz_s_s);

        // Example: mType 1 and mVtype 2 put "我点赞了：" on the first line, then the name with "：" and
        // getOpside() on the second. In the label-only case pldz_f_s is not written at all.
        if (mType == 1) {
            if (mVtype == 1) {
                pldz_f_f.setText("我：");
                pldz_f_s.setText(item.getMe());
            } else {
                pldz_f_f.setText("我点赞了：");
            }

            pldz_s_f.setText(item.getName() + "：");
            pldz_s_s.setText(item.getOpside());
        } else {
            if (mVtype == 1) {
                pldz_f_f.setText(item.getName() + "：");
                pldz_f_s.setText(item.getOpside());
            } else {
                pldz_f_f.setText(item.getName() + "点赞了：");
            }

            pldz_s_f.setText("我：");
            pldz_s_s.setText(item.getMe());
        }
    }
}
