/*
 * Daily sign-in status: a signed code, consecutive and total day counts, cycle length, scores and
 * a time string.
 */
package com.zenvotec.centralplainlion.bean.sign;

public class SignBean {
    private int signed;
    private int continueSignDays;
    private int totalSignDays;
    private int signCycle;
    private int score;
    private int dayScore;
    private int continueDayScore;
    private String time;

    public int getSigned() {
        return signed;
    }

    /**
     * Only signed and continueSignDays have setters. The other counters keep their values, so
     * raising continueSignDays from 3 to 4 leaves totalSignDays, score and dayScore as they were.
     */
    public void setSigned(int signed) {
        this.signed = signed;
    }

    public int getContinueSignDays() {
        return continueSignDays;
    }

    public void setContinueSignDays(int continueSignDays) {
        this.continueSignDays = continueSignDays;
    }

    public int getTotalSignDays() {
        return totalSignDays;
    }

    public int getSignCycle() {
        return signCycle;
    }

    public int getScore() {
        return score;
    }

    public int getDayScore() {
        return dayScore;
    }

    public int getContinueDayScore() {
        return continueDayScore;
    }

    public String getTime() {
        return time;
    }
}
