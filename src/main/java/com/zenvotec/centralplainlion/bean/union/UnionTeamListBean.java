/*
 * One team member entry with names, phone, avatar, a first-letter key and friend and chat codes.
 * It is sortable through compareTo on that key.
 */
package com.zenvotec.centralplainlion.bean.union;

public class UnionTeamListBean implements Comparable<UnionTeamListBean> {
    private String name;
    private String nickName;
    private String phone;
    private String headImg;
    private String firstLetter;
    private int isFriend;
    private int isChat;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIsChat() {
        return isChat;
    }

    /** Orders the team list by first letter for the letter index. */
    @Override
    public int compareTo(UnionTeamListBean o) {
        // Uses String.compareTo, which compares UTF-16 code units and is case-sensitive: "B" (66)
        // sorts before "a" (97), and "#" (35) sorts before any letter. Both entries need a
        // non-null firstLetter, or this throws NullPointerException.
        return firstLetter.compareTo(o.firstLetter);
    }
}
