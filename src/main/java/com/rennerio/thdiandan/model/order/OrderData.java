package com.rennerio.thdiandan.model.order;

/** One income or expenditure record; status 1 is finished, 0 in progress. */
public class OrderData
{
    private String title;
    private double money;
    private int status;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
