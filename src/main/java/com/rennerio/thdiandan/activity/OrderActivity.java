/*
 * Hosts IncomeFragment as the whole content view.
 */
package com.rennerio.thdiandan.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.rennerio.thdiandan.fragment.IncomeFragment;

public class OrderActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IncomeFragment()).commit();
        }
    }
}
