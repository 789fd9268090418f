/*
 * Binds each ShipperOrderListBean in an order list to one of three layouts by its item type: types
 * 1, 2, 3 and 6 share the order card, type 4 uses the evaluation layout and type 5 the refund
 * layout. The constructor registers this type-to-layout map, and convert fills a row by branching
 * first on the item type and then on mIsDriver. mIsDriver decides whose name and picture the card
 * shows and which buttons appear. Tappable views are registered on the holder so the host gets
 * them through the adapter's child-click callback. getState turns the numeric order state into the
 * status label.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class OrderTabAdapter extends BaseMultiItemQuickAdapter<ShipperOrderListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Set once in the constructor: true shows the shipper's picture and name and hides the confirm
     * area, false shows the driver's picture and name.
     */
    private boolean mIsDriver;

    public OrderTabAdapter(Context context, List<ShipperOrderListBean> data, boolean isDriver) {
        super(data);
        mContext = context;
        mIsDriver = isDriver;
        // Four of the six types reuse the same card layout, so a recycled card may last have been
        // bound for another type; convert therefore sets visibility for each type rather than
        // relying on the layout defaults.
        addItemType(1, R.layout.item_rlv_order_tab);
        addItemType(2, R.layout.item_rlv_order_tab);
        addItemType(3, R.layout.item_rlv_order_tab);
        addItemType(4, R.layout.evaluate_layout);
        addItemType(5, R.layout.item_refund_layout);
        addItemType(6, R.layout.item_rlv_order_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipperOrderListBean item) {
        int itemType = item.getItemType();
        // Order card path. In BaseViewHolder, setGone(id, true) makes a view visible and
        // setGone(id, false) makes it GONE, while setVisible(id, false) makes it INVISIBLE, so it
        // still takes space.
        if (itemType == 1 || itemType == 2 || itemType == 3 || itemType == 6) {
            List<PositionBean> load = item.getLoad();
            // With a null or empty load list the load rows are not written.
            if (null != load && load.size() > 0) {
                PositionBean loadBean = load.get(0);
                // The first row gets the first load point plus the load date and time range. With
                // several load points, the last one is also written into the second row.
                helper.setText(R.id.tv_load_detail_address, loadBean.getDetailAddress());
                helper.setText(R.id.tv_load_city, loadBean.getCity() + " " + loadBean.getArea() + " " + item.getLoadDate() + " " + item.getLoadTimeRange());
                if (load.size() > 1) {
                    // Worked case: load points A, B and C put A in row one and C in row two; B is
                    // not shown.
                    helper.setGone(R.id.load_layout2, true);
                    PositionBean loadBean1 = load.get(load.size() - 1);
                    helper.setText(R.id.tv_load_detail_address2, loadBean1.getDetailAddress());
                    helper.setText(R.id.tv_load_city2, loadBean1.getCity() + " " + loadBean1.getArea());
                } else {
                    helper.setGone(R.id.load_layout2, false);
                }
            }

            List<PositionBean> unload = item.getUnload();
            // Unload rows are filled the other way round from load rows: the unload date and time
            // go on the last point, in row two. Example: points X, Y, Z put X in row one and Z
            // plus the date and time in row two. A single point hides row one and goes into row
            // two without a date.
            if (null != unload && unload.size() > 0) {
                PositionBean unloadBean = unload.get(0);
                String cityArea = unloadBean.getCity() + " " + unloadBean.getArea();
                if (unload.size() > 1) {
                    helper.setGone(R.id.unload_layout1, true);
                    helper.setText(R.id.tv_unload_detail_address, unloadBean.getDetailAddress());
                    helper.setText(R.id.tv_unload_city, cityArea);

                    PositionBean unloadBean1 = unload.get(unload.size() - 1);
                    helper.setText(R.id.tv_unload_detail_address2, unloadBean1.getDetailAddress());
                    helper.setText(R.id.tv_unload_city2, unloadBean1.getCity() + " " + unloadBean1.getArea() + " " + item.getUnloadDate() + " " + item.getUnloadTimeRange());
                } else {
                    helper.setGone(R.id.unload_layout1, false);
                    helper.setText(R.id.tv_unload_detail_address2, unloadBean.getDetailAddress());
                    helper.setText(R.id.tv_unload_city2, cityArea);
                }
            }

            // Drivers see the shipper's photo and name, with a null name shown as empty, and the
            // confirm area is removed. Shippers see the driver's photo and name.
            if (mIsDriver) {
                RelativeLayout relativeLayout = helper.getView(R.id.rl_confirm);
                relativeLayout.setVisibility(View.GONE);
                ImageView headImageView = helper.getView(R.id.iv_head);
                ImageLoader.LoadImageWithDefalt(mContext, item.getShipperImageUrl(), headImageView);
                helper.setText(R.id.tv_name, item.getShipperrName() == null ? "" : item.getShipperrName());
            } else {
                ImageView headImageView = helper.getView(R.id.iv_head);
                ImageLoader.LoadImageWithDefalt(mContext, item.getImageUrl(), headImageView);
                helper.setText(R.id.tv_name, item.getDriverName());
            }
            String carNum = item.getCarNum();
            // Plate number, then car length with 米 (metres), for example a length of 9.6 gives
            // "<plate> 9.6米". An empty plate leaves a leading space.
            helper.setText(R.id.tv_car_info, (TextUtils.isEmpty(carNum) ? "" : carNum) + " " + item.getDriverCarLenth() + "米");

            helper.setText(R.id.tv_state_des, getState(item.getState()));

            // Type 6 hides the bottom action bar with setVisible, so its space stays reserved.
            if (itemType == 6) {
                helper.setVisible(R.id.bottom_layout, false);
            } else {
                // Type 1 labels the pay button 支付定金 (pay deposit) and the confirm button 取消订单
                // (cancel order).
                if (itemType == 1) {
                    helper.setGone(R.id.code_layout, false);
                    helper.setText(R.id.btn_pay_money, "支付定金");
                    helper.setText(R.id.btn_confirm, "取消订单");

                    if (mIsDriver) {
                        // The deposit button shows only while a deposit above zero is owed and
                        // payState is 0; a zero deposit or any other payState removes it.
                        if (item.getFrontMoney() > 0 && item.getPayState() == 0) {
                            helper.setVisible(R.id.rl_container_pay, true);
                        } else {
                            helper.setGone(R.id.rl_container_pay, false);
                        }
                        // When both sign values are 2, the sign area and the whole bottom bar are
                        // removed for drivers. Any other combination shows both.
                        if (item.getDriverSign() == 2 && item.getShipperSign() == 2) {
                            helper.setGone(R.id.rl_container_sign, false);
                            helper.setGone(R.id.bottom_layout, false);
                        } else {
                            helper.setGone(R.id.rl_container_sign, true);
                            helper.setGone(R.id.bottom_layout, true);
                        }
                    } else {
                        // Shippers get no pay or cancel button here, and the sign area follows the
                        // same both-equal-2 rule.
                        helper.setGone(R.id.code_layout, false);
                        if (item.getDriverSign() == 2 && item.getShipperSign() == 2) {
                            helper.setGone(R.id.rl_container_sign, false);
                        } else {
                            helper.setGone(R.id.rl_container_sign, true);
                        }
                        helper.setGone(R.id.rl_container_pay, false);
                        helper.setGone(R.id.btn_confirm, false);
                    }
                    // Adds the evaluate button for type 1; the registration after the type
                    // branches covers the other buttons for every card type.
                    helper.addOnClickListener(R.id.btn_evaluate, R.id.btn_sign_agreement, R.id.btn_confirm, R.id.iv_call_phone);
                } else if (itemType == 2) {
                    // Types 2 and 3 differ only on the driver side: the confirm-loaded area is
                    // visible for type 2 and invisible for type 3.
                    if (mIsDriver) {
                        helper.setText(R.id.btn_pay_money, "支付定金");
                        helper.setGone(R.id.rl_container_sign, false);
                        helper.setGone(R.id.btn_pay_money, false);
                        helper.setGone(R.id.code_layout, false);
                        helper.setVisible(R.id.rl_confirm_loaded, true);
                    } else {
                        // Shippers get the pay button relabelled 支付运费 (pay freight).
                        helper.setText(R.id.btn_pay_money, "支付运费");
                        helper.setGone(R.id.code_layout, false);
                        helper.setGone(R.id.rl_container_sign, false);
                        helper.setVisible(R.id.btn_confirm, true);
                        helper.setGone(R.id.rl_confirm_loaded, false);
                        // paymentFreightState 1 removes the pay button; any other value shows it.
                        if (item.getPaymentFreightState() == 1) {
                            helper.setGone(R.id.btn_pay_money, false);
                        } else {
                            helper.setVisible(R.id.btn_pay_money, true);
                        }
                    }
                } else if (itemType == 3) {
                    if (mIsDriver) {
                        helper.setText(R.id.btn_pay_money, "支付定金");
                        helper.setGone(R.id.rl_container_sign, false);
                        helper.setGone(R.id.btn_pay_money, false);
                        helper.setGone(R.id.code_layout, false);
                        helper.setVisible(R.id.rl_confirm_loaded, false);
                    } else {
                        helper.setText(R.id.btn_pay_money, "支付运费");
                        helper.setGone(R.id.code_layout, false);
                        helper.setGone(R.id.rl_container_sign, false);
                        helper.setVisible(R.id.btn_confirm, true);
                        helper.setGone(R.id.rl_confirm_loaded, false);
                        if (item.getPaymentFreightState() == 1) {
                            helper.setGone(R.id.btn_pay_money, false);
                        } else {
                            helper.setVisible(R.id.btn_pay_money, true);
                        }
                    }
                }
            }
            // Runs for every card type, including 6, and even when these buttons are hidden. The
            // click callback gets the view id to tell which button was tapped.
            helper.addOnClickListener(R.id.btn_pay_money, R.id.btn_sign_agreement, R.id.btn_confirm, R.id.iv_call_phone, R.id.btn_confirm_loaded);
        }

        // Evaluation card. Its title is the route: city and area of the first load point, an
        // arrow, then city and area of the last unload point, with no spaces. A missing list
        // leaves that side empty.
        if (itemType == 4) {
            String startCityArea = "";
            List<PositionBean> load = item.getLoad();
            if (null != load && load.size() > 0) {
                PositionBean loadBean = load.get(0);
                // For example, city "A" and area "B" give "AB→".
                startCityArea = loadBean.getCity() + loadBean.getArea() + "→";
            }

            String endCityArea = "";
            List<PositionBean> unload = item.getUnload();
            if (null != unload && unload.size() > 0) {
                PositionBean unloadBean = unload.get(unload.size() - 1);
                endCityArea = unloadBean.getCity() + unloadBean.getArea();
            }
            helper.setText(R.id.tv_name, startCityArea + endCityArea);
            helper.setText(R.id.tv_commodity_type, item.getDriverName() + " | " + item.getGoodsName());
            // 下单时间 labels the order time.
            helper.setText(R.id.tv_order_time, "下单时间：" + item.getOrderTime());

            ImageView headImageView = helper.getView(R.id.iv_head);
            ImageLoader.LoadImageWithDefalt(mContext, item.getImageUrl(), headImageView);
            helper.addOnClickListener(R.id.btn_evaluate, R.id.btn_sign_agreement, R.id.btn_confirm, R.id.iv_call_phone);
        }

        // Refund card. It has the same route title, and the driver's name is written into the
        // order-time view. Only the progress button is registered for clicks.
        if (itemType == 5) {
            String startCityArea = "";
            List<PositionBean> load = item.getLoad();
            if (null != load && load.size() > 0) {
                PositionBean loadBean = load.get(0);
                startCityArea = loadBean.getCity() + loadBean.getArea() + "→";
            }

            String endCityArea = "";
            List<PositionBean> unload = item.getUnload();
            if (null != unload && unload.size() > 0) {
                PositionBean unloadBean = unload.get(unload.size() - 1);
                endCityArea = unloadBean.getCity() + unloadBean.getArea();
            }
            helper.setText(R.id.tv_name, startCityArea + endCityArea);
            // Car length, weight range in 吨 (tonnes) and volume range in 方 (cubic metres), for
            // example "9.6 / 10-20吨 / 30-40方".
            helper.setText(R.id.tv_commodity_type, item.getCarLenth() + " / " + item.getGoodsWeightStart() + "-" + item.getGoodsWeightEnd() + "吨 / " + item.getGoodsVolumStart() + "-" + item.getGoodsVolumEnd() + "方");

            ImageView headImageView = helper.getView(R.id.iv_head);
            ImageLoader.LoadImageWithDefalt(mContext, item.getImageUrl(), headImageView);
            helper.setText(R.id.tv_order_time, item.getDriverName());
            helper.addOnClickListener(R.id.btn_progress);
        }
    }

    /**
     * States 1 to 6 map to: awaiting confirmation, in transit, loaded, awaiting evaluation,
     * cancelled/refund and completed. Any other value, such as 0 or 7, falls through to 未知状态
     * (unknown status).
     */
    private String getState(int status) {
        String str = "未知状态";
        switch (status) {
            case 1:
                str = "待确认";
                break;
            case 2:
                str = "运输中";
                break;
            case 3:
                str = "已装货";
                break;
            case 4:
                str = "待评价";
                break;
            case 5:
                str = "取消/退款";
                break;
            case 6:
                str = "已完成";
                break;
        }
        return str;
    }
}
