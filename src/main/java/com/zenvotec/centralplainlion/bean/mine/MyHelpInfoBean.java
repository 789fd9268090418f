/*
 * Holds a set of help and follow counters for one user, each an int with a plain getter and setter
 * and no derived values.
 */
package com.zenvotec.centralplainlion.bean.mine;

/**
 * 求助信息
 */

public class MyHelpInfoBean {
    /**
     * Every counter starts at 0, so a count never set reads the same as a real zero. Several
     * comments give two meanings for one field, and the class stores one number either way with no
     * marker of which meaning applies.
     */
    private int myhelp;//总求助数/我关注
    private int helpme;//求助/关注我的数
    private int helpOnline;//在线求助数/我关注且相互关注
    private int helpOnlineEff;//在线进行求助数
    private int helpPre;//预设求助数
    private int helpImport;//重要求助
    private int mySeekHelp;//我求助之人数
    private int acceptHelp;//我帮助之人数

    public int getMyhelp() {
        return myhelp;
    }

    public void setMyhelp(int myhelp) {
        this.myhelp = myhelp;
    }

    public int getHelpme() {
        return helpme;
    }

    public void setHelpme(int helpme) {
        this.helpme = helpme;
    }

    public int getHelpOnline() {
        return helpOnline;
    }

    public void setHelpOnline(int helpOnline) {
        this.helpOnline = helpOnline;
    }

    public int getHelpOnlineEff() {
        return helpOnlineEff;
    }

    public void setHelpOnlineEff(int helpOnlineEff) {
        this.helpOnlineEff = helpOnlineEff;
    }

    public int getHelpPre() {
        return helpPre;
    }

    public void setHelpPre(int helpPre) {
        this.helpPre = helpPre;
    }

    public int getHelpImport() {
        return helpImport;
    }

    public void setHelpImport(int helpImport) {
        this.helpImport = helpImport;
    }

    public int getMySeekHelp() {
        return mySeekHelp;
    }

    public void setMySeekHelp(int mySeekHelp) {
        this.mySeekHelp = mySeekHelp;
    }

    public int getAcceptHelp() {
        return acceptHelp;
    }

    public void setAcceptHelp(int acceptHelp) {
        this.acceptHelp = acceptHelp;
    }
}
