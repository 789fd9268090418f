/*
 * Shows the authentication steps for the user's selected role and lets the user switch roles.
 * initData reads the stored role and calls getAuthenticationInfo, which rebuilds mList from the
 * server's process list, the same list the adapter displays. Tapping a row that is rejected or
 * unauthenticated opens the screen for that step; its bundle lists every step that is still open.
 * For the QXLMSJ role an extra shop row is added, and the state given to it decides whether
 * tapping it opens CreateShopActivity. Picking a role in the bottom pop-up calls changeRole, which
 * reloads the info with switchRole set so that the outcome can be toasted.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.AuthenticationBean;
import com.zenvotec.centralplainlion.bean.AuthenticationBean.ProcessBean;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.identity.IdentityAuthBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.constant.ApplyRole;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.CreateShopActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.CertificationActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.CompanyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.DriversLicenseActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.DrivingLicenseActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectTypePop;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyAuthenticationActivity extends BaseActivity {

    TextView mTvName;
    RecyclerView mRlvAuthentication;
    SmartRefreshLayout refreshLayout;
    private MyAdapter mMyAdapter;
    /**
     * This is the adapter's backing list. getAuthenticationInfo rebuilds it in place, and
     * checkAllAuthenticationRefused reads it when a row is tapped.
     */
    private List<ProcessBean> mList = new ArrayList<>();
    /**
     * Holds the last successful response. It is null until the first load succeeds, and row clicks
     * are ignored while it is null.
     */
    private AuthenticationBean mAuthenticationBean;
    /*选择角色弹窗*/
    private SelectTypePop mRolePop;
    /**
     * The role sent to both requests. initData seeds it from the stored user info, the role picker
     * sets it before changeRole runs, and it is restored from mLastRoleId if changeRole fails.
     */
    private int mSelectRoleId;
    /*切换失败时恢复的角色*/
    private int mLastRoleId;

    /*认证步骤*/
    private final int AUTHENTICATION_SFRZ = 1;
    /**
     * Step ids are compared with ProcessBean.getNameId(). The step id picks the icon in the
     * adapter and the target screen in goToActivity.
     */
    private final int AUTHENTICATION_JSRZ = 2;
    private final int AUTHENTICATION_XSRZ = 3;
    private final int AUTHENTICATION_YYZZRZ = 4;
    /*认证状态*/
    private final int STATE_ONE_WAIT = 1, STATE_ONE_REFUSE = 2, STATE_TWO_WAIT = 3, STATE_TWO_REFUSE = 4, STATE_THREE_WAIT = 5,
            STATE_THREE_REFUSE = 6, STATE_PASS = 7, STATE_NO_AUTH = 8;
    /*角色类型*/
    private final int TYPE_KASAO = 1, TYPE_CHEZHU = 2, TYPE_SIJI = 3, TYPE_HUODAI_WULIUGONGSI = 4, TYPE_ERSHOUCHESHANG = 5,
            TYPE_QIXIULIANMENG = 6;
    /*角色名称*/
    private final String[] mRoleNameArr = {"卡嫂", "司机", "车主", "货代/物流公司", "二手车商", "汽修联盟商户"};
    /**
     * Paired by index with mRoleNameArr in createRoleData, so this array must be at least as long
     * as the name array and kept in the same order. The values here are ApplyRole ids, not the
     * TYPE_ constants given to IdentityAuthBean.
     */
    private final Integer[] mRoleIdArr = {ApplyRole.KS, ApplyRole.SJ, ApplyRole.CZ, ApplyRole.WLGS, ApplyRole.ESCS,
       ApplyRole.QXLMSJ};


    @Override
    protected void initUI() {
        // The adapter is created only here, and setListener dereferences mMyAdapter, so this setup
        // has to happen before the listeners are attached.
        mMyAdapter = new MyAdapter(MyAuthenticationActivity.this, R.layout.item_rlv_my_authen_list, mList);
        mRlvAuthentication.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout appears whenever mList has no rows, for example before the first load
        // or after a response with no process list.
        mMyAdapter.setEmptyView(R.layout.view_trade_nums_empty, mRlvAuthentication);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvAuthentication.addItemDecoration(itemDecoration);
        mRlvAuthentication.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without stored user info no request is made, and the list stays on its empty view.
        // showLoading is paired with showComplete in both request callbacks.
        MyInfoBean myInfoBean = UserUtils.getUserInfo();
        if (myInfoBean != null) {
            mSelectRoleId = myInfoBean.getRoleId();
            showLoading();
            getAuthenticationInfo(false);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProcessBean processBean = (ProcessBean) adapter.getItem(position);
                // Ignores taps that arrive before any response has been stored, or when no item
                // exists at that position.
                if (processBean == null || mAuthenticationBean == null) {
                    return;
                }

                // Third rejection blocks any retry. A first or second rejection, or no
                // authentication, opens that step's screen. Pending and passed states only toast.
                // State 207, set only on the shop row built in getAuthenticationInfo, opens
                // CreateShopActivity. For example, a row with state 2 and nameId 3 opens
                // DrivingLicenseActivity.
                if (processBean.getState() == STATE_THREE_REFUSE) {
                    showToast("您已被三次驳回，无法再次认证！");
                } else if (processBean.getState() == STATE_ONE_REFUSE || processBean.getState() == STATE_TWO_REFUSE
                        || processBean.getState() == STATE_NO_AUTH) {    //去认证
                    IdentityAuthBean identityAuthBean = new IdentityAuthBean();
                    identityAuthBean.setFromModify(true);
                    // Turns the response's ApplyRole id into the TYPE_ numbering that
                    // IdentityAuthBean carries. For a role outside these six cases, setType is
                    // never called.
                    switch (mAuthenticationBean.getRoleId()) {
                        case ApplyRole.KS:
                            identityAuthBean.setType(TYPE_KASAO);
                            break;
                        case ApplyRole.SJ:
                            identityAuthBean.setType(TYPE_SIJI);
                            break;
                        case ApplyRole.CZ:
                            identityAuthBean.setType(TYPE_CHEZHU);
                            break;
                        case ApplyRole.WLGS:
                            identityAuthBean.setType(TYPE_HUODAI_WULIUGONGSI);
                            break;
                        case ApplyRole.ESCS:
                            identityAuthBean.setType(TYPE_ERSHOUCHESHANG);
                            break;
                        case ApplyRole.QXLMSJ:
                            identityAuthBean.setType(TYPE_QIXIULIANMENG);
                            break;
                    }

                    Bundle bundle = new Bundle();
                    // Runs before the bean is put in the bundle, so the next screen receives every
                    // open step and not only the tapped one.
                    checkAllAuthenticationRefused(identityAuthBean);
                    bundle.putSerializable("IdentityAuthBean", identityAuthBean);
                    goToActivity(processBean, bundle);
                } else if (processBean.getState() == STATE_ONE_WAIT || processBean.getState() == STATE_TWO_WAIT
                        || processBean.getState() == STATE_THREE_WAIT) {    //待审核
                    showToast("待审核");
                } else if (processBean.getState() == STATE_PASS) {
                    showToast("已通过");
                } else if (processBean.getState() == 207) {
                    startActivity(CreateShopActivity.class);
                }
            }
        });

        // Pull-to-refresh reloads with switchRole false, so no switch toast or event follows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAuthenticationInfo(false);
            }
        });
    }

    /**
     * Only opens the role picker; the switch itself happens when a role is chosen in the pop-up.
     */
    public void onViewClicked() {
        showRolePop();
    }

    //获取认证信息
    private void getAuthenticationInfo(final boolean switchRole) {
        // Queries with the current uid and mSelectRoleId. switchRole is true only when this is
        // called from changeRole's success path, and it adds the switch result toast and event.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("roleId", mSelectRoleId);
        addDisposable(ApiManager.getApiService().getAuthenticationInfo(map), new BaseObserver<BaseBean<AuthenticationBean>>() {
            @Override
            public void onSuccess(BaseBean<AuthenticationBean> baseBean) {
                // Both callbacks stop the loading view and the refresh animation, so whichever of
                // initData, changeRole or pull-to-refresh started the load is ended.
                showComplete();
                refreshLayout.finishRefresh();
                if (baseBean != null && baseBean.data != null) {
                    mAuthenticationBean = baseBean.data;
                    mTvName.setVisibility(View.VISIBLE);
                    mTvName.setText("您申请的 " + baseBean.data.getRoleName() + " 角色，审核情况如下：");

                    // A null or empty process list clears the previous rows and skips the
                    // switch-role toast.
                    mList.clear();
                    // Notifying straight after the clear removes the old rows from the screen even
                    // when the new response has no process list.
                    mMyAdapter.notifyDataSetChanged();
                    if (baseBean.data.getProcessList() != null && baseBean.data.getProcessList().size() > 0) {
                        mList.addAll(baseBean.data.getProcessList());
                        // For the QXLMSJ role a shop row with nameId 104 is appended. It gets
                        // state 207 only if both the SFRZ row and the YYZZRZ row are in state 1, 5
                        // or 7. For example, if SFRZ is 7 and YYZZRZ is 2, comPass stays false and
                        // the row gets 201, so tapping it does nothing.
                        if (mAuthenticationBean.getRoleId() == ApplyRole.QXLMSJ) {
                            boolean identityPass = false;
                            boolean comPass = false;
                            for (int i = 0; i < mList.size(); i++) {
                                ProcessBean bean = mList.get(i);
                                if (bean.getNameId() == AUTHENTICATION_SFRZ && (bean.getState() == STATE_ONE_WAIT || bean.getState() == STATE_THREE_WAIT || bean.getState() == STATE_PASS)) {
                                    identityPass = true;
                                }
                                if (bean.getNameId() == AUTHENTICATION_YYZZRZ && (bean.getState() == STATE_ONE_WAIT || bean.getState() == STATE_THREE_WAIT || bean.getState() == STATE_PASS)) {
                                    comPass = true;
                                }

                            }
                            boolean showClick = identityPass && comPass;
                            ProcessBean processBean = new ProcessBean();
                            processBean.setName("我的店铺");
                            processBean.setNameId(104);
                            if (showClick) {
                                processBean.setState(207);
                            } else {
                                processBean.setState(201);
                            }

                            mList.add(processBean);
                        }

                        // mList already holds the new rows, including any shop row; this refreshes
                        // the adapter from it.
                        mMyAdapter.replaceData(mList);
                        if (switchRole) {
                            boolean isSwitch = true;
                            // Loops over the server's list rather than mList, so the added shop
                            // row never affects the result. A single step in STATE_NO_AUTH makes
                            // the switch count as unauthenticated.
                            for (ProcessBean bean : baseBean.data.getProcessList()) {
                                if (bean.getState() == STATE_NO_AUTH) {
                                    isSwitch = false;
                                    break;
                                }
                            }

                            if (isSwitch) {
                                showToast("切换成功！");
                                // Other screens holding user info are told to reload after a
                                // successful switch.
                                EventBus.getDefault().post(new RefreshUserInfoEvent());
                            } else {
                                showToast("角色未认证，请先前往认证！");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType error) {
                showComplete();
                refreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Collects the nameIds of rows in state 2, 4 or 8. Third-rejection rows (6) and the shop row
     * are left out. For example, rows [1:7, 2:2, 3:8] give [2, 3]. An empty list yields an empty
     * refusedStep list, not null.
     */
    private void checkAllAuthenticationRefused(IdentityAuthBean identityAuthBean) {
        List<Integer> refusedStep = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (ProcessBean bean : mList) {
                if (bean.getState() == STATE_ONE_REFUSE || bean.getState() == STATE_TWO_REFUSE
                        || bean.getState() == STATE_NO_AUTH) {
                    refusedStep.add(bean.getNameId());
                }
            }
        }
        identityAuthBean.setRefusedStep(refusedStep);
    }

    /**
     * A nameId other than the four step ids starts nothing.
     */
    private void goToActivity(ProcessBean processBean, Bundle bundle) {
        if (processBean.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
            startActivity(CertificationActivity.class, bundle);
        } else if (processBean.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
            startActivity(DriversLicenseActivity.class, bundle);
        } else if (processBean.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
            startActivity(DrivingLicenseActivity.class, bundle);
        } else if (processBean.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
            startActivity(CompanyAuthenticationActivity.class, bundle);
        }
    }

    /**
     * Builds one entry per role name, each taking the id at the same index in mRoleIdArr.
     */
    private List<SelectTypeBean> createRoleData() {
        ArrayList<SelectTypeBean> list = new ArrayList<>();
        if (mRoleNameArr != null && mRoleNameArr.length > 0 && mRoleIdArr != null && mRoleIdArr.length > 0) {
            int tmp = 0;
            for (String text : mRoleNameArr) {
                list.add(new SelectTypeBean(text, mRoleIdArr[tmp]));
                tmp++;
            }
        }

        return list;
    }

    /*选择类型弹窗*/
    private void showRolePop() {
        // The pop-up, its data and its listener are created once, on the first call; later calls
        // only show the existing pop-up again.
        if (mRolePop == null) {
            mRolePop = new SelectTypePop(this);
            mRolePop.setBackgroundColor(getResources().getColor(R.color.transparent_520));
            mRolePop.setPopupGravity(Gravity.BOTTOM);
            mRolePop.setData(createRoleData());
            mRolePop.setSelectListener(new SelectTypePop.SelectListener() {
                @Override
                public void onSelectFinish(SelectTypeBean bean) {
                    if (bean != null) {
                        // Choosing the role already selected sends no request.
                        if (bean.getTypeId() == mSelectRoleId) {
                            showToast("与当前角色一致，无需切换！");
                            return;
                        }

                        // The previous role is saved before mSelectRoleId changes, so a failed
                        // changeRole can restore it.
                        mLastRoleId = mSelectRoleId;
                        mSelectRoleId = bean.getTypeId();
                        showLoading();
                        changeRole();
                    }
                }
            });
            // 动画效果
            mRolePop.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        }
        mRolePop.showPopupWindow();
    }

    //切换角色
    private void changeRole() {
        // Sends the new mSelectRoleId. On success it ends the loading view and reloads the info
        // with switchRole true. On failure it restores mLastRoleId, so later refreshes query the
        // old role again.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("roleId", mSelectRoleId);
        addDisposable(ApiManager.getApiService().changeRole(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                getAuthenticationInfo(true);
            }

            @Override
            public void onFailure(String msg, ErrorType error) {
                mSelectRoleId = mLastRoleId;
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * Renders one ProcessBean per row, showing its name, a colored state label and a state icon.
     */
    class MyAdapter extends BaseQuickAdapter<ProcessBean, BaseViewHolder> {
        private Context mContext;

        MyAdapter(Context context, int layoutResId, List<ProcessBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProcessBean item) {
            // Defaults are text_color, a transparent icon and empty text; they stay unchanged for
            // a state outside the cases below. Pending states use blue with the _shz icons,
            // refused and unauthenticated states use red with the _wwc icons, and a pass uses
            // green with the _ywc icons. The icon is picked by the step's nameId, and unknown
            // nameIds keep the transparent icon.
            if (item != null) {
                helper.setText(R.id.tv_name, item.getName());
                TextView tvState = helper.getView(R.id.tv_state);
                ImageView ivState = helper.getView(R.id.iv_state);

                int color = mContext.getResources().getColor(R.color.text_color);
                int imgIdRes = R.color.transparent;
                String text = "";
                switch (item.getState()) {
                    case STATE_ONE_WAIT:    //一次待审
                        color = mContext.getResources().getColor(R.color.blue);
                        text = "一次待审";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_shz;
                        }

                        break;

                    case STATE_ONE_REFUSE:    //一次驳回
                        color = mContext.getResources().getColor(R.color.red);
                        text = "一次驳回";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_wwc;
                        }

                        break;

                    case STATE_TWO_WAIT:    //二次待审
                        color = mContext.getResources().getColor(R.color.blue);
                        text = "二次待审";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_shz;
                        }

                        break;

                    case STATE_TWO_REFUSE:    //二次驳回
                        color = mContext.getResources().getColor(R.color.red);
                        text = "二次驳回";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_wwc;
                        }

                        break;

                    case STATE_THREE_WAIT:    //三次待审
                        color = mContext.getResources().getColor(R.color.blue);
                        text = "三次待审";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_shz;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_shz;
                        }

                        break;

                    case STATE_THREE_REFUSE:    //三次驳回
                        color = mContext.getResources().getColor(R.color.red);
                        text = "三次驳回";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_wwc;
                        }

                        break;

                    case STATE_PASS:    //已通过
                        color = mContext.getResources().getColor(R.color.green);
                        text = "通过";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_ywc;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_ywc;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_ywc;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_ywc;
                        }

                        break;

                    case STATE_NO_AUTH:    //未认证
                        color = mContext.getResources().getColor(R.color.red);
                        text = "未认证";
                        if (item.getNameId() == AUTHENTICATION_SFRZ) {    //身份认证
                            imgIdRes = R.drawable.icon_mine_smrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_JSRZ) {    //驾照认证
                            imgIdRes = R.drawable.icon_mine_jzrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_XSRZ) {    //行驶证认证
                            imgIdRes = R.drawable.icon_mine_czrz_wwc;
                        } else if (item.getNameId() == AUTHENTICATION_YYZZRZ) {    //营业执照认证
                            imgIdRes = R.drawable.icon_mine_esc_wwc;
                        }

                        break;

                    // The shop row whose required steps are not both done: green, no label, and
                    // the esc_wwc icon when nameId is 104.
                    case 201:
                        color = mContext.getResources().getColor(R.color.green);

                        if (item.getNameId() == 104) {
                            imgIdRes = R.drawable.icon_mine_esc_wwc;
                        } else {
                            imgIdRes = R.color.transparent;
                        }
                        text = "";
                        break;

                    // The shop row that can be tapped to open CreateShopActivity: gray, no label,
                    // and the esc_ywc icon when nameId is 104.
                    case 207:
                        color = mContext.getResources().getColor(R.color.gray);
                        if (item.getNameId() == 104) {
                            imgIdRes = R.drawable.icon_mine_esc_ywc;
                        } else {
                            imgIdRes = R.color.transparent;
                        }
                        text = "";
                        break;
                }

                tvState.setText(text);
                tvState.setTextColor(color);
                // Passing R.color.transparent here blanks the icon for rows that matched no case.
                ivState.setImageResource(imgIdRes);
            }
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "我的认证";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myauthentication;
    }
}
