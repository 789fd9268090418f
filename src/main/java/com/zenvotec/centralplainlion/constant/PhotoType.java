/*
 * String codes "1" through "14", one for each category named in the comment beside it. There is no
 * lookup table or validation, so callers compare against these literals.
 */
package com.zenvotec.centralplainlion.constant;

public class PhotoType {

    /** 身份证 **/
    public static final String ID_CARD_AUTH = "1";
    /** 驾驶证 **/
    public static final String DRIVER_LICENSE_AUTH = "2";
    /** 行驶证 **/
    public static final String DRIVING_AUTH = "3";
    /** 发帖 **/
    public static final String POST = "4";
    /** 个人信息_头像 **/
    public static final String PROFILE = "5";
    /** 求助 **/
    public static final String SEEKHELP = "6";
    /**
     *  找货
     */
    public static final String ORDERZH ="7";
    /**
     *  询货
     */
    public static final String ORDERXH ="8";
    /**
     *  货单
     */
    public static final String ORDERHD ="9";
    /**
     *  订单
     */
    public static final String ORDERDDTS ="10";
    /**
     *  评价服务
     */
    public static final String EVALUATESER ="10";
    /**
     *  意见反馈
     */
    public static final String FEEDBACK ="11";
    /**
     * It follows FEEDBACK's "11" with "12". The codes are strings, so they compare with equals,
     * not numerically.
     */
    public static final String CAR_PROFILE ="12";
    /**
     *  会员 车友圈 门店行驶
     */
    public static final String CAR_SHOP ="13";
    /**
     *  签到照片
     */
    public static final String SIGN_PHOTO ="14";
}
