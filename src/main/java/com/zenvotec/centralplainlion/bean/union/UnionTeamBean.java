/*
 * Carries an info text and a team list; getTeamList returns the stored list, which is null when
 * unset.
 */
package com.zenvotec.centralplainlion.bean.union;

import java.util.List;

public class UnionTeamBean {
    private String info;
    private List<UnionTeamListBean> teamList;

    public String getInfo() {
        return info;
    }

    public List<UnionTeamListBean> getTeamList() {
        return teamList;
    }
}
