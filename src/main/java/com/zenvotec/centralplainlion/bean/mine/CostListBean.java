/*
 * Builds a two-level expandable list of cost records using the MultiItemEntity and IExpandable
 * interfaces from the com.chad adapter library. Each CostListBean is a date header carrying a
 * balance, and its nested CostBean entries are the rows beneath it. Headers report item type 0 and
 * rows report item type 1, and a multi-type adapter picks a layout from that type. costList holds
 * the parsed records, while the expanded state and subItems are transient and exist only in
 * memory.
 */
package com.zenvotec.centralplainlion.bean.mine;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CostListBean implements MultiItemEntity, IExpandable<CostListBean.CostBean> {
    private String date;
    private float balance;
    private List<CostBean> costList;

    public String getDate() {
        return date;
    }

    public float getBalance() {
        return balance;
    }

    public List<CostBean> getCostList() {
        return costList;
    }

    /**
     * getSubItems returns null until setSubItems is called, even when costList already has
     * entries. Being transient, this field is left out of serialisation.
     */
    private transient List<CostBean> subItems;
    private transient boolean expanded;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<CostBean> getSubItems() {
        return subItems;
    }

    /** Keeps the records shown under this date row. */
    public void setSubItems(List<CostBean> subItems) {
        this.subItems = subItems;
    }

    /** Date header rows; their records (CostBean) are type 1. */
    @Override
    public int getItemType() {
        return 0;
    }

    public static class CostBean implements MultiItemEntity {
        private String costName;
        private String dateTime;
        private String money;
        private String balance;
        private int type;

        public String getCostName() {
            return costName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
