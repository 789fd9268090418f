/*
 * Builds one freight search record row from a SearchFreightRecordBean: a route line from the first
 * loading point to the last unloading point, a distance line, a vehicle line, a goods line, the
 * poster's avatar, name, trade stats and check time. The constructor fixes checkType for the whole
 * list, so every row shows the same check label. Taps on the call icon and pay button go to the
 * base adapter's child click listener.
 */
package com.zenvotec.centralplainlion.ui.adapter.freight.driver;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.driver.SearchFreightRecordBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class SearchFreightRecordAdapter extends BaseQuickAdapter<SearchFreightRecordBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Fixed per adapter instance; only 1 and 2 set a label in convert.
     */
    private int checkType;
    public SearchFreightRecordAdapter(Context context, int layoutResId, List<SearchFreightRecordBean> data, int types) {
        super(layoutResId, data);
        mContext = context;
        checkType = types;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SearchFreightRecordBean bean) {
        if (bean == null) {
            return;
        }

        // Route trace: load [CityA AreaA] and unload [..., CityB AreaB] give "CityAAreaA  →
        // CityBAreaB "; a null load list gives " → CityBAreaB ", and an empty but non-null list
        // puts a lone space before the arrow.
        String str = "";
        if (bean.getLoad() != null) {
            if (bean.getLoad().size() > 0) {
                PositionBean positionBean = bean.getLoad().get(0);
                str = str+positionBean.getCity() + positionBean.getArea();
            }
            str = str + " ";
        }
        str = str + " \u2192 ";

        if (bean.getUnload() != null) {
            if (bean.getUnload().size() > 0) {
                // Unloading uses the last point, whereas loading uses the first.
                PositionBean positionBean = bean.getUnload().get(bean.getUnload().size() - 1);
                str = str+positionBean.getCity() + positionBean.getArea();
            }
            str = str + " ";
        }

        TextView txtStartEndAddr = (TextView) viewHolder.getView(R.id.txt_start_end_addr);
        txtStartEndAddr.setText(str);
        //距离
        TextView txtDistance = (TextView) viewHolder.getView(R.id.txt_distance);
        txtDistance.setText("约" + bean.getDistance() + "km装货 ");
        TextView txtDis = (TextView) viewHolder.getView(R.id.txt_dis);
        String disStr = "";
        // Only 1 and 2 add a use label; any other value leaves just the separating space, e.g. 2
        // with car type X gives "零担 X ".
        int carUseType = bean.getCarUseType();
        if (carUseType == 1) {
            disStr = disStr + "整车";
        } else if (carUseType == 2) {
            disStr = disStr + "零担";
        }
        disStr = disStr + " ";
        String carType = bean.getCarType();

        if (!TextUtils.isEmpty(carType)) {
            disStr = disStr + carType;
            disStr = disStr + " ";
        }

        txtDis.setText(disStr);

        TextView txtGoods = (TextView) viewHolder.getView(R.id.txt_dis_goods);

        String strGoods = "";
        if (!TextUtils.isEmpty(bean.getGoodsName())) {
            strGoods = strGoods + bean.getGoodsName();
            strGoods = strGoods + " ";
        }

        // Ranges are joined as given, e.g. weight 10 and 20 gives "10至20吨 ".
        strGoods = strGoods + bean.getGoodsWeightStart() + "至" + bean.getGoodsWeightEnd() + "吨" + " ";
        strGoods = strGoods + bean.getGoodsVolumeStart() + "至" + bean.getGoodsVolumeEnd() + "方" + " ";
        strGoods = strGoods + bean.getLoadDate() + "装货";

        // The load type label follows 装货 with no space between them; values outside 1 to 4 add
        // nothing.
        if (bean.getLoadType() == 1) {
            strGoods = strGoods + "一装一卸";
        } else if (bean.getLoadType() == 2) {
            strGoods = strGoods + "一装两卸";
        } else if (bean.getLoadType() == 3) {
            strGoods = strGoods + "两装一卸";
        } else if (bean.getLoadType() == 4) {
            strGoods = strGoods + "两装两卸";
        }

        txtGoods.setText(strGoods);

        ImageView headView = (ImageView) viewHolder.getView(R.id.iv_heaad);

        String imageUrl = bean.getImageUrl();
        // A null or empty URL is passed to the loader too, so the row shows the default image
        // instead of the previous record's avatar.
        ImageLoader.LoadImageWithDefalt(mContext, imageUrl, headView);

        TextView textView = viewHolder.getView(R.id.txt_name);
        // An empty name clears the text, so a recycled row does not keep the previous poster's
        // name.
        if (!TextUtils.isEmpty(bean.getName())) {
            textView.setText(bean.getName());
        } else {
            textView.setText("");
        }

        TextView txtTradeNums = (TextView) viewHolder.getView(R.id.txt_driver_dis);
        // Trade count and good rate are joined with no separator; either part is left out when
        // empty.
        String tradeNums = "";
        if (!TextUtils.isEmpty(bean.getTradeNums())) {
            tradeNums = tradeNums + "交易" + bean.getTradeNums();
        }

        if (!TextUtils.isEmpty(bean.getGoodRate())) {
            tradeNums = tradeNums + "好评率" + bean.getGoodRate();
        }

        txtTradeNums.setText(tradeNums);

        TextView txtTime = viewHolder.getView(R.id.txt_time);
        if (!TextUtils.isEmpty(bean.getCheckTime())) {
            txtTime.setText(bean.getCheckTime());
        } else {
            txtTime.setText("");
        }

        TextView txtCheckType = viewHolder.getView(R.id.txt_check_type);
        // Other checkType values leave this view's text unchanged.
        if (checkType == 1) {
            txtCheckType.setText("浏览");
        } else if (checkType == 2) {
            txtCheckType.setText("通话");
        }

        // Registered on every bind so the host receives these taps with the row position.
        viewHolder.addOnClickListener(R.id.iv_call);
        viewHolder.addOnClickListener(R.id.btn_pay);
    }
}
