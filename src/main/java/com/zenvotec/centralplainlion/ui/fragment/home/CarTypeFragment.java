/*
 * Shows top-level car-type entries in a ListView under letter headers, lets the side bar jump to a
 * letter, and posts the tapped entry on the default EventBus through setCarTypeBean. initData
 * creates typeBeanList and initUI gives that same object to the adapter. setData later clears it,
 * refills it and notifies the adapter, so setData must follow initUI. Both the letter jump and the
 * header rows rely on entries being grouped by first letter, because each uses the first
 * case-insensitive match.
 */
package com.zenvotec.centralplainlion.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.CarTypeBean;
import com.zenvotec.centralplainlion.bean.event.SelectCarBrandEvent;
import com.zenvotec.centralplainlion.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

/**
 * 车型 子页面fragment
 */

public class CarTypeFragment extends BaseFragment {

    /**
     * Assigned by CarTypeFragment_ViewBinding and nulled again on unbind.
     */
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    private CarTypeAdapter carTypeAdapter;

    /**
     * Shared by reference with carTypeAdapter, so updates go through clear and addAll rather than
     * a new list.
     */
    private List<CarTypeBean> typeBeanList;

    /**
     * The argument Bundle stays empty; nothing here reads it.
     */
    public static CarTypeFragment newInstance() {
        Bundle args = new Bundle();
        CarTypeFragment fragment = new CarTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_car_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        typeBeanList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // The adapter reads typeBeanList itself, so filling it in setData is enough once
        // notifyDataSetChanged is called.
        carTypeAdapter = new CarTypeAdapter(getContext(), typeBeanList);
        mListView.setAdapter(carTypeAdapter);
    }

    /**
     * Needs a non-null types list and an adapter already built by initUI.
     */
    public void setData(List<CarTypeBean> types) {
        typeBeanList.clear();
        typeBeanList.addAll(types);
        carTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //设置右侧触摸监听
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Selects the first entry whose first letter equals the touched letter, ignoring
                // case. For [A, B, B, C], touching "B" scrolls to row 1. If no entry matches, the
                // scroll position does not change.
                for (int i = 0; i < typeBeanList.size(); i++) {
                    if (selectStr.equalsIgnoreCase(typeBeanList.get(i).getFirstLetter())) {
                        mListView.setSelection(i);
                        return;
                    }
                }
            }
        });

        //获取条目选择的品牌的名称和id
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto typeBeanList because the ListView has no header
                // rows added here.
                CarTypeBean carType = typeBeanList.get(position);
                SelectCarBrandEvent event = new SelectCarBrandEvent();
                event.setCarTypeBean(carType);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Draws each entry's name and, on the first row of its letter group, an upper-cased letter
     * header.
     */
    public class CarTypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<CarTypeBean> list = null;
        private int selectPosition = -1;

        public CarTypeAdapter(Context mContext, List<CarTypeBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        public void setSelectPosition(int position) {
            this.selectPosition = position;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            final CarTypeBean mContent = list.get(position);
            final ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is supplied. Its TextViews are kept
            // in a ViewHolder stored as the view's tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_car_type, null);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();
            // The header is visible only when this row is the first index for its letter. With
            // letters [A, A, B], rows 0 and 2 get headers and row 1 does not. GONE clears a header
            // that a recycled row still shows.
            int section = getPositionForSection(list.get(position).getFirstLetter());
            if (position == section) {
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(mContent.getFirstLetter().toUpperCase());
            } else
                viewHolder.catalog.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mContent.getName()))
                viewHolder.tvName.setText(mContent.getName());
            return view;
        }

        /**
         * Returns the first index whose first letter matches section ignoring case, or -1 if none
         * does. section must not be null. Each call walks the list from the start.
         */
        public int getPositionForSection(String section) {
            for (int i = 0; i < this.getCount(); i++) {
                final String sortStr = this.list.get(i).getFirstLetter();
                if (section.equalsIgnoreCase(sortStr))
                    return i;
            }
            return -1;
        }

        final class ViewHolder {
            TextView catalog;
            TextView tvName;
        }
    }
}
