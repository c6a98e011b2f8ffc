/*
 * When data is first loaded, two GET requests run: one for a list of URL entries and one for a
 * list of activity entries. The URL callback keeps the wechatUrl of an entry whose remark equals a
 * fixed marker string. The activity callback stores four ids by keyword match through getId. The
 * four buttons all call getActivityInfo, which opens WebActivity with that URL once it is known.
 * Before the URL response arrives, or when no entry matched, a tap does nothing.
 */
package com.rennerio.thdiandan.fragment;

import android.os.Bundle;
import android.view.View;

import com.hfd.common.activity.WebActivity;
import com.hfd.common.base.BaseFragment;
import com.hfd.common.net.ConvertUtil;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.ToastUtil;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.model.activityData.ActivityData;
import com.rennerio.thdiandan.model.activityData.ActivityModel;
import com.rennerio.thdiandan.model.wechatData.WechatUrlData;
import com.rennerio.thdiandan.model.wechatData.WechatUrlModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import okhttp3.Call;

public class MainFragment4 extends BaseFragment
{
    /**
     * Each id is 0 when getId found no matching activity entry.
     */
    private int meituanId,elemeId,jingdongId,didiId;
    private IWXAPI api;
    private String wechatUrl;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getWechatUrl();
        getActivityList();
    }

    @Override
    protected void initClick() {
        fvbi(R.id.btn_meitaun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityInfo();
            }
        });
        fvbi(R.id.btn_eleme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityInfo();
            }
        });
        fvbi(R.id.btn_jingdong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityInfo();
            }
        });
        fvbi(R.id.btn_didi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityInfo();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main4;
    }
    private void getWechatUrl() {
        // The dialog is closed in both the error and the success callbacks.
        showDialog("提示","获取配置中....");
        HttpBuiler.getBuilder("https://api.example/yg-api/common/adShow/getWechatUrlList",null)
                .build()
                .execute(new GenericsCallback<WechatUrlModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("获取失败");
                    }

                    @Override
                    public void onResponse(WechatUrlModel wechatUrlModel, int id) {
                        dissmiss();
                        List<WechatUrlData> ts= (List<WechatUrlData>) new ConvertUtil(mContext).convert(wechatUrlModel);
                        if(ts!=null){
                            for (WechatUrlData w:ts){
                                // The loop does not stop at the first match, so the last matching
                                // entry's URL wins.
                                if("启用".equals(w.getRemark())){
                                    wechatUrl=w.getWechatUrl();
                                }
                            }
                        }
                    }
                });
    }
    private void getActivityInfo() {
        // Navigation happens only after a non-empty URL has been stored by getWechatUrl.
        if(wechatUrl!=null && !wechatUrl.isEmpty()){
            Bundle bundle=new Bundle();
            bundle.putString("url",wechatUrl);
            toClass(WebActivity.class,bundle);}
    }

    /**
     * Builds a mini-program launch request through the WeChat SDK: userName carries the program's
     * original id, path the page, and extData the type string. It requires api to be assigned
     * before the call, because sendReq is called on it directly.
     */
    private void jumpToMiniProgram(String originl_id, String path, String type) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originl_id; // 填小程序原始ID
        req.path = path; // 填小程序页面路径
        req.extData = type;
        api.sendReq(req);
    }
    private void getActivityList() {
        HttpBuiler.getBuilder("https://api.example/yg-api/common/adShow/getActiveList",null)
                .build()
                .execute(new GenericsCallback<ActivityModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取活动信息失败");
                    }

                    @Override
                    public void onResponse(ActivityModel activityModel, int id) {
                        List<ActivityData> ts= (List<ActivityData>) new ConvertUtil(mContext).convert(activityModel);
                        if(ts!=null){
                            // Each keyword is matched separately, so one entry whose text contains
                            // two keywords can supply both ids.
                            meituanId=getId("美团",ts);
                            elemeId=getId("饿了么",ts);
                            jingdongId=getId("京东",ts);
                            didiId=getId("滴滴",ts);
                        }

                    }
                });
    }
    /**
     * Returns the act_id of the first entry whose name, category or description contains the
     * keyword, checked in list order, or 0 if none match. For example, a keyword found only in the
     * third entry's description returns that entry's id.
     */
    private int getId(String activityName,List<ActivityData> ts){
        for (ActivityData aData :ts){
            if(aData.getAct_name().contains(activityName)||aData.getCate_name().contains(activityName)||aData.getDesc().contains(activityName)){
                return aData.getAct_id();
            }
        }
        return 0;
    }
}
