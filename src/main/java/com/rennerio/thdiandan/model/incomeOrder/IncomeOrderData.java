/*
 * Income figures for a period, filled by Gson: income being earned, income finished, and the order
 * count.
 */
package com.rennerio.thdiandan.model.incomeOrder;

public class IncomeOrderData
{
    private double beingIncome;
    private double finishIncome;
    private int orderNumber;

    public double getBeingIncome() {
        return beingIncome;
    }

    public double getFinishIncome() {
        return finishIncome;
    }

    public int getOrderNumber() {
        return orderNumber;
    }
}
