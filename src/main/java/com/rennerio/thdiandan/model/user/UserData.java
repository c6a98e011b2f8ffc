/*
 * The user's account data; only the balance is read.
 */
package com.rennerio.thdiandan.model.user;

public class UserData
{
    private double balance;

    public double getBalance() {
        return balance;
    }
}
