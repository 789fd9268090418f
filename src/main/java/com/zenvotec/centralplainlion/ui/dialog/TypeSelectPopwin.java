/*
 * Shows a full-width popup list of strings, reports the tapped row's index to a ResultListener,
 * then closes. The constructor inflates the layout, sizes the window and fills an inner adapter
 * from the given list. The adapter draws each row from its own copy of the strings.
 */
package com.zenvotec.centralplainlion.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;

import java.util.ArrayList;

public class TypeSelectPopwin extends PopupWindow {

    private Context mContext;
    private ResultListener mListener;
    private View mView;
    private ListView mListView;
    private SimpleSelectAdapter mAdapter;

    public TypeSelectPopwin(Context context, ResultListener listener, ArrayList<String> typeArry) {
        this.mContext = context;
        this.mListener = listener;

        mView = LayoutInflater.from(mContext).inflate(R.layout.popupwin_type_select, null);

        setOutsideTouchable(true);
        setContentView(mView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus off, the popup does not take key input from the window underneath.
        setFocusable(false);
        mListView = (ListView) mView.findViewById(R.id.lv_type);
        mAdapter=new SimpleSelectAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.update(typeArry);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the position, not the string. The caller maps it back to its own list,
                // which lines up because the adapter keeps the order it was given.
                mListener.onResultChanged(position);
                dismiss();
            }
        });
    }


    public interface ResultListener {
        void onResultChanged(int position);
    }

    private class SimpleSelectAdapter extends BaseAdapter {

        /**
         * Owned by the adapter. update copies entries into it, so later changes to the caller's
         * list are not shown until update runs again.
         */
        private ArrayList<String> mDataList=new ArrayList<>();

        public SimpleSelectAdapter(){

        }

        public void update(ArrayList<String > dataList){
            mDataList.clear();
            // Only lists with two or more entries are copied. Null, empty or one-item input leaves
            // the list empty, so the popup shows no rows.
            if(dataList!=null && dataList.size()>1){
                mDataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
                return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles row views. A new row is inflated with a ViewHolder stored in its tag, and a
            // recycled row reuses that holder and skips the lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_simple_text, parent, false);
                holder.itemTv = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String type=mDataList.get(position);
            holder.itemTv.setText(type);
            return convertView;
        }

        class ViewHolder {
            TextView itemTv;
        }
    }
}
