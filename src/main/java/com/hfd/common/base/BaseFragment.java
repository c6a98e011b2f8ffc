/*
 * Gives fragments a fixed setup sequence. The subclass names its layout, which is inflated without
 * attaching, and once the view exists initView, initData and initClick run in that order. It also
 * offers view lookup, starting an activity with optional extras, and a single progress dialog that
 * can be shown and closed.
 */
package com.hfd.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment
{
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private ProgressDialog dialog;

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initClick();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initClick();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T fvbi(int id) {
        // getView() is set only after onCreateView returns, so this works from initView on; the
        // cast is unchecked, so a wrong target type fails where the result is assigned.
        return (T) getView().findViewById(id);
    }

    protected void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    protected void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showDialog(String title, String message) {
        dialog = ProgressDialog.show(mContext, title, message);
    }

    /**
     * Null-safe, and it clears the field, so a second call does nothing.
     */
    protected void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
