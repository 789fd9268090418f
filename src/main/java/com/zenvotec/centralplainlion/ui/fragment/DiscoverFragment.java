/*
 * Shows a three-column grid of function entries loaded from the server and sends each tap to a
 * screen chosen by the entry's link code. initData creates the backing list before initUI builds
 * the adapter over it and starts the request. A successful response replaces the adapter's
 * contents and is saved as JSON through AppSpUtil. A failed request shows the last saved JSON
 * instead. Tapped codes that contain "http" open in a browser chooser, and the LMHY code picks a
 * driver or shipper home screen from the signed-in user's role.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.HomeFunctionBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.constant.ApplyRole;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.energybeanmall.EnergyBeanMallActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MotorcadeListActivity;
import com.zenvotec.centralplainlion.ui.activity.safeguardrights.SafeGuardRightsMainActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UinonTeamListActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UnionRadioActivity;
import com.zenvotec.centralplainlion.ui.adapter.HomeFunctionAdapter;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//发现

public class DiscoverFragment  extends BaseFragment {
    /**
     * Filled by DiscoverFragment_ViewBinding from R.id.rlv_discover and set back to null on
     * unbind; initUI uses it directly, so it must be bound first.
     */
    RecyclerView        mRlvDiscover;
    
    private HomeFunctionAdapter mFunctionAdapter;
    /**
     * Given to the adapter when it is built; each successful response's entries are appended here,
     * and this list is what gets written to AppSpUtil.
     */
    private List<HomeFunctionBean> mFunctionList;
    
    /**
     * The arguments bundle is empty, so the fragment needs no setup values.
     */
    public static DiscoverFragment newInstance() {
        final Bundle args = new Bundle();
        final DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initUI, because the adapter is built over this list.
        mFunctionList = new ArrayList<>();
    }
    
    @Override
    protected void initUI() {
        mFunctionAdapter = new HomeFunctionAdapter(getAttachActivity(), R.layout.item_rlv_home_funtion,mFunctionList);
        mRlvDiscover.setLayoutManager(new GridLayoutManager(getAttachActivity(), 3));
        mRlvDiscover.setAdapter(mFunctionAdapter);
        // The request runs asynchronously, so its result arrives after the click listener below is
        // in place.
        getFunctionData();
    
        mFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips the tap when the adapter has no item at that position.
                HomeFunctionBean item = (HomeFunctionBean) adapter.getItem(position);
                if (item!=null){
                    // Codes are tested in order and the first match wins; a code that matches none
                    // of them and has no "http" does nothing.
                    if(item.getLinkUrl().equals("KYWQ")){
                        startActivity(SafeGuardRightsMainActivity.class);
                    }else if(item.getLinkUrl().equals("NLDSC")){
                        startActivity(EnergyBeanMallActivity.class);
                    }else if(item.getLinkUrl().equals("FDSQ")){
                        startActivity(MotorcadeListActivity.class);
                    }else if(item.getLinkUrl().equals("KYWQ")){
                        startActivity(SafeGuardRightsMainActivity.class);
                    }else if(item.getLinkUrl().equals("LMHY")){
                        goToFreightHomeActivity();
                    }else if(item.getLinkUrl().equals("LMCD")){//联盟车队
                        startActivity(UinonTeamListActivity.class);
                    }else if(item.getLinkUrl().equals("LMGB")){//联盟广播
                        startActivity(UnionRadioActivity.class);
    
                    }else if(item.getLinkUrl().equals("QXJY")){
                        showToast("功能建设中，敬请期待");
                    }else if(item.getLinkUrl().contains("http")){
                        // Any exception from parsing the link or starting the chooser is caught
                        // and printed, so a bad link leaves the screen unchanged.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl()));
                            getAttachActivity().startActivity(Intent.createChooser(
                                    intent, "请选择浏览器"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * SJ, CZ and LMKY open the driver home and WLGS opens the shipper home; any other role, or no
     * stored user info, does nothing.
     */
    private void goToFreightHomeActivity() {
        MyInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo!=null){
            if (userInfo.getRoleId()==ApplyRole.SJ ||userInfo.getRoleId()==ApplyRole.CZ||userInfo.getRoleId()==ApplyRole.LMKY){
                startActivity(DriverHomeActivity.class);
            }else if(userInfo.getRoleId()==ApplyRole.WLGS){
                startActivity(ShipperHomeActivity.class);
            }
        }
    }

    /**
     * Sends an empty parameter map; addDisposable ties the request to the fragment's disposables.
     */
    private void getFunctionData() {
        HashMap<String,Object> map = new HashMap<>();
        addDisposable(ApiManager.getApiService().getHomeFunction(map), new BaseObserver<BaseBean<List<HomeFunctionBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<HomeFunctionBean>> bean) {

                // The adapter takes bean.data as returned, while the null check guards only the
                // append to mFunctionList.
                mFunctionAdapter.setNewData(bean.data);
                if (bean.data != null) {
                    mFunctionList.addAll(bean.data);
                }
                // The cache is rewritten after every success, from mFunctionList rather than from
                // the adapter.
                AppSpUtil.setFunction(GsonUtils.toJsonString(mFunctionList));

            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // The TypeToken keeps the list's element type so Gson can rebuild HomeFunctionBean
                // items; the cached list goes only to the adapter, not into mFunctionList.
                List<HomeFunctionBean> mFunction = (List<HomeFunctionBean>) GsonUtils.fromJson(AppSpUtil.getFunction(),new TypeToken<List<HomeFunctionBean>>(){}.getType());
                mFunctionAdapter.setNewData(mFunction);
            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover;
    }
    

}
