/*
 * Models a logistics query result as two nested lists: the top-level data holds items, and each
 * item's own data holds detail entries of time, status and context strings. Reading a detail means
 * walking both lists, and either list stays null if it is never filled.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.List;

/**
 * description: 物流查询结果
 */
public class LogisticsInfoBean {
    private List<LogisticsInfoItem> data;

    public List<LogisticsInfoItem> getData() {
        return data;
    }

    public static class LogisticsInfoItem {
        private List<LogisticsInfoItemDetail> data;

        public List<LogisticsInfoItemDetail> getData() {
            return data;
        }
    }

    public static class LogisticsInfoItemDetail {
        private String time;
        private String status;
        private String context;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getContext() {
            return context;
        }
    }
}
