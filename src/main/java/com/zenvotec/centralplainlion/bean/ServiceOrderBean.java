/*
 * Describes one service order: shop details, total, time and a list of priced content lines. The
 * state doubles as the adapter item type, so one list can use a different layout per state.
 */
package com.zenvotec.centralplainlion.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ServiceOrderBean implements Serializable, MultiItemEntity {
    private int serviceId;
    private String serviceNo;
    /**
     * Changing the meaning or range of state also changes which layout the adapter picks, since
     * getItemType returns it unchanged.
     */
    private int state;
    private int shopId;
    private String shopName;
    private String shopAddress;
    private String shopImg;
    /**
     * Stored as given; the class does not sum the ServiceContent amounts, so total is not
     * guaranteed to match them.
     */
    private double total;
    private String time;
    /**
     * Serialized with the order, so every element must be Serializable, which is why
     * ServiceContent implements it.
     */
    private List<ServiceContent> content;

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public int getState() {
        return state;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopImg() {
        return shopImg;
    }

    public double getTotal() {
        return total;
    }

    public String getTime() {
        return time;
    }

    public List<ServiceContent> getContent() {
        return content;
    }

    /** The adapter registers one layout per order state (1 to 5), so the state is the item type. */
    @Override
    public int getItemType() {
        return state;
    }

    /**
     * Without Serializable here, serializing an order with non-null content would fail with
     * NotSerializableException.
     */
    public static class ServiceContent implements Serializable {
        private String name;
        private double money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
