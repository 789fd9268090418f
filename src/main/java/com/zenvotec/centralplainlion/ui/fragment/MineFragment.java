/*
 * Shows the signed-in user's profile page: it fetches the user's info from the server, fills in
 * avatar, name, counts and role-specific rows, and opens the matching screen when a row is tapped.
 * The fetch runs from initData, from each onResume and whenever a RefreshUserInfoEvent is posted
 * on the main thread, so the page is refreshed each time it comes back into view. The latest
 * result is kept in myInfoBean and passed to the personal-info and level screens. A failed fetch
 * or a successful logout swaps it for an empty bean and resets the views. Logout asks for
 * confirmation, calls the server, clears stored login and auth state, stops push and opens the
 * login screen.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.constant.ApplyRole;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.SettingActivity;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.CreateShopActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.login.LoginActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.AboutMeActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.BindVehicleActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.CommunityRecordActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.FeedBackActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MotorcadeListActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAttentionActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyCollectActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyFansActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyHelpActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyHelpEachotherActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyLevelActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyMedalActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyMessagesActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.PersonalInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.ThankNoteActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.WalletActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.staff.StaffManagerActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.widget.push.JpushConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Views written by the fetch callbacks and setMyInfoNormal without null checks, so they must
     * already hold views by the time a fetch result arrives.
     */
    LinearLayout mLayRzJzrz, mLayRzClbd, mLayRzSmrz, mLayRz, mLayWddp, mLiSetting, mLyStaff, mLyXz;
    ImageView imgVH;
    TextView textLevel;
    TextView textName;
    TextView mTvRole;
    TextView mTvCompanyName;
    TextView mTvCarInfo;

    TextView mTextXz, mTextZdbz, mTextGxx, mTextWdxx, mTextWdfs, mTextWdgz, mTextWyqdpy, mTextWbddcl;
    RelativeLayout mLiWallet;

    /**
     * Latest profile from the server, or an empty bean after a failure or logout. It is null
     * before the first response, and also when a response carries no data, in which case the head
     * and level screens receive a null extra.
     */
    private MyInfoBean myInfoBean;

    /**
     * Opts in to the event bus through BaseFragment; onRefreshUserInfo relies on this to receive
     * refresh events.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * The arguments bundle stays empty; nothing in this fragment reads values from it.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initData(Bundle bundle) {
        getMyInfo();
    }

    //获取我的信息
    private void getMyInfo() {
        // The request carries only the current user's uid.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getMyInfo(map), new BaseObserver<BaseBean<MyInfoBean>>() {
            @Override
            public void onSuccess(BaseBean result) {
                // A null response resets the page as a failure does. A response whose data is null
                // only stores null in myInfoBean and leaves the views unchanged.
                if (result != null) {
                    MyInfoBean myInfo = (MyInfoBean) result.data;
                    myInfoBean = myInfo;
                    if (myInfo != null) {
                        String headImgUrl = myInfo.getHeadImgUrl();
                        // Avatar and level are written only when non-empty, so a blank value keeps
                        // what was shown before.
                        if (headImgUrl != null && headImgUrl.length() > 0) {
                            ImageLoader.LoadCircleImage(mActivity, headImgUrl, imgVH);
                        }
                        if (myInfo.getLevel() != null && myInfo.getLevel().length() > 0) {
                            textLevel.setText(myInfo.getLevel());
                        }
                        // Nickname wins over name. With nickname "" and name "abc" the text
                        // becomes "abc"; with both empty the previous text stays.
                        if (myInfo.getNickname() != null && myInfo.getNickname().length() > 0) {
                            textName.setText(myInfo.getNickname());
                        }
                        //无昵称用户名
                        if(!TextUtils.isEmpty(myInfo.getName())&&TextUtils.isEmpty(myInfo.getNickname()))
                            textName.setText(myInfo.getName());

                        // Any nonzero flag counts as set.
                        if (myInfo.getIdentityAuth() != 0) {
                            mLayRzSmrz.setVisibility(View.VISIBLE);
                        } else {
                            mLayRzSmrz.setVisibility(View.GONE);
                        }
                        if (myInfo.getDriversAuth() != 0) {
                            mLayRzJzrz.setVisibility(View.VISIBLE);
                        } else {
                            mLayRzJzrz.setVisibility(View.GONE);
                        }
                        // This computes the combined row's visibility from the three flags, but
                        // the unconditional GONE right after it decides what is actually shown.
                        if (myInfo.getDriversAuth() != 0 || myInfo.getIdentityAuth() != 0 || myInfo.getCarBound() != 0) {
                            mLayRz.setVisibility(View.VISIBLE);
                        } else {
                            mLayRz.setVisibility(View.GONE);
                        }
                        //认证用户组件的显示
                        mLayRz.setVisibility(View.GONE);


                        // Counts are embedded in the label: a medal count of 3 shows "勋章(3)".
                        mTextXz.setText("勋章(" + myInfo.getMedal() + ")");
                        mTextZdbz.setText("重大帮助(" + myInfo.getHelp() + ")");
                        mTextGxx.setText("感谢信(" + myInfo.getThankNote() + ")");

                        // Only positive counts are written, so a zero leaves the previous text,
                        // which is empty after setMyInfoNormal.
                        if (myInfo.getNews() > 0) {
                            mTextWdxx.setText("" + myInfo.getNews());
                        }
                        if (myInfo.getFans() > 0) {
                            mTextWdfs.setText("" + myInfo.getFans());
                        }
                        if (myInfo.getFocus() > 0) {
                            mTextWdgz.setText("" + myInfo.getFocus());
                        }
                        if (myInfo.getInviteNum() > 0) {
                            mTextWyqdpy.setText("" + myInfo.getInviteNum());
                        }

                        UserUtils.setUserInfo(myInfo);
                        // A role name gets a leading space; a null name gives empty text.
                        mTvRole.setText(myInfo.getRoleName() == null ? "" : " " + myInfo.getRoleName());
                        // SJ and CZ roles show car details, each non-null part followed by "|".
                        // Number "A1", type null, length "9.6" gives "A1|9.6"; number "A1", type
                        // "T", length null gives "A1|T|".
                        if (myInfo.getRoleId() == ApplyRole.SJ || myInfo.getRoleId() == ApplyRole.CZ) {
                            mTvCarInfo.setText((myInfo.getCarNum() == null ? "" : myInfo.getCarNum() + "|") + (myInfo.getCarType() == null ? "" : myInfo.getCarType() + "|") + (myInfo.getCarLength() == null ? "" : myInfo.getCarLength()));
                            mTvCarInfo.setVisibility(View.VISIBLE);
                            mTvCompanyName.setVisibility(View.GONE);
                        } else if (myInfo.getRoleId() == ApplyRole.WLGS || myInfo.getRoleId() == ApplyRole.ESCS || myInfo.getRoleId() == ApplyRole.QXLMSJ) {
                            mTvCompanyName.setText(myInfo.getCompany() == null ? "" : myInfo.getCompany());
                            mTvCompanyName.setVisibility(View.VISIBLE);
                            mTvCarInfo.setVisibility(View.GONE);
                        } else {
                            mTvCarInfo.setVisibility(View.GONE);
                            mTvCompanyName.setVisibility(View.GONE);
                        }

                        //员工管理
                        if ((myInfo.getRoleId() == ApplyRole.WLGS || myInfo.getRoleId() == ApplyRole.ESCS || myInfo.getRoleId() == ApplyRole.QXLMSJ)) {
                            // Staff management appears only for those three roles with userType 0;
                            // any other userType hides it.
                            if (myInfo.getUserType() == 0) {
                                mLyStaff.setVisibility(View.VISIBLE);
                            } else {
                                mLyStaff.setVisibility(View.GONE);
                            }
                        } else {
                            mLyStaff.setVisibility(View.GONE);
                        }
                        // The shop row appears only for QXLMSJ.
                        if (myInfo.getRoleId() == ApplyRole.QXLMSJ) {
                            mLayWddp.setVisibility(View.VISIBLE);
                        } else {
                            mLayWddp.setVisibility(View.GONE);
                        }
                    }

                } else {
                    setMyInfoNormal();
                }
            }

            // A failure shows the server message and then resets the page to its empty state.
            @Override
            public void onFailure(String msg, ErrorType errorType) {
                ToastUtil.showToast(msg);
                setMyInfoNormal();
            }
        });
    }

    /**
     * Puts the page into an empty look: default avatar, blank name and level, hidden auth rows,
     * zero counts in the labels and blank number badges. The new empty bean gives the head and
     * level screens a non-null extra. Role, car, company, staff and shop rows are left as they
     * were.
     */
    private void setMyInfoNormal() {
        myInfoBean = new MyInfoBean();
        imgVH.setImageResource(R.drawable.icon_mine_normalhead);
        textLevel.setText("");
        textName.setText("");

        mLayRzSmrz.setVisibility(View.GONE);
        mLayRzJzrz.setVisibility(View.GONE);
        mLayRzClbd.setVisibility(View.GONE);
        mLayRz.setVisibility(View.GONE);


        mTextXz.setText("勋章(0)");
        mTextZdbz.setText("重大帮助(0)");
        mTextGxx.setText("感谢信(0)");
        mTextWdxx.setText("");
        mTextWdfs.setText("");
        mTextWdgz.setText("");
        mTextWyqdpy.setText("");
    }

    /**
     * Dispatches taps by view id. Head and level share one branch that builds an explicit intent
     * carrying myInfoBean; the other cases open a screen by class.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_head://头像
            case R.id.text_level://等级
                Intent intent = new Intent();
                // The head opens the personal-info screen and the level text opens the level
                // screen, both with the same extra.
                if (id == R.id.iv_head) {
                    intent.setClass(getAttachActivity(), PersonalInfoActivity.class);
                    intent.putExtra("myInfo", myInfoBean);
                } else {
                    intent.setClass(getAttachActivity(), MyLevelActivity.class);
                    intent.putExtra("myInfo", myInfoBean);
                }
                startActivity(intent);
                break;
            case R.id.ly_xz://勋章
                startActivity(MyMedalActivity.class);
                break;
            case R.id.ly_zdbz://重大帮助
                startActivity(MyHelpActivity.class);
                break;
            case R.id.ly_gxx://感谢信
                startActivity(ThankNoteActivity.class);
                break;
            case R.id.lay_wdxx://我的消息
                startActivity(MyMessagesActivity.class);
                break;
            case R.id.lay_wdfs://我的粉丝
                startActivity(MyFansActivity.class);
                break;
            case R.id.lay_wdgz://我的关注
                startActivity(MyAttentionActivity.class);
                break;
            case R.id.lay_wdsc://我的收藏
                startActivity(MyCollectActivity.class);
                break;
            case R.id.lay_wdhd://我的互动
                startActivity(MyHelpEachotherActivity.class);
                break;
            case R.id.lay_wdfd://我的车队
                startActivity(MotorcadeListActivity.class);
                break;
            case R.id.li_setting://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.li_wallet://钱包
                startActivity(WalletActivity.class);
                break;
            case R.id.ll_feedback://意见反馈
                startActivity(FeedBackActivity.class);
                break;
            case R.id.layout_about://关于我们
                startActivity(AboutMeActivity.class);
                break;
            case R.id.btn_logout://退出
                logout();
                break;
            case R.id.ly_staff: //员工管理
                startActivity(StaffManagerActivity.class);
                break;
            case R.id.lay_wddp: { //我的店铺
                startActivity(CreateShopActivity.class);
                break;
            }
            case R.id.lay_wdsq: //我的社区
                startActivity(CommunityRecordActivity.class);
                break;
            case R.id.lay_wbddcl: //未绑定车辆
            {
                // Users whose role counts as driver go straight to vehicle binding with isBind
                // false. Others get a non-cancelable dialog: it offers a role switch if they are
                // already authenticated, or authentication if not. The cancel handlers are empty.
                if (UserUtils.isUserRoleDriver()) {
                    //车辆信息
                    Intent it = new Intent();
                    it.putExtra("isBind", false);
                    startActivity(BindVehicleActivity.class, it);
                } else {
                    if (UserUtils.isUserAuthentication()) {
                        new MessagePop(getAttachActivity()).setTitle("您当前角色不是车主/司机，请先进行角色切换！").setCancelable(false).setCancel("取消", new MessagePop.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {

                            }
                        }).setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                startActivity(MyAuthenticationActivity.class);
                            }
                        }).show();
                    } else {
                        //未认证
                        new MessagePop(getAttachActivity()).setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！").setCancelable(false).setCancel("取消", new MessagePop.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {

                            }
                        }).setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                startActivity(AuthenticationActivity.class);
                            }
                        }).show();
                    }
                }
                break;
            }
            // Opens the authentication overview when the stored identity flag is set, otherwise
            // the authentication screen. As the last case, it needs no break.
            case R.id.lay_wdrz: //我的认证
            {
                if (AppSpUtil.getIdentityAuthed()) {
                    startActivity(MyAuthenticationActivity.class);
                } else {
                    startActivity(AuthenticationActivity.class);
                }
            }
        }
    }

    /**
     * The server call runs only after the user confirms. On success, stored login state, user info
     * and auth flags are cleared, push is stopped, the analytics sign-off is recorded, the login
     * screen is opened and the page is reset. On failure only a toast appears and local state is
     * kept.
     */
    private void logout() {
        new MessagePop(getAttachActivity()).setTitle("确定退出当前账号?").setCancelable(false)
                .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", UserUtils.getUid());
                        addDisposable(ApiManager.getApiService().logout(map), new BaseObserver<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                AppSpUtil.setIsLogin(false);
                                AppSpUtil.setUserLoginInfo("");
                                AppSpUtil.setUserInfo("");
                                //重置认证状态
                                AppSpUtil.setCommitedIdentityAuth(0);
                                AppSpUtil.setIsAuth(0);
                                AppSpUtil.setCommitedIdentityAuth(0);
                                //关闭Jpush
                                JpushConfig.getInstance().stopJpush();
                                MobclickAgent.onProfileSignOff(); //友盟账号统计
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                setMyInfoNormal();
                            }

                            @Override
                            public void onFailure(String msg, ErrorType errorType) {
                                ToastUtil.showToast(msg);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Runs on the main thread, so any code posting RefreshUserInfoEvent triggers a fresh fetch for
     * this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        getMyInfo();
    }

    /**
     * Refetches each time the fragment resumes, so changes made in screens opened from here show
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMyInfo();
    }

    /**
     * Nothing to prepare here; all view updates happen in the fetch callbacks and setMyInfoNormal.
     */
    @Override
    protected void initUI() {

    }
}
