package com.zenvotec.centralplainlion.util.permission;

import java.util.List;

/**
 *
 * 权限检测之 权限监听
 */
public interface OnPermission {

    /**
     * 申请权限成功
     * @param grantedList       已被授予的权限
     * @param isAll             是否全部授予
     */
    void hasPermission(List<String> grantedList, boolean isAll);


    /**
     * 申请权限失败
     * @param deniedList        被拒绝的权限
     * @param quick             是否有某个权限被永久拒绝
     */
    void noPermission(List<String> deniedList, boolean quick);
}
