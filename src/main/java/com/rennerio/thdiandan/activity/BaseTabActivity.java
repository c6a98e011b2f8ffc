/*
 * Adds one equal-width button per tab label to ll_tabs and swaps the fragment in fl_container on
 * each tap.
 */
package com.rennerio.thdiandan.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rennerio.thdiandan.R;

/** Tabs along the bottom, each showing its fragment; the first shows at the start. */
public abstract class BaseTabActivity extends FragmentActivity
{
    protected abstract String[] tabs();

    protected abstract Fragment fragment(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        LinearLayout tabBar = findViewById(R.id.ll_tabs);
        String[] tabs = tabs();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            Button tab = new Button(this);
            tab.setText(tabs[i]);
            // index is a per-iteration copy, so each lambda keeps its own tab.
            tab.setOnClickListener(v -> show(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        show(0);
    }

    private void show(int index) {
        // Each tap replaces the old fragment with a new one, so tab state is not kept; commitNow
        // applies the change before returning, and since nothing goes on the back stack, Back
        // leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment(index)).commitNow();
    }
}
