/*
 * Binds vehicle rows: the formatted plate, the SIM value, a default-vehicle checkbox, and one of
 * two panels. Active devices show the settings panel; other devices show an activation offer with
 * the new and old prices. The default, edit and configure controls are registered as child click
 * targets on every row, and the activate button only on rows with an offer. The host screen
 * handles all of these taps through the adapter's child-click listener.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.VehicleBean;
import com.zenvotec.centralplainlion.util.GpsUtils;

import java.util.List;

public class VehicleListAdapter extends BaseQuickAdapter<VehicleBean, BaseViewHolder> {

    private Context mContext;

    public VehicleListAdapter(Context context, int layoutResId, List<VehicleBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleBean item) {

        helper.setText(R.id.text_lpn, GpsUtils.formatVehicleLpn(item.getLpn()));
        // String.valueOf turns a null SIM into the text "null" instead of failing.
        helper.setText(R.id.text_iccid, String.valueOf(item.getSim()));
        setDeviceSelectState(helper.getView(R.id.text_default_vehicle), item.getIsDefault());

        helper.addOnClickListener(R.id.text_default_vehicle);
        helper.addOnClickListener(R.id.text_edit_vehicle);
        helper.addOnClickListener(R.id.text_configure_vehicle);

        // Only the value 1 counts as active, and anything else shows the offer. setVisible(false)
        // makes views INVISIBLE, so the hidden panel still takes its space.
        if (item.getIsActiveDevice() == 1) {
            helper.setVisible(R.id.li_setting_container, true);
            helper.setVisible(R.id.li_active_container, false);
            helper.setVisible(R.id.text_default_vehicle, true);
        } else {
            helper.setVisible(R.id.li_setting_container, false);
            helper.setVisible(R.id.li_active_container, true);
            helper.setVisible(R.id.text_default_vehicle, false);

            // Example: new price 99 and 12 months give "99元 畅用12个月".
            helper.setText(R.id.tv_money_des,(item.getNewPrice() + "元 畅用"+item.getUsefulDate() + "个月"));
            TextView tvMoneyDeleted = (TextView) helper.getView(R.id.tv_money_old);
            tvMoneyDeleted.setText("原价" + item.getOldPrice() + "元");
            // setFlags replaces all of the paint's flags with just strike-through and
            // anti-aliasing. The old price therefore shows crossed out, such as "原价199元".
            tvMoneyDeleted.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.addOnClickListener(R.id.btn_active);
        }

    }


    /**
     * Picks the pressed checkbox when state is 1 and the normal one otherwise.
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set first
     * or nothing appears.
     */
    private void setDeviceSelectState(TextView textDeviceState, int state) {
        Drawable disableDrawable = mContext.getResources().getDrawable(R.drawable.icon_checkbox_normal);
        if (state == 1) {
            disableDrawable = mContext.getResources().getDrawable(R.drawable.icon_checkbox_press);
        }
        disableDrawable.setBounds(0, 0, disableDrawable.getMinimumWidth(), disableDrawable.getMinimumHeight());
        textDeviceState.setCompoundDrawables(disableDrawable, null, null, null);
        // The 8dp gap between the checkbox and the text is turned into pixels for the device.
        textDeviceState.setCompoundDrawablePadding(GpsUtils.dip2px(8));
    }
}
