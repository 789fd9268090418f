/*
 * Holds the current user's profile as one Serializable snapshot. It covers identity and contact
 * fields, level and points, role and user type, several int authorisation flags, a bound car's
 * details and a set of social and activity counters. Only level and point have setters, so those
 * two can be updated in place without rebuilding the object. Car length, max load and axis count
 * are kept as strings, not numbers.
 */
package com.zenvotec.centralplainlion.bean.mine;

import java.io.Serializable;

public class MyInfoBean implements Serializable {
    private String name;
    private String nickname;
    private String mobile;
    private String headImgUrl;
    /**
     * sex is a plain int; this class maps no values to it, and an unset field reads 0.
     */
    private int sex;
    private String level;
    private int point;
    private int roleId;
    private String roleName;
    private int userType;
    private int isAdmin;
    private String company;
    private String rudder;
    /**
     * The auth fields and carBound are int codes, not booleans; the class gives their values no
     * meaning, and each reads 0 when never set.
     */
    private int identityAuth;
    private int driversAuth;
    private int freightAuth;
    private int autoUnionAuth;
    private int usedCarstoreAuth;
    private int carBound;
    /**
     * The car fields are strings, so a missing car value reads as null, not as an empty string or
     * zero.
     */
    private String carNum;
    private String carBrand;
    private String carType;
    private String carLength;
    private String maxLoad;
    private String axisNum;
    /**
     * The counters from news to signNum are ints with no setters, so changing any of them needs a
     * fresh instance.
     */
    private int news;
    private int fans;
    private int focus;
    private int inviteNum;
    private int medal;
    private int help;
    private int thankNote;
    private int energyBean;
    private int signNum;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getUserType() {
        return userType;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getCompany() {
        return company;
    }

    public String getRudder() {
        return rudder;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public int getDriversAuth() {
        return driversAuth;
    }

    public int getFreightAuth() {
        return freightAuth;
    }

    public int getAutoUnionAuth() {
        return autoUnionAuth;
    }

    public int getUsedCarstoreAuth() {
        return usedCarstoreAuth;
    }

    public int getCarBound() {
        return carBound;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getMaxLoad() {
        return maxLoad;
    }

    public String getAxisNum() {
        return axisNum;
    }

    public int getNews() {
        return news;
    }

    public int getFans() {
        return fans;
    }

    public int getFocus() {
        return focus;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getMedal() {
        return medal;
    }

    public int getHelp() {
        return help;
    }

    public int getThankNote() {
        return thankNote;
    }

    public int getEnergyBean() {
        return energyBean;
    }

    public int getSignNum() {
        return signNum;
    }
}
