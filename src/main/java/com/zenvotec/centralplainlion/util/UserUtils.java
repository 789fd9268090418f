/*
 * Keeps the logged-in user's session data and profile as JSON strings through AppSpUtil and
 * rebuilds beans from them with GsonUtils. A separate login flag gates getUserLoginInfo and
 * getUserInfo, and through getUserInfo it also gates the two role checks. The id, session and
 * nickname getters read the stored JSON regardless of the flag. Storing a bean does not set the
 * flag; only setIsUserLogin does that.
 */
package com.zenvotec.centralplainlion.util;

import android.text.TextUtils;

import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.constant.ApplyRole;

public class UserUtils {

    /**
     * 设置用户登录的信息
     */
    public static void setUserLoginInfo(LoginBean loginBean){
        String loginInfoStr = GsonUtils.toJsonString(loginBean);
        AppSpUtil.setUserLoginInfo(loginInfoStr);
    }
    /**
     * 获取用户登录的信息
     */
    public static LoginBean getUserLoginInfo(){
        // When logged out this returns null; when logged in with nothing stored it returns an
        // empty LoginBean rather than null.
        if(isUserLogin()){
            String loginInfo = AppSpUtil.getUserLoginInfo();
            if(!TextUtils.isEmpty(loginInfo)) {
                return GsonUtils.strToJavaBean(loginInfo, LoginBean.class);
            }else{
                return new LoginBean();
            }
        }else {
            return null;
        }
    }
    /**
     * 设置用户信息
     */
    public static void setUserInfo(MyInfoBean myInfoBean){
        String userInfoBean = GsonUtils.toJsonString(myInfoBean);
        AppSpUtil.setUserInfo(userInfoBean);
    }
    /**
     * 获取用户信息
     */
    public static MyInfoBean getUserInfo(){
        if(isUserLogin()){
            String loginInfo = AppSpUtil.getUserInfo();
            return GsonUtils.strToJavaBean(loginInfo, MyInfoBean.class);
        }else {
            return null;
        }
    }
    /**
     * 设置是否登陆中
     */
    public static void setIsUserLogin(boolean isLogin){
        AppSpUtil.setIsLogin(isLogin);
    }
    /**
     * 获取是否登陆中
     */
    public static boolean isUserLogin(){
        return AppSpUtil.getIsLogin();
    }

    /**
     * 获取Session
     * @return
     */
    public static String getSessionId(){
        // Reads the stored login JSON directly, so a session id can still come back after the
        // login flag is cleared. No stored text, or a null bean, gives an empty string.
        String loginInfo = AppSpUtil.getUserLoginInfo();
        if(!TextUtils.isEmpty(loginInfo)){
            LoginBean loginBean = GsonUtils.strToJavaBean(loginInfo,LoginBean.class);
            if(loginBean!=null){
                return loginBean.getSessionId();
            }else {
                return "";
            }
        }else {
            return "";
        }
    }
    /**
     * 获取userId
     * @return
     */
    public static String getUid(){
        String loginInfo = AppSpUtil.getUserLoginInfo();
        if(!TextUtils.isEmpty(loginInfo)){
            LoginBean loginBean = GsonUtils.strToJavaBean(loginInfo,LoginBean.class);
            if(loginBean!=null){
                // Concatenating with "" turns the numeric uid into its decimal text; getUid2
                // returns the same value as an int, with 0 when nothing is stored.
                return loginBean.getUid()+"";
            }else {
                return "";
            }
        }else {
            return "";
        }
    }
    /**
     * 获取userId
     * @return
     */
    public static int getUid2(){
        String loginInfo = AppSpUtil.getUserLoginInfo();
        if(!TextUtils.isEmpty(loginInfo)){
            LoginBean loginBean = GsonUtils.strToJavaBean(loginInfo,LoginBean.class);
            if(loginBean!=null){
                return loginBean.getUid();
            }else {
                return 0;
            }
        }else {
            return 0;
        }
    }
    /**
     * 获取昵称
     * @return
     */
    public static String getNickName(){
        // Reads the profile JSON, not the login JSON, so the nickname depends on setUserInfo
        // having been called.
        String loginInfo = AppSpUtil.getUserInfo();
        if(!TextUtils.isEmpty(loginInfo)){
            MyInfoBean userInfoBean = GsonUtils.strToJavaBean(loginInfo,MyInfoBean.class);
            if(userInfoBean!=null){
                return userInfoBean.getNickname();
            }else {
                return "";
            }
        }else {
            return "";
        }
    }
    /**
     * 是否为司机角色
     * @return
     */
    public static boolean isUserRoleDriver(){
        // True only for role ids SJ, CZ or LMKY; no profile, or a logged-out state, gives false.
        MyInfoBean userInfoBean = getUserInfo();
        if(userInfoBean!=null){
            if(userInfoBean.getRoleId()==ApplyRole.SJ||
                    userInfoBean.getRoleId()==ApplyRole.CZ||
                    userInfoBean.getRoleId()==ApplyRole.LMKY){
                return true;
            }else {
               return false;
            }
        }else {
            return false;
        }
    }
    /**
     * Returns false for roles YK and SMYK or when no profile is available, and true for every
     * other role id.
     */
    public static boolean isUserAuthentication(){
        MyInfoBean userInfoBean = getUserInfo();
        if(userInfoBean!=null){
            if(userInfoBean.getRoleId()==ApplyRole.YK||
                    userInfoBean.getRoleId()==ApplyRole.SMYK){
                return false;
            }else {
               return true;
            }
        }else {
            return false;
        }
    }
}
