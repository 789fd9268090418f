package com.zenvotec.centralplainlion.constant;

/**
 * Codes are plain ints, and the number, not the constant name, is what gets compared.
 */
public class ApplyRole {
    /**
     *  申请角色
     */
    public static final int SMYK = 100002;//实名运客
    public static final int YK = 100001;//运客
    public static final int KS = 100003;//卡嫂
    public static final int SJ = 100004;//司机
    public static final int CZ = 100005;//车主
    public static final int LMKY = 100006;//智能网联
    public static final int WLGS = 100007;//物流共享
    public static final int ESCS = 100008;//二手车商
    public static final int QXLMSJ = 100009;//汽修零部件商

}
