/*
 * Gives typed getters and setters over SpUtil for app state: the login name and masked password,
 * login and identity-authentication flags, role values, cached home, goods and history strings,
 * WeChat account data, guide settings and pending deep-link data. Each value is stored under one
 * private key, so a getter and its setter stay paired only while they use the same key. Every int
 * getter passes 0 and every boolean getter passes false as the default for an unset key.
 * setPassword is the only setter that changes its input before storing it, and getIdentityAuthed
 * is the only getter that combines two stored values.
 */
package com.zenvotec.centralplainlion.util;

import java.io.UnsupportedEncodingException;

public class AppSpUtil {
    /**
     * Renaming any key string below leaves values already stored under the old key unreadable
     * through these methods.
     */
    private static final String PREF_USER_NAME = "username";
    //密码
    private static final String PREF_PASSWORD = "password";
    //是否已登录
    private static final String PREF_LOGIN = "islogin";
    //登录信息
    private static final String PREF_USER_LOGIN_INFO = "PREF_USER_LOGIN_INFO";
    /**
     * Login info and user info use separate keys; both are kept as whatever strings the caller
     * passes.
     */
    private static final String PREF_USER_INFO = "PREF_USER_INFO";

    /**
     * Keys for home-page data, kept as opaque strings.
     */
    private static final String PREFERENCES_HOME_BANNER = "PREFERENCES_HOME_BANNER";
    private static final String PREFERENCES_HOME_FUNCTION = "PREFERENCES_HOME_FUNCTION";
    /**
     * Loading and unloading histories use two separate keys, so setting one never changes the
     * other.
     */
    private static final String PREFERENCES_LOADING_HISTORY = "PREFERENCES_LOADING_HISTORY";
    private static final String PREFERENCES_UNLOADING_HISTORY = "PREFERENCES_UNLOADING_HISTORY";

    /**
     * Keys for goods search history and the full set of goods types.
     */
    private static final String PREFERENCES_GOODS_SEARCH_HISTORY = "PREFERENCES_GOODS_SEARCH_HISTORY";
    private static final String PREFERENCES_GOODS_ALL_TYPE_PARENT = "PREFERENCES_GOODS_ALL_TYPE_PARENT";
    private static final String PREFERENCES_REPAIR_TYPE = "PREFERENCES_REPAIR_TYPE";
    /**
     * The current date is stored as the caller's own string; nothing here parses it.
     */
    private static final String PREFERENCES_CUR_DATE = "PREFERENCES_CUR_DATE";
    private static final String PREF_UIDK = "PREF_UIDK";
    private static final String PREF_POLICY = "PREF_POLICY";

    /**
     * Despite the BUNDLE prefix, the guide keys are stored through SpUtil like every other key
     * here.
     */
    private static final String BUNDLE_GUIDE_CANCEL = "BUNDLE_GUIDE_CANCEL";
    private static final String BUNDLE_GUIDE_TIME = "BUNDLE_GUIDE_TIME";

    /**
     * The three deep-link values are written and read independently, and nothing in this class
     * clears them.
     */
    private static final String BUNDLE_DEEPLINK_TYPE = "BUNDLE_DEEPLINK_TYPE";
    private static final String BUNDLE_DEEPLINK_ID = "BUNDLE_DEEPLINK_ID";
    private static final String BUNDLE_DEEPLINK_DEEPLINK = "BUNDLE_DEEPLINK_DEEPLINK";

    /**
     * IS_AUTH and COMMITED_IDENTITY_AUTH both feed getIdentityAuthed.
     */
    private static final String IS_AUTH = "isAuth";
    /**
     * ROLE, ROLE_APPLY and PREFERENCES_ROLE_ID are three separate keys, each with its own getter
     * and setter.
     */
    private static final String ROLE = "role";
    private static final String REAL_NAME_AUTH_STATE = "realNameAuthState"; // 实名认证身份状态
    private static final String ROLE_APPLY = "applyRole"; // 角色申请
    private static final String COMMITED_IDENTITY_AUTH = "commitedidentity";
    private static final String LEADER_CURRENT_INDEX = "leader_current_index";

    /**
     * Keys for WeChat account data and the share activity marker.
     */
    private static final String WECHAT_OPENID = "wechat_openid";
    private static final String WECHAT_NICKNAME = "wechat_nickName";
    private static final String WECHAT_HEADIMGURL = "wechat_headimgurl";
    private static final String WECHAT_SHARE_ACTIVITY = "wechat_share_activity";
    private static final String WECHAT_ACCESS_TOKEN = "wechat_access_token";

    private static final String PREFERENCES_ROLE_ID = "PREFERENCES_ROLE_ID";

    public static void setUserName(String userName) {
        SpUtil.setString(PREF_USER_NAME, userName);
    }

    public static String getUserName() {
        return SpUtil.getString(PREF_USER_NAME);
    }

    /**
     * A null password throws NullPointerException from equals; an empty string is stored without
     * masking.
     */
    public static void setPassword(String password) {
        // Non-empty input is masked byte by byte, so a one-letter password "a" (byte 0x61) is
        // stored as "4" (0x61 ^ 0x55 = 0x34); getBytes uses the platform charset while the mask
        // result is decoded as GBK.
        password = !password.equals("") ? handleDataMask(password.getBytes()) : password;
        SpUtil.setString(PREF_PASSWORD, password);
    }

