/*
 * Holds permission ID strings as public static constants, with no methods; each ID is one capital
 * letter followed by six digits, and constants that share a name prefix share that letter.
 */
package com.zenvotec.centralplainlion.constant;

/**
 * 权限id常量
 */

public class RightID {

    public static final String TZ_CK = "A100001";//查看
    public static final String TZ_FB = "A100002";//发布
    public static final String TZ_PL = "A100003";//评论
    public static final String TZ_DZ = "A100004";//点赞

    public static final String QZ_CK = "B100001";//查看
    public static final String QZ_FB = "B100002";//发布
    public static final String QZ_BZ = "B100003";//帮助
    public static final String QZ_DCJY = "B100004";

    //签到
    public static final String QD_QD = "C100001";//签到

    public static final String KYWQ_KYWQ = "D100001";

    public static final String YL_YL = "H100001";

    public static final String XSHY_SJ = "I100001";
    public static final String XSHY_HZ = "I100002";


    /**
     * The J and K pairs are declared with 100002 before 100001; declaration order has no effect,
     * only each constant's value matters.
     */
    public static final String ESCSJ_SC = "J100002";

    public static final String ESCSJ_KY = "J100001";


    public static final String QXLMSJ_SJ = "K100002";

    public static final String QXLMSJ_KY = "K100001";


    public static final String FDSQ_FDSQ = "E100001";


    public static final String LMCD_LMCD = "G100001";


    public static final String NLDSC_NLDSC = "F100001";



}
