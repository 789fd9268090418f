/*
 * Lets the user choose where a new post goes, from a wrapping grid of post types and a vertical
 * list of topics, each filled by its own server request when the UI is built. Tapping an entry in
 * either list opens PostEditActivity with the chosen bean and a mode flag: 1 for a post type, 2
 * for a topic. The adapters wrap the lists created in initData, and setListener uses the adapters
 * created in initUI. The screen finishes itself when a PublishSuccessEvent arrives on the main
 * thread.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TopicTypeBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.PublishSuccessEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPostTypeActivity extends BaseActivity {

    /**
     * These are the backing lists handed to the adapters; they start empty, and their contents are
     * replaced through replaceData when the requests return.
     */
    private List<TypeBean> mTypeList;
    private List<TopicTypeBean> mTopicList;

    @BindView(R.id.rlv_post_type)
    RecyclerView mRlvType;
    @BindView(R.id.rlv_topic)
    RecyclerView mRlvTopic;
    private PostTypeAdapter mTypeAdapter;
    private TopicTypeAdapter mTopicAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_post_type;
    }

    @Override
    protected String getHeaderTitle() {
        return "选择栏目";
    }

    @Override
    protected void initData(Bundle bundle) {
        mTypeList = new ArrayList<>();
        mTopicList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mTypeAdapter = new PostTypeAdapter(R.layout.item_rlv_post_type, mTypeList);
        // Lays the type chips out in rows that wrap to the next line; vertical scrolling is
        // switched off, so this list never scrolls by itself.
        FlexboxLayoutManager layoutManager=new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvType.setLayoutManager(layoutManager);
        mRlvType.setAdapter(mTypeAdapter);

        mTopicAdapter = new TopicTypeAdapter(R.layout.item_rlv_post_topic, mTopicList);
        mRlvTopic.setLayoutManager(new LinearLayoutManager(this));
        mRlvTopic.setAdapter(mTopicAdapter);

        // Both requests start only after the adapters exist, because their callbacks write into
        // those adapters.
        LoadPostTypeData();
        LoadTopicTypeData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Assumes initUI has already created both adapters; a null adapter here would fail.
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeBean typeBean = (TypeBean) adapter.getItem(position);
                Bundle bundle=new Bundle();
                // The two item handlers differ only in the bundle key and the flag: a type goes
                // under BUNDLE_BEAN_POST_TYPE with 1, and a topic goes under
                // BUNDLE_BEAN_TOPIC_TYPE with 2.
                bundle.putSerializable("BUNDLE_BEAN_POST_TYPE",typeBean);
                bundle.putInt("BUNDLE_INT",1);
                startActivity(PostEditActivity.class,bundle);
            }
        });
        mTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicTypeBean typeBean = (TopicTypeBean) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("BUNDLE_BEAN_TOPIC_TYPE",typeBean);
                bundle.putInt("BUNDLE_INT",2);
                startActivity(PostEditActivity.class,bundle);
            }
        });
    }

    private void LoadPostTypeData() {
        Map<String, Object> paramMap = new HashMap<>();
        // Sends the current user's id; a response whose data is null leaves the type list as it
        // is.
        paramMap.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getPublishType(paramMap), new BaseObserver<BaseBean<List<TypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TypeBean>> response) {
                if (response.data != null) {
                    mTypeAdapter.replaceData(response.data);
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {

            }
        });
    }

    private void LoadTopicTypeData() {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Unlike the type request, this request sends an empty parameter map; a null data field
        // likewise leaves the topic list unchanged.
        addDisposable(ApiManager.getApiService().getAvailableTopic(paramMap), new BaseObserver<BaseBean<List<TopicTypeBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<TopicTypeBean>> response) {
                if (response.data != null) {
                    mTopicAdapter.replaceData(response.data);
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {

            }
        });
    }

    class PostTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

        PostTypeAdapter(int layoutResId, List<TypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeBean item) {
            helper.setText(R.id.tv_type_name, item.getName());
        }
    }

    class TopicTypeAdapter extends BaseQuickAdapter<TopicTypeBean, BaseViewHolder> {

        TopicTypeAdapter(int layoutResId, List<TopicTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicTypeBean item) {
            // Wraps the name in hash marks, so a topic named Travel shows as #Travel#.
            helper.setText(R.id.tv_topic_name, "#" + item.getName() + "#");
        }
    }

    /**
     * Closes the picker once a post is published, so the picker does not stay in the back stack
     * behind the editor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSuccessEvent event) {
        finish();
    }

    /**
     * Returns true to opt this screen into the base class's event bus support, which
     * onPublishSuccessEvent depends on.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }


}
