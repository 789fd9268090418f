/*
 * Shows car-type child entries in a ListView grouped under letter headers, lets the side bar jump
 * to a letter, and posts the tapped entry on the default EventBus. The fragment creates one list,
 * typeBeanList, in initData and hands that same object to the adapter in initUI. setData refills
 * it in place and tells the adapter to redraw, so setData works only after initUI has run. The
 * side-bar jump and the adapter's header rows both look for the first entry whose first letter
 * matches, ignoring case, which only gives sensible results when entries are grouped by first
 * letter.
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

public class CarTypeChildFragment extends BaseFragment {

    /**
     * Filled in by CarTypeChildFragment_ViewBinding from the inflated layout, and set back to null
     * when the binding is unbound.
     */
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    private CarTypeAdapter carTypeAdapter;

    /**
     * The same list object the adapter reads, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<CarTypeBean.CarTypeChild> typeBeanList;

    /**
     * Attaches an empty argument Bundle; this class reads nothing from it.
     */
    public static CarTypeChildFragment newInstance() {
        Bundle args = new Bundle();
        CarTypeChildFragment fragment = new CarTypeChildFragment();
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
        // The adapter keeps a reference to typeBeanList rather than a copy, so later changes from
        // setData show after notifyDataSetChanged.
        carTypeAdapter = new CarTypeAdapter(getContext(), typeBeanList);
        mListView.setAdapter(carTypeAdapter);
    }

    /**
     * types must be non-null because addAll on null throws, and carTypeAdapter is null until
     * initUI has run.
     */
    public void setData(List<CarTypeBean.CarTypeChild> types) {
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
                // Scans for the first entry whose first letter equals the touched letter, ignoring
                // case, then scrolls there and stops. For letters [A, A, B], touching "b" selects
                // row 2. A letter with no entries leaves the list where it is.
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
                // The position can index typeBeanList directly because no header views are added
                // to this ListView and the adapter is backed by the same list.
                CarTypeBean.CarTypeChild carType = typeBeanList.get(position);
                SelectCarBrandEvent event = new SelectCarBrandEvent();
                event.setCarTypeChild(carType);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Renders each entry as its name, with a letter header on the first row of each letter group.
     */
    public class CarTypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<CarTypeBean.CarTypeChild> list = null;
        private int selectPosition = -1;

        public CarTypeAdapter(Context mContext, List<CarTypeBean.CarTypeChild> list) {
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
            final CarTypeBean.CarTypeChild mContent = list.get(position);
            final ViewHolder viewHolder;
            // View-holder pattern: the row is inflated only when there is no recycled view, and
            // its two TextViews are cached in the tag so that recycled rows skip findViewById.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_car_type, null);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();
            // A row shows the header only if it is the first index with its letter. For letters
            // [A, A, B], rows 0 and 2 show "A" and "B" and row 1 hides its header. GONE also
            // removes a header that a recycled row still shows.
            int section = getPositionForSection(list.get(position).getFirstLetter());
            if (position == section) {
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(mContent.getFirstLetter().toUpperCase());
            } else
                viewHolder.catalog.setVisibility(View.GONE);

            // An empty or null name writes "", so a recycled row does not keep the previous row's
            // name.
            if (!TextUtils.isEmpty(mContent.getName()))
                viewHolder.tvName.setText(mContent.getName());
            else
                viewHolder.tvName.setText("");
            return view;
        }

        /**
         * Linear search that returns the first index whose first letter matches ignoring case, or
         * -1 if none matches. section must be non-null. getView calls it once per row, so binding
         * a row costs time proportional to the list size.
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
