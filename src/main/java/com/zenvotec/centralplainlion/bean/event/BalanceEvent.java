/*
 * Carries a wallet balance value in an event.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 钱包余额
 */
public class BalanceEvent {
    /**
     * Boxed Float, so it can be null; unboxing a null balance throws.
     */
    private Float balance;

    public BalanceEvent(Float balance) {
        this.balance = balance;
    }

    public Float getBalance() {
        return balance;
    }
}
