/*
 * Loads the stored JSON list into an adapter-backed list and lets the user add trimmed entries and
 * delete entries by tapping. The list is written back only on Save, which then closes the screen.
 */
package com.rennerio.thdiandan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;
import com.rennerio.thdiandan.R;

import java.util.ArrayList;
import java.util.List;

/** Edits the wheel's items, listString in SPUtils: tap one to remove it. */
public class EditActivity extends Activity
{
    private final List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // An unset listString reads as "[]", which gives an empty list.
        items.addAll(new Gson().<List<String>>fromJson(SPUtils.getParam("listString", "[]").toString(),
                new TypeToken<List<String>>() {}.getType()));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        ListView lvItems = findViewById(R.id.lv_items);
        lvItems.setAdapter(adapter);
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            items.remove(position);
            // The adapter wraps items directly, so each change only needs notifyDataSetChanged.
            adapter.notifyDataSetChanged();
        });
        EditText etItem = findViewById(R.id.et_item);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            String item = etItem.getText().toString().trim();
            // Whitespace-only input trims to nothing and is refused with the please-enter-content
            // toast; duplicate entries are accepted.
            if (item.isEmpty()) {
                ToastUtil.showShortToast("请输入内容");
                return;
            }
            items.add(item);
            adapter.notifyDataSetChanged();
            etItem.setText("");
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // An empty list is never saved: the keep-at-least-one toast shows and the screen stays
            // open.
            if (items.isEmpty()) {
                ToastUtil.showShortToast("至少保留一项");
                return;
            }
            // Saved as a JSON array string, for example ["火锅"] for a single item.
            SPUtils.setParam("listString", new Gson().toJson(items));
            finish();
        });
    }
}
