/*
 * Loads a list of activities over HTTP into a RecyclerView, and on a tap fetches that activity's
 * detail and opens its WeChat mini program. The base class calls initView then initData, which
 * starts getActivityList. Its response builds the adapter, whose click handler calls
 * getActivityInfo. That response creates the api field and only then calls jumpToMiniProgram,
 * which depends on that order.
 */
package com.rennerio.thdiandan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hfd.common.base.BaseFragment;
import com.hfd.common.net.ConvertUtil;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.ToastUtil;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.adapter.ActivityListAdapter;
import com.rennerio.thdiandan.model.activityData.ActivityData;
import com.rennerio.thdiandan.model.activityData.ActivityModel;
import com.rennerio.thdiandan.model.activityInfo.ActivityInfoData;
import com.rennerio.thdiandan.model.activityInfo.ActivityInfoModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Call;

public class MainFragment42 extends BaseFragment {


    private TextView tvBalance;
    private RecyclerView rvList;
    /**
     * Null until the first detail response that has an original id; it is recreated on every such
     * response.
     */
    private IWXAPI api;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main42;
    }

    @Override
    protected void initView() {
        tvBalance = fvbi(R.id.tv_balance);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        getActivityList();
    }

    /**
     * GET with no parameters; the JSON is parsed into ActivityModel and ConvertUtil unwraps it
     * into the list of rows.
     */
    private void getActivityList() {
        HttpBuiler.getBuilder("https://activity.example/yg-api/common/adShow/getActiveList", null).build().execute(new GenericsCallback<ActivityModel>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取活动信息失败");
            }

            @Override
            public void onResponse(ActivityModel response, int id) {
                final List<ActivityData> activityDataList = new ConvertUtil<ActivityModel, List<ActivityData>>(mContext).convert(response);

                // A null conversion result leaves the RecyclerView without a layout manager or
                // adapter, so nothing is shown and no toast appears.
                if (activityDataList != null) {
                    ActivityListAdapter adapter = new ActivityListAdapter(activityDataList);
                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                    rvList.setAdapter(adapter);
                    // An empty but non-null list shows this layout instead of rows.
                    adapter.setEmptyView(R.layout.empty_view);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // The position indexes the same final list given to the adapter, so
                            // each row maps to its own act_id.
                            getActivityInfo(activityDataList.get(position).getAct_id());
                        }
                    });
                }
            }
        });
    }

    private void getActivityInfo(int id) {
        // The id becomes the last path segment, e.g. act_id 7 requests .../getActiveDetail/7.
        HttpBuiler.getBuilder("https://activity.example/yg-api/common/adShow/getActiveDetail/" + id, null).build().execute(new GenericsCallback<ActivityInfoModel>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取活动详情失败");
            }

            @Override
            public void onResponse(ActivityInfoModel response, int id) {

                ActivityInfoData activityInfoData = new ConvertUtil<ActivityInfoModel, ActivityInfoData>(getContext()).convert(response);


                // Skipping detached fragments matters because getString below needs an attached
                // fragment and would fail after the user has left.
                if (activityInfoData != null && isAdded()) {
                    // A missing original id means there is no mini program to open, so the user
                    // only sees a toast.
                    if (activityInfoData.getOriginal_id() == null) {
                        ToastUtil.showShortToast("活动更新中");
                    } else {
                        // The api is created and registered with the app id before every launch,
                        // because jumpToMiniProgram uses this field directly.
                        api = WXAPIFactory.createWXAPI(getContext(), getString(R.string.app_id));
                        api.registerApp(getString(R.string.app_id));
                        jumpToMiniProgram(activityInfoData.getOriginal_id(), activityInfoData.getWe_app_info().getPage_path(), "");
                    }

                }
            }
        });
    }

    @Override
    protected void initClick() {

    }

    /**
     * 跳转到小程序
     *
     * @param id   小程序原始id
     * @param path 小程序页面路径
     * @param data 附加数据
     */
    private void jumpToMiniProgram(String id, String path, String data) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName carries the mini program's original id. Callers here always pass an empty
        // string for extData.
        req.userName = id; // 填小程序原始id
        req.path = path;
        req.extData = data;
        api.sendReq(req);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
