/*
 * Fragment for a group chat screen hosted by WildfireChatRoomActivity: a title, a voice on/off
 * toggle, a settings button and a swipe-to-refresh member list. newInstance packs the group and
 * its member list into the arguments. initData unpacks them and keeps the host activity, and
 * initUI builds the adapter and listeners from those fields. The activity calls back through
 * RefreshUserListListener to swap in a new member list, change the voice icon, or mark the member
 * whose voice is playing. Refreshing and toggling voice are delegated to the activity, and the
 * icon changes only when the activity calls refreshVoiceView.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.chat.ManagerGroupActivity;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 野火聊天
 *
 */

public class WildfireChatFragment extends BaseFragment implements WildfireChatRoomActivity.RefreshUserListListener{
    @BindView(R.id.button_left)
    Button mButtonLeft;
    @BindView(R.id.title_content_text)
    TextView mTitleContentText;
    @BindView(R.id.iBtnSwitch)
    ImageButton mIBtnSwitch;
    @BindView(R.id.tvOnline)
    TextView mTvOnline;
    @BindView(R.id.rlvUser)
    RecyclerView mRlvUser;
    @BindView(R.id.user_lv)
    SwipeRefreshLayout mUserLv;
    @BindView(R.id.btn_setting)
    ImageButton mBtnSetting;

    /**
     * Replaced as a whole by refreshUserList. It is never edited in place here.
     */
    private List<GroupMemberBean> mAllMemberList;
    public FormChatGroup mFormChatGroup;
    private UserAdapter mUserAdapter;
    private WildfireChatRoomActivity mActivity;
    /**
     * Group type taken from the group. The value 4 selects the car-group member fetch on refresh.
     */
    private int mType;

    public static WildfireChatFragment newInstance(FormChatGroup formGroup, List<GroupMemberBean> allMemberList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormGroup",formGroup);
        // The list is cast to Serializable, so the caller must pass a list implementation that is
        // Serializable. Otherwise the cast throws ClassCastException.
        bundle.putSerializable("AllMemberList",(Serializable) allMemberList);
        WildfireChatFragment fragment = new WildfireChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mFormChatGroup = (FormChatGroup) bundle.getSerializable("FormGroup");
        mAllMemberList = (List<GroupMemberBean>) bundle.getSerializable("AllMemberList");
        mType = mFormChatGroup.getGroupType();
        // The host must be a WildfireChatRoomActivity, or this cast throws ClassCastException.
        mActivity = (WildfireChatRoomActivity) getActivity();
    }

    @Override
    protected void initUI() {
        mUserAdapter = new UserAdapter(getContext(),R.layout.group_member_list_item,mAllMemberList);
        mRlvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlvUser.setAdapter(mUserAdapter);

        mUserLv.setColorSchemeResources(R.color.base_color);
        mUserLv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than after the fetch. Fresh members arrive
                // later through refreshUserList.
                mUserLv.setRefreshing(false);
                if(null != mActivity) {
                    // Type 4 calls getCarGroupMember, and every other type calls getGroupMember.
                    if (mType == 4) {
                        mActivity.getCarGroupMember(false, false);
                    } else {
                        mActivity.getGroupMember(false, false);
                    }
                }
            }
        });

        mTitleContentText.setText(mFormChatGroup.getGroupName());
        // The initial icon comes from the group's playVoice value.
        showVoiceView(mFormChatGroup.getPlayVoice());
        mButtonLeft.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                if (null != mActivity)
                    mActivity.onBackPressed();
            }
        });

        mIBtnSwitch.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                if (null != mActivity) {
                    // The switch flips between 0 and 1, and any non-zero value becomes 0. The icon
                    // is not changed here.
                    if(mActivity.mSwitch  == 0) {
                        mActivity.mSwitch  =  1;
                    }else{
                        mActivity.mSwitch  =  0;
                    }
                    mActivity.setSingleChatVoice(mFormChatGroup.getGroupID(),mActivity.mSwitch);
                }
            }
        });

        mBtnSetting.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("FormChatGroup",mFormChatGroup);
                bundle.putParcelable("conversation", new Conversation(Conversation.ConversationType.Group, mFormChatGroup.getWfGroupId(), 0));
                startActivity(ManagerGroupActivity.class,bundle);
            }
        });

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wildfirechat;
    }

    @Override
    public void refreshUserList(List<GroupMemberBean> list) {
        // A null list is ignored, which keeps the list currently shown.
        if(null == list){
            return;
        }
        mAllMemberList = list;
        mUserAdapter.replaceData(mAllMemberList);
    }

    @Override
    public void refreshVoiceView(int playVoice) {
        showVoiceView(playVoice);
    }

    @Override
    public void notifyShowViceView(final String playUserId) {
        if(null == mActivity){
            return;
        }
        // The adapter is updated on the UI thread whatever thread the callback arrives on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUserAdapter.setPlayUserId(playUserId);
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showVoiceView(int mode){
        // 0 shows the sound-off icon, and any other value shows the sound-on icon.
        if(mode == 0){
            mIBtnSwitch.setBackgroundResource(R.drawable.icon_chat_sound_close);
        }else{
            mIBtnSwitch.setBackgroundResource(R.drawable.icon_chat_sound);
        }
    }

    /**
     * Binds one row per member: name, round avatar, owner badge, a remark on the current user's
     * own row, and a voice animation on the row of the member currently playing.
     */
    static class UserAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {

        private Context mContext;
        private String mPlayUserId;

        public void setPlayUserId(String mPlayUserId) {
            this.mPlayUserId = mPlayUserId;
        }

        public UserAdapter(Context context, int layoutResId, List data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMemberBean item) {
            helper.setText(R.id.tvName, item.getName());
            ImageView photoView = (ImageView) helper.getView(R.id.ivPhoto);
            // getIsMine() equal to 1 shows the ivGroupOwner badge. Any other value hides it.
            if(1 == item.getIsMine()){
                helper.getView(R.id.ivGroupOwner).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.ivGroupOwner).setVisibility(View.GONE);
            }

            // Parses the logged-in uid on every bind. A non-numeric uid throws
            // NumberFormatException.
            int uId = Integer.parseInt(UserUtils.getUid());
            if(item.getuID() == uId){
                helper.getView(R.id.tvRemark).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.tvRemark).setVisibility(View.GONE);
            }

            ImageLoader.LoadRoundImageWithDefault(mContext, item.getImgUrl(), photoView, 5);

            // Reset first because rows are recycled, so a row can otherwise keep the previous
            // member's visible icon.
            helper.getView(R.id.iv_voice).setVisibility(View.INVISIBLE);
            // The row animates only when both ids are non-empty and the member's login name equals
            // mPlayUserId.
            if(!TextUtils.isEmpty(mPlayUserId) && !TextUtils.isEmpty(item.getLoginName()) && item.getLoginName().equals(mPlayUserId)){
                 helper.getView(R.id.iv_voice).setVisibility(View.VISIBLE);
                 helper.getView(R.id.iv_voice).setBackgroundResource(R.drawable.animation_voice);
                 ((AnimationDrawable) helper.getView(R.id.iv_voice).getBackground()).start();
            }else{
                helper.getView(R.id.iv_voice).setVisibility(View.INVISIBLE);
                // Clearing the background also drops the animation from a recycled row.
                helper.getView(R.id.iv_voice).setBackground(null);
            }
        }
    }

}
