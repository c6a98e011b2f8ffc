/*
 * Statement tabs for today, yesterday, this month and last month; tab i gets
 * IncomeStatementFragment(i + 1), so the fragments receive 1 to 4.
 */
package com.rennerio.thdiandan.activity;

import androidx.fragment.app.Fragment;

import com.rennerio.thdiandan.fragment.IncomeStatementFragment;

public class IncomeStatementActivity extends BaseTabActivity
{
    @Override
    protected String[] tabs() {
        return new String[]{"今日", "昨日", "本月", "上月"};
    }

    @Override
    protected Fragment fragment(int index) {
        return new IncomeStatementFragment(index + 1);
    }
}
