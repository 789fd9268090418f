/*
 * Shows one repair shop: it reads the shop id from the launching intent, requests the shop detail,
 * and only after that succeeds requests a page of reviews. The detail response is stored in
 * mDetailBean. showData, the call button and the navigation button all read it, and each of them
 * returns without acting while it is still null. Reviews collect in mEvaluateList, the same list
 * the adapter was built over. After every review response or failure, a refresh or load-more
 * spinner is stopped.
 */
package com.zenvotec.centralplainlion.ui.activity.repairshop;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BannerBean;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.repairshop.RepairEvaluateBean;
import com.zenvotec.centralplainlion.bean.repairshop.RepairShopDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.repairshop.RepairShopDetailAdapter;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairShopDetailActivity extends BaseActivity {

	/**
	 * The view fields below are assigned by RepairShopDetailActivity_ViewBinding and set back to
	 * null by its unbind.
	 */
	Banner mBanner;
	TextView mTitleTv;
	ImageView mIvStar1;
	ImageView mIvStar2;
	ImageView mIvStar3;
	ImageView mIvStar4;
	TextView mServicesTv;
	TextView mTvKm;
	TextView mTvShopDes;
	RecyclerView mRlvEvaluateRlv;
	SmartRefreshLayout mRefreshLayout;
	LinearLayout mstarLayout;

	private boolean mBannerIsReady = false;
	private RepairShopDetailAdapter mShopDetailAdapter;
	private List<RepairEvaluateBean> mEvaluateList;

	/**
	 * Shop id from the "ShopId" intent extra, or 0 when the extra is absent; it is sent as shopId
	 * with both requests.
	 */
	private int mShopId;
	/**
	 * Start index sent as "start" with each review request.
	 */
	private int offset;
	/**
	 * Chooses how a review response is applied: true clears the list first and stops the refresh
	 * spinner, false appends and stops the load-more spinner.
	 */
	private boolean isRefresh;

	/**
	 * Last shop detail received; null until getShopDetail succeeds with non-null data.
	 */
	private RepairShopDetailBean mDetailBean;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_repairshopdetail;
	}

	@Override
	protected String getHeaderTitle() {
		return "详情";
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mShopId = getIntent().getIntExtra("ShopId", 0);
		mEvaluateList = new ArrayList<>();
	}

	@Override
	protected void initUI() {
		// The adapter is built over mEvaluateList, which initData creates; getServiceEvaluate
		// later passes that same list to replaceData.
		mShopDetailAdapter = new RepairShopDetailAdapter(this, R.layout.adapter_repairshopdetail, mEvaluateList);
		mRlvEvaluateRlv.setLayoutManager(new LinearLayoutManager(this));
		// The adapter shows this layout in place of rows while the review list is empty.
		mShopDetailAdapter.setEmptyView(R.layout.view_order_tab_empty, mRlvEvaluateRlv);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
		mRlvEvaluateRlv.addItemDecoration(dividerItemDecoration);
		mRlvEvaluateRlv.setAdapter(mShopDetailAdapter);
		// Starts the request chain: the detail first, then reviews from its success callback.
		getShopDetail();
	}

	private void showData() {
		// Stays null until a detail response sets it. Nothing is drawn before that.
		if (null == mDetailBean) {
			return;
		}
		mTitleTv.setText(mDetailBean.getShopName());
		mServicesTv.setText("提供的服务："+mDetailBean.getServiceContent());
		mTvShopDes.setText("商家简介: " + mDetailBean.getShopIntroduce());
		mTvKm.setText(mDetailBean.getDistance() + "km");
		// Ratings 1 to 4 show that many star icons and hide the rest with INVISIBLE, which still
		// takes layout space. Any other value, such as 0 or 5, hides the whole star row with GONE.
		if (mDetailBean.getStar() == 1) {
			mIvStar1.setVisibility(View.VISIBLE);
			mIvStar2.setVisibility(View.INVISIBLE);
			mIvStar3.setVisibility(View.INVISIBLE);
			mIvStar4.setVisibility(View.INVISIBLE);
		} else if (mDetailBean.getStar() == 2) {
			mIvStar1.setVisibility(View.VISIBLE);
			mIvStar2.setVisibility(View.VISIBLE);
			mIvStar3.setVisibility(View.INVISIBLE);
			mIvStar4.setVisibility(View.INVISIBLE);
		} else if (mDetailBean.getStar() == 3) {
			mIvStar1.setVisibility(View.VISIBLE);
			mIvStar2.setVisibility(View.VISIBLE);
			mIvStar3.setVisibility(View.VISIBLE);
			mIvStar4.setVisibility(View.INVISIBLE);
		} else if (mDetailBean.getStar() == 4) {
			mIvStar1.setVisibility(View.VISIBLE);
			mIvStar2.setVisibility(View.VISIBLE);
			mIvStar3.setVisibility(View.VISIBLE);
			mIvStar4.setVisibility(View.VISIBLE);
		}else {
			mstarLayout.setVisibility(View.GONE);
		}

		//图片
		List<BannerBean> bannerList = new ArrayList<>();
		// Shop images arrive as one string, and each piece returned for the ';' separator becomes
		// a slide. A value of three URLs joined by ';' gives three slides, each with a
		// single-space title.
		String[] imgs = CommonUtil.stringToArray(mDetailBean.getShopImg(), ";");

		for (int i = 0; i < imgs.length; i++) {
			BannerBean bannerBean = new BannerBean();
			bannerBean.setImageUrl(imgs[i]);
			bannerBean.setTitle(" ");
			bannerList.add(bannerBean);
		}
		setBanner(bannerList);
	}

	/**
	 * Receives clicks from the back, contact and navigation views; any other id falls through the
	 * switch with no action.
	 */
	@OnClick({R.id.btn_contactshop, R.id.button_left, R.id.daohang_iv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.button_left:
				finish();
				break;
			case R.id.btn_contactshop://咨询商家
				callPhone();
				break;
			case R.id.daohang_iv:
				daohang();
				break;
		}
	}

	/**
	 * Does nothing until a detail response has set mDetailBean. Coordinates are divided by
	 * 1,000,000, e.g. lat 24483932 becomes 24.483932 degrees.
	 */
	private void daohang(){
		if (null == mDetailBean) {
			return;
		}
		// 经纬度以百万分之一度存储
		LatLng DesLatLng = new LatLng(mDetailBean.getLat() / 1000000.0, mDetailBean.getLon() / 1000000.0);
		String address = mDetailBean.getShopAddress();

		// The shop address becomes the destination name, and an empty string is passed as the Poi
		// id.
		Poi destate = new Poi(address, DesLatLng, "");

		// Only a destination is given, with null start and waypoint arguments; this opens the AMap
		// driving route page with the built-in voice enabled.
		AmapNaviParams params = new AmapNaviParams(null, null, destate, AmapNaviType.DRIVER, AmapPageType.ROUTE);
		params.setUseInnerVoice(true);
		AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);

	}

	/**
	 * Feeds the banner two parallel lists of image URLs and titles, with circle indicators
	 * centred. Slides autoplay and change every 10000 ms (10 seconds), and the click handler does
	 * nothing.
	 */
	private void setBanner(List<BannerBean> mBanners) {

		// 设置轮播要显示的标题和图片对应
		List<String> images = new ArrayList<>();
		List<String> titles = new ArrayList<>();
		// Titles are added in the same order as images, so slide i pairs images[i] with titles[i];
		// a null list leaves both empty and the banner starts with no slides.
		if (mBanners != null) {
			for (BannerBean banner : mBanners) {
				images.add(banner.getImageUrl());
				titles.add(banner.getTitle());
			}
		}

		// 设置轮播样式（没有title）
		mBanner.setImageLoader(new BannerImageLoader())
			.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
			.setImages(images)
			.setBannerAnimation(Transformer.Default)
			.setBannerTitles(titles)
			.isAutoPlay(true)
			.setDelayTime(10000)
			.setIndicatorGravity(BannerConfig.CENTER)
			.setOnBannerListener(new OnBannerListener() {
				@Override
				public void OnBannerClick(int position) {
				}

			}).start();
		mBannerIsReady = true;
	}

	/**
	 * 获取 商店Banner or  详情
	 */
	private void getShopDetail(){
		// The detail request carries the current user's uid and the shop id.
		Map<String, Object> params = new HashMap<>();
		params.put("uid", UserUtils.getUid());
		params.put("shopId", mShopId);

		addDisposable(ApiManager.getApiService().getServiceShopDetail(params),new BaseObserver<BaseBean<RepairShopDetailBean>>() {

			@Override
			public void onSuccess(BaseBean<RepairShopDetailBean> baseRep) {
				// A null response or null data leaves mDetailBean unchanged and skips the review
				// request.
				if (null == baseRep || null == baseRep.data) {
					return;
				}
				// This must be stored before showData runs, because showData returns early on
				// null.
				mDetailBean = baseRep.data;
				showData();
				// Reviews are fetched only after the detail has arrived, so a failed detail
				// request leaves the list empty.
				getServiceEvaluate();
			}

			@Override
			public void onFailure(String message, ErrorType errorType) {
				showToast(message);
			}
		});
	}

	/**
	 * 服务评价列表
	 */
	private void getServiceEvaluate(){
		Map<String, Object> params = new HashMap<>();
		params.put("uid", UserUtils.getUid());
		params.put("shopId", mShopId);
		params.put("start",offset);//默认是0，若查询第二页则此处传10
		// The page size of 10 is matched by the end-of-data check below.
		params.put("length",10);
		addDisposable(ApiManager.getApiService().getServiceEvaluate(params),new BaseObserver<BaseBean<List<RepairEvaluateBean>>>() {

			@Override
			public void onSuccess(BaseBean<List<RepairEvaluateBean>> baseRep) {
				// For null data, both spinners are stopped without checking which one is running,
				// and the list stays as it was.
				if (null == baseRep || null == baseRep.data) {
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
					return;
				}
				showComplete();

				if (baseRep.data != null) {
					// On refresh the old reviews are dropped so the response replaces them;
					// otherwise the response is appended.
					if (isRefresh) {
						mEvaluateList.clear();
					}
					mEvaluateList.addAll(baseRep.data);
					mShopDetailAdapter.replaceData(mEvaluateList);
					mShopDetailAdapter.expandAll();
				}

				if (isRefresh) {
					mRefreshLayout.finishRefresh();
				} else {
					mRefreshLayout.finishLoadMore();
					// A load-more page shorter than the requested 10 marks the end. For example, 7
					// reviews sets no-more-data, while exactly 10 leaves load-more enabled.
					if (baseRep.data != null && baseRep.data.size() < 10) {
						mRefreshLayout.setNoMoreData(true);//数据全部加载完毕
					}
				}
			}

			@Override
			public void onFailure(String message, ErrorType errorType) {
				showToast(message);
				// Stops whichever spinner matches isRefresh so it does not keep spinning after a
				// failed request.
				if (isRefresh) {
					mRefreshLayout.finishRefresh();
				} else {
					mRefreshLayout.finishLoadMore();
				}
			}
		});
	}

	private void callPhone() {
		// Does nothing until a detail response has set mDetailBean.
		if (null == mDetailBean) {
			return;
		}
		// Declared final so the permission callback inside the dialog listener can capture it.
		final String phoneNum = mDetailBean.getPhone();
		// A null or empty number shows a toast and no dialog.
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showToast("电话号码为空");
			return;
		}

		CommonDialog commonDialog = new CommonDialog(this);
		// The confirm listener does nothing, and its button gets the 取消 text below. The cancel
		// listener, whose button gets the 呼叫 text, requests CALL_PHONE and dials.
		commonDialog.initDialog(new CommonDialog.ConfirmListener() {
			@Override
			public void onClick() {

			}
		}, new CommonDialog.CancelListener() {
			@Override
			public void onClick() {
				XXPermissions.with(RepairShopDetailActivity.this)
					.permission(Manifest.permission.CALL_PHONE)
					.request(new OnPermission() {
						@Override
						public void hasPermission(List<String> granted, boolean isAll) {
							// ACTION_CALL with a tel: URI places the call directly rather than
							// opening the dialer, which is why CALL_PHONE is requested first.
							Intent intent = new Intent(Intent.ACTION_CALL);
							Uri data = Uri.parse("tel:" + phoneNum);
							intent.setData(data);
							startActivity(intent);
						}

						@Override
						public void noPermission(List<String> denied, boolean quick) {
							// quick is true when the permission was denied permanently; a plain
							// denial only shows a toast.
							if (quick) {
								ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
								//如果是被永久拒绝就跳转到应用权限系统设置页面
								XXPermissions.gotoPermissionSettings(RepairShopDetailActivity.this);
							} else {
								ToastUtil.showToast("获取权限失败");
							}
						}
					});
			}
		});
		// The dialog title shows the number that will be dialled.
		commonDialog.setDialogTitle(phoneNum);
		commonDialog.setConfirmBtnText("取消");
		commonDialog.setCancelBtnText("呼叫");
		commonDialog.show();
	}

	/**
	 * Fills mDetailBean and one review with sample values and renders them through showData
	 * without any request; the sample star value 2 shows two icons.
	 */
	private void testData() {
		mDetailBean = new RepairShopDetailBean();

		mDetailBean.setShopName("示例网络科技");
		mDetailBean.setDistance("12");
		mDetailBean.setStar(2);
		mDetailBean.setPhone("13800000000");
		mDetailBean.setLat(24483932L);
		mDetailBean.setLon(118187226L);
		mDetailBean.setServiceContent("晚上加班加班");
		mDetailBean.setShopIntroduce("介绍内容，介绍内容");
		mDetailBean.setShopAddress("示例网络科技有限公司");
		mDetailBean.setShopImg("http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg;http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg;http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg");

		RepairEvaluateBean bean = new RepairEvaluateBean();
		bean.setContent("评论");
		bean.setImg("http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg;http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg;http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg");
		bean.setStar(3);
		bean.setTime("2021-03-10 12:25:03");
		bean.setUserNick("昵称");

		mEvaluateList.add(bean);
		showData();
	}
}
