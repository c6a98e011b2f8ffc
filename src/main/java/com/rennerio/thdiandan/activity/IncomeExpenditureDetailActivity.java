/*
 * Reuses OrderActivity's records screen, titled income detail when type is 0 or the extra is
 * missing, and expenditure detail otherwise.
 */
package com.rennerio.thdiandan.activity;

import android.os.Bundle;

public class IncomeExpenditureDetailActivity extends OrderActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getIntExtra("type", 0) == 0 ? "收入明细" : "支出明细");
    }
}
