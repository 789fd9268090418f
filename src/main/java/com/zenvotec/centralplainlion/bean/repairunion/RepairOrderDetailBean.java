/*
 * Holds the full view of one service order. It covers the order number, time and int status,
 * business and contact names with an address, the car and total, a list of ServiceContent lines,
 * payment details, and complaint details with photo urls. The outer fields are read-only, while
 * each ServiceContent line has setters for name, detail and money. Amounts such as total and
 * tradeMoney are strings, and the class never checks that the lines add up to the total.
 */
package com.zenvotec.centralplainlion.bean.repairunion;

import java.util.List;

/**
 * description: 服务单详情
 */
public class RepairOrderDetailBean {
    private String orderNo;
    private String orderTime;
    private int status;
    private String bussname;
    private String linkname;
    private String address;
    private String carName;
    private String carNo;
    private String total;
    /**
     * Each entry has the same name, detail and money as RepairContentBean but no id, so lines here
     * cannot be matched back by id.
     */
    private List<ServiceContent> content;
    private String payAccount;
    private String receiveAccount;
    private String payTime;
    private String tradeMoney;
    private String tradeNum;
    private String tradeWay;
    /**
     * The complaint fields are ordinary references that may be null; in particular, complaintPhoto
     * can be null, so check it before iterating.
     */
    private String complaintContent;
    private String complaintTime;
    private List<String> complaintPhoto;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getStatus() {
        return status;
    }

    public String getBussname() {
        return bussname;
    }

    public String getLinkname() {
        return linkname;
    }

    public String getAddress() {
        return address;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getTotal() {
        return total;
    }

    public List<ServiceContent> getContent() {
        return content;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public String getTradeWay() {
        return tradeWay;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public String getComplaintTime() {
        return complaintTime;
    }

    public List<String> getComplaintPhoto() {
        return complaintPhoto;
    }

    public static class ServiceContent {
        private String name;
        private String detail;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
