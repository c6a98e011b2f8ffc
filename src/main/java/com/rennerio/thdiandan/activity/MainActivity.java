/*
 * The home screen, with four tabs: what to eat, wallet, offers and activities.
 */
package com.rennerio.thdiandan.activity;

import androidx.fragment.app.Fragment;

import com.rennerio.thdiandan.fragment.DecideFragment;
import com.rennerio.thdiandan.fragment.MainFragment2;
import com.rennerio.thdiandan.fragment.MainFragment4;
import com.rennerio.thdiandan.fragment.MainFragment42;

public class MainActivity extends BaseTabActivity
{
    @Override
    protected String[] tabs() {
        return new String[]{"吃什么", "钱包", "优惠", "活动"};
    }

    @Override
    protected Fragment fragment(int index) {
        // Any index above 2 yields MainFragment42; BaseTabActivity only asks for 0 to 3.
        return index == 0 ? new DecideFragment() : index == 1 ? new MainFragment2() : index == 2 ? new MainFragment4() : new MainFragment42();
    }
}