    /**
     * Changes the passed array in place: each byte is XORed with the same mask, so masking the
     * original bytes a second time would restore them.
     */
    private static String handleDataMask(byte[] data) {
        for (int i = 0; i < data.length; i++)
            data[i] ^= 0x55;
        // If GBK is not supported, the stack trace is printed and an empty string is returned.
        String str = "";
        try {
            str = new String(data, 0, data.length, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns the stored value as it is, which is the masked form produced by setPassword.
     */
    public static String getPassword() {
        return SpUtil.getString(PREF_PASSWORD);
    }

    /**
     * 是否进行了身份认证
     */
    public static boolean getIdentityAuthed() {
        // True when either flag is exactly 1; for example committed=1 with isAuth=0 gives true,
        // while any other value such as 2 counts as not authenticated.
        return getCommitedIdentityAuth() == 1 || getIsAuth() == 1;
    }

    public static void setIsAuth(int isAuth) {
        SpUtil.setInt(IS_AUTH, isAuth);
    }

    public static int getIsAuth() {
        return SpUtil.getInt(IS_AUTH, 0);
    }

    /**
     * Reads false until setIsLogin has stored a value.
     */
    public static boolean getIsLogin() {
        return SpUtil.getBoolean(PREF_LOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        SpUtil.setBoolean(PREF_LOGIN, isLogin);
    }

    public static void setUserLoginInfo(String userLoginInfo) {
        SpUtil.setString(PREF_USER_LOGIN_INFO, userLoginInfo);
    }

    public static String getUserLoginInfo() {
        return SpUtil.getString(PREF_USER_LOGIN_INFO);
    }

    public static void setUserInfo(String userInfo) {
        SpUtil.setString(PREF_USER_INFO, userInfo);
    }

    public static String getUserInfo() {
        return SpUtil.getString(PREF_USER_INFO);
    }

    public static void setBanner(String banner) {
        SpUtil.setString(PREFERENCES_HOME_BANNER, banner);
    }

    public static String getBanner() {
        return SpUtil.getString(PREFERENCES_HOME_BANNER);
    }

    public static void setFunction(String function) {
        SpUtil.setString(PREFERENCES_HOME_FUNCTION, function);
    }

    public static String getFunction() {
        return SpUtil.getString(PREFERENCES_HOME_FUNCTION);
    }

    /**
     * Written separately from setIsAuth; either one alone can make getIdentityAuthed return true.
     */
    public static void setCommitedIdentityAuth(int commitedidentity) {
        SpUtil.setInt(COMMITED_IDENTITY_AUTH, commitedidentity);
    }

    public static int getCommitedIdentityAuth() {
        return SpUtil.getInt(COMMITED_IDENTITY_AUTH, 0);
    }

    /**
     * An index kept between sessions; it reads 0 when unset.
     */
    public static void setLeaderIndex(int index) {
        SpUtil.setInt(LEADER_CURRENT_INDEX, index);
    }

    public static int getLeaderIndex() {
        return SpUtil.getInt(LEADER_CURRENT_INDEX, 0);
    }

    /**
     * The share channel string is stored under the share-activity key as it is.
     */
    public static void setWeChatShareActivity(String shareChannel) {
        SpUtil.setString(WECHAT_SHARE_ACTIVITY, shareChannel);
    }

    public static String getWeChatShareActivity() {
        return SpUtil.getString(WECHAT_SHARE_ACTIVITY);
    }

    public static void setWeChatOpenid(String openid) {
        SpUtil.setString(WECHAT_OPENID, openid);
    }

    public static String getWeChatOpenid() {
        return SpUtil.getString(WECHAT_OPENID);
    }

    public static void setWeChatNickname(String wechatNickname) {
        SpUtil.setString(WECHAT_NICKNAME, wechatNickname);
    }

    public static String getWeChatNickName() {
        return SpUtil.getString(WECHAT_NICKNAME);
    }

    public static void setWeChatHeadImgUrl(String headimgurl) {
        SpUtil.setString(WECHAT_HEADIMGURL, headimgurl);
    }

    public static String getWeChatHeadImgUrl() {
        return SpUtil.getString(WECHAT_HEADIMGURL);
    }

    /**
     * The access token is stored unmasked, unlike the password.
     */
    public static void setWeChatAccessToken(String accessToken) {
        SpUtil.setString(WECHAT_ACCESS_TOKEN, accessToken);
    }

    public static String getWeChatAccessToken() {
        return SpUtil.getString(WECHAT_ACCESS_TOKEN);
    }

    public static void setRole(int role) {
        SpUtil.setInt(ROLE, role);
    }

    public static int getRole() {
        return SpUtil.getInt(ROLE, 0);
    }

    /**
     * A plain int status that is not part of getIdentityAuthed.
     */
    public static void setRealNameAuthState(int realNameAuthState) {
        SpUtil.setInt(REAL_NAME_AUTH_STATE, realNameAuthState);
    }

    public static int getRealNameAuthState() {
        return SpUtil.getInt(REAL_NAME_AUTH_STATE, 0);
    }

    public static void setLoadingHistory(String loadingHistory) {
        SpUtil.setString(PREFERENCES_LOADING_HISTORY, loadingHistory);
    }

    public static String getUnLoadingHistory() {
        return SpUtil.getString(PREFERENCES_UNLOADING_HISTORY);
    }

    public static void setUnLoadingHistory(String unLoadingHistory) {
        SpUtil.setString(PREFERENCES_UNLOADING_HISTORY, unLoadingHistory);
    }

    public static String getLoadingHistory() {
        return SpUtil.getString(PREFERENCES_LOADING_HISTORY);
    }

    /**
     * The whole search history is kept as one caller-built string and replaced on each call.
     */
    public static void setGoodsSearchHistory(String searchHistory) {
        SpUtil.setString(PREFERENCES_GOODS_SEARCH_HISTORY, searchHistory);
    }

    public static String getGoodsSearchHistory() {
        return SpUtil.getString(PREFERENCES_GOODS_SEARCH_HISTORY);
    }

    public static void setAllGoodsType(String parentTypes) {
        SpUtil.setString(PREFERENCES_GOODS_ALL_TYPE_PARENT, parentTypes);
    }

    public static String getAllGoodsType() {
        return SpUtil.getString(PREFERENCES_GOODS_ALL_TYPE_PARENT);
    }

    public static void setApplyRole(int role) {
        SpUtil.setInt(ROLE_APPLY, role);
    }

    public static int getApplyRole() {
        return SpUtil.getInt(ROLE_APPLY, 0);
    }

    /**
     * The WF token and client id use inline literal keys rather than constants, so each literal
     * must match between its getter and setter.
     */
    public static String getWFToken() {
        return SpUtil.getString("wftoken");
    }

    public static void setWFToken(String token) {
        SpUtil.setString("wftoken", token);
    }

    public static String getWFClientId() {
        return SpUtil.getString("wfclientid");
    }

    public static void setWFClientId(String clientId) {
        SpUtil.setString("wfclientid", clientId);
    }

    public static int getRoleId() {
        return SpUtil.getInt(PREFERENCES_ROLE_ID, 0);
    }

    public static void setRoleId(int roleId) {
        SpUtil.setInt(PREFERENCES_ROLE_ID, roleId);
    }

    public static void setRepairType(String fixtype) {
        SpUtil.setString(PREFERENCES_REPAIR_TYPE, fixtype);
    }

    public static String getRepairType() {
        return SpUtil.getString(PREFERENCES_REPAIR_TYPE);
    }

    public static void setCurDate(String date) {
        SpUtil.setString(PREFERENCES_CUR_DATE, date);
    }

    public static String getCurDate() {
        return SpUtil.getString(PREFERENCES_CUR_DATE);
    }

    /**
     * Int keys such as uidk and policy read 0 until they are first set.
     */
    public static void setUidk(int uidk) {
        SpUtil.setInt(PREF_UIDK, uidk);
    }

    public static int getUidk() {
        return SpUtil.getInt(PREF_UIDK, 0);
    }

    public static void setPolicy(int policy) {
        SpUtil.setInt(PREF_POLICY, policy);
    }

    public static int getPolicy() {
        return SpUtil.getInt(PREF_POLICY, 0);
    }

    /**
     * The guide cancel flag reads false until it is set.
     */
    public static void setGuideCancel(boolean isGuideCancel) {
        SpUtil.setBoolean(BUNDLE_GUIDE_CANCEL, isGuideCancel);
    }

    public static boolean getGuideCancel() {
        return SpUtil.getBoolean(BUNDLE_GUIDE_CANCEL, false);
    }

    public static void setGuideTime(String time) {
        SpUtil.setString(BUNDLE_GUIDE_TIME, time);
    }

    public static String getGuideTime() {
        return SpUtil.getString(BUNDLE_GUIDE_TIME);
    }

    ///////////////////////////////////////////////////////////////////////////
    // DeepLink
    ///////////////////////////////////////////////////////////////////////////
    public static void setDeepLinkType(String deepLinkType) {
        // The deep-link type, id and flag persist until they are overwritten, because nothing here
        // resets them after use.
        SpUtil.setString(BUNDLE_DEEPLINK_TYPE, deepLinkType);
    }

    public static String getDeepLinkType() {
        return SpUtil.getString(BUNDLE_DEEPLINK_TYPE);
    }

    public static void setDeepLinkId(String deepLinkId) {
        SpUtil.setString(BUNDLE_DEEPLINK_ID, deepLinkId);
    }

    public static String getDeepLinkId() {
        return SpUtil.getString(BUNDLE_DEEPLINK_ID);
    }

    public static void setIsDeepLink(boolean isDeepLink) {
        SpUtil.setBoolean(BUNDLE_DEEPLINK_DEEPLINK, isDeepLink);
    }

    public static boolean getIsDeepLink() {
        return SpUtil.getBoolean(BUNDLE_DEEPLINK_DEEPLINK, false);
    }
}
