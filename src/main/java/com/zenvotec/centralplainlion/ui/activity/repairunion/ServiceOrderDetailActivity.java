/*
 * Shows the details of one service order. initData reads the order id and a status code from the
 * launching intent. initUI uses that status to choose which of three sections to show, sets up a
 * line-item list and a three-column photo grid, then requests the order from the server. On
 * success, setData fills the text views and passes the item and photo lists to the two adapters;
 * on failure, the server's message is shown as a toast. Tapping a non-empty photo opens a preview
 * of the whole photo list at that position, and the status code is never reread from the server
 * reply.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 服务单详情
 */
public class ServiceOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_link_name)
    TextView mTvLinkName;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.tv_complaint_content)
    TextView mTvComplaintContent;
    @BindView(R.id.tv_complaint_time)
    TextView mTvComplaintTime;
    @BindView(R.id.rlv_photo)
    RecyclerView mRlvPhoto;
    @BindView(R.id.li_complaint_container)
    LinearLayout mLiComplaintContainer;
    @BindView(R.id.li_code_container)
    LinearLayout mLiCodeContainer;
    @BindView(R.id.tv_receive_account)
    TextView mTvReceiveAccount;
    @BindView(R.id.tv_pay_account)
    TextView mTvPayAccount;
    @BindView(R.id.tv_trade_num)
    TextView mTvTradeNum;
    @BindView(R.id.tv_trade_money)
    TextView mTvTradeMoney;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.li_info_container)
    LinearLayout mLiInfoContainer;

    /**
     * Order id sent as the "id" request parameter; it is 0 when the intent carries no BUNDLE_INT
     * extra.
     */
    private int mOrderId;
    /**
     * Status code from the intent, expected to be 1 to 5. Any other value, including the 0
     * default, gives an empty state label and matches no case below, so section visibility stays
     * as the layout defines it.
     */
    private int mType;
    private ContentAdapter mContentAdapter;
    private photoAdapter mPhotoAdapter;


    @Override
    protected String getHeaderTitle() {
        return "服务单详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mOrderId = getIntent().getIntExtra("BUNDLE_INT", 0);
        mType = getIntent().getIntExtra("BUNDLE_TYPE", 0);
    }


    @Override
    protected void initUI() {

        mTvState.setText(getTypeName(mType));


        // The status picks the sections: the code container shows only for 1, the info container
        // for 2, 3 and 4, and the complaint container for 3, 4 and 5. For example, status 2 shows
        // only the info section, and status 5 shows only the complaint section.
        switch (mType) {
            case 1://待卡友支付
                mLiComplaintContainer.setVisibility(View.GONE);
                mLiInfoContainer.setVisibility(View.GONE);
                mLiCodeContainer.setVisibility(View.VISIBLE);
                break;
            case 2://已支付，待卡友结算
                mLiComplaintContainer.setVisibility(View.GONE);
                mLiInfoContainer.setVisibility(View.VISIBLE);
                mLiCodeContainer.setVisibility(View.GONE);
                break;
            case 3://平台已结算
            case 4://申诉服务单
                mLiComplaintContainer.setVisibility(View.VISIBLE);
                mLiInfoContainer.setVisibility(View.VISIBLE);
                mLiCodeContainer.setVisibility(View.GONE);
                break;
            case 5://订单关闭
                mLiComplaintContainer.setVisibility(View.VISIBLE);
                mLiInfoContainer.setVisibility(View.GONE);
                mLiCodeContainer.setVisibility(View.GONE);
                break;

        }



        // Content rows form a vertical list separated by a custom divider drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvContent.addItemDecoration(dividerItemDecoration);
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mContentAdapter = new ContentAdapter(R.layout.item_rlv_service_order_content);
        mRlvContent.setAdapter(mContentAdapter);

        // Complaint photos are laid out three per row.
        mPhotoAdapter = new photoAdapter(R.layout.item_rlv_service_order_complaint_photo);
        mRlvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mRlvPhoto.setAdapter(mPhotoAdapter);

        // The request goes out only after both adapters exist, because setData writes into them
        // when the reply arrives.
        loadData();

    }


    @Override
    protected void setListener() {
        // Keeps whatever listeners the base class registers.
        super.setListener();

        // Relies on mPhotoAdapter having been created in initUI, so this must run after initUI or
        // it calls a null adapter.
        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String photoUrl = (String) adapter.getItem(position);
                List<String> urls = (List<String>) adapter.getData();
                // An empty or null URL at the tapped cell opens nothing. Otherwise the whole list
                // is passed so the preview can reach every photo.
                if (!TextUtils.isEmpty(photoUrl)) {
                    photoPreview(urls, position);
                }
            }
        });

    }


    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mOrderId);
        // Only the order id is sent. The reply's data is used only when non-null, so a reply
        // without data leaves the screen unfilled and shows no message.
        addDisposable(ApiManager.getApiService().getServiceOrderDetail(params), new BaseObserver<BaseBean<RepairOrderDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<RepairOrderDetailBean> bean) {
                if (bean.data != null) {
                    setData(bean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
            }
        });
    }

    /**
     * Fills every field, including those in hidden sections, so visibility alone decides what the
     * user sees. The two lists replace whatever the adapters held before.
     */
    private void setData(RepairOrderDetailBean detailBean) {

        mTvStoreName.setText(detailBean.getBussname());
        mTvLinkName.setText(detailBean.getLinkname());
        mTvStoreAddress.setText(detailBean.getAddress());
        mTvOrderNum.setText(detailBean.getOrderNo());
        mTvOrderTime.setText(detailBean.getOrderTime());
        mTvCarType.setText(detailBean.getCarName());
        mTvCarNum.setText(detailBean.getCarNo());

        mTvComplaintContent.setText(detailBean.getComplaintContent());
        mTvComplaintTime.setText(detailBean.getComplaintTime());

        mTvReceiveAccount.setText(detailBean.getReceiveAccount());
        mTvPayAccount.setText(detailBean.getPayAccount());
        mTvPayTime.setText(detailBean.getPayTime());
        mTvTradeNum.setText(detailBean.getTradeNum());
        mTvTradeMoney.setText(detailBean.getTradeMoney());
        mTvPayWay.setText(detailBean.getTradeWay());

        mContentAdapter.setNewData(detailBean.getContent());
        mPhotoAdapter.setNewData(detailBean.getComplaintPhoto());

    }

    /**
     * Binds each service line item to one row showing its name, detail and amount.
     */
    private static class ContentAdapter extends BaseQuickAdapter<RepairOrderDetailBean.ServiceContent, BaseViewHolder> {

        public ContentAdapter(int contentView) {
            super(contentView);
        }

        @Override
        protected void convert(BaseViewHolder helper, RepairOrderDetailBean.ServiceContent item) {
            helper.setText(R.id.tv_type_name, item.getName())
                    .setText(R.id.tv_type_des, item.getDetail())
                    .setText(R.id.tv_type_money, item.getMoney());
        }
    }

    /**
     * Binds each photo URL to an image cell, handing the loading to ImageLoader with the adapter's
     * context.
     */
    private static class photoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public photoAdapter(int contentView) {
            super(contentView);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivPhoto = helper.getView(R.id.iv_photo);
            ImageLoader.LoadImage(mContext, item, ivPhoto);
        }
    }



    //图片预览
    private void photoPreview(List<String> urls, int position) {
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);

        photoPreviewIntentBuilder.saveImgDir(null);
        // A single photo uses the one-photo form with the tapped URL. A larger list uses the
        // multi-photo form starting at the tapped index; for example, tapping the third of five
        // photos opens at index 2. An empty list sets no photo before the intent is built.
        if (urls.size()==1){
            photoPreviewIntentBuilder.previewPhoto(urls.get(position));
        }else if (urls.size()>1){
            photoPreviewIntentBuilder.previewPhotos((ArrayList<String>) urls).currentPosition(position);
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Maps the status code to the label shown at the top; codes outside 1 to 5 give an empty
     * string.
     */
    private String getTypeName(int mType) {
        switch (mType) {
            case 1:
                return "待卡友支付";
            case 2:
                return "已支付待卡友结算";
            case 3:
                return "平台已结算";
            case 4:
                return "申诉服务单";
            case 5:
                return "订单关闭";
            default:
                return "";
        }
    }



}
