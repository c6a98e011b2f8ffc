package com.hfd.common.net;

import android.content.Context;

import com.hfd.common.util.ToastUtil;

public class ConvertUtil<M extends BaseModel<D>, D>
{
    public ConvertUtil(Context context) {
    }

    /** The answer's data when its code is 200; otherwise its msg is toasted and null returned. */
    public D convert(M model) {
        if (model.getCode() == 200) {
            return model.getData();
        }
        ToastUtil.showShortToast(model.getMsg());
        return null;
    }
}
