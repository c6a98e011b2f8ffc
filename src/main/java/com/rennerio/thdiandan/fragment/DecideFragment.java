/*
 * Shows a spinning wheel whose labels come from a JSON string list saved in preferences under
 * "listString", and seeds five default entries the first time no list is stored. Each onResume
 * rebuilds the LuckPan view from the stored list, so a list changed while the fragment was hidden
 * is picked up on return. The spin button picks a random index into mItemStrs, hands it to the
 * wheel and starts its animation. The wheel's end callback writes the chosen label to tv_res and
 * shows it in a toast. The edit button opens EditActivity only after a rewarded ad is watched, or
 * at once when that ad placement is switched off.
 */
package com.rennerio.thdiandan.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hfd.common.CApplication;
import com.hfd.common.ad.myinterface.RewardVideoExListener;
import com.hfd.common.ad.util.RewardVideoAdUtil;
import com.hfd.common.base.BaseFragment;
import com.hfd.common.util.SPUtils;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.activity.EditActivity;
import com.rennerio.thdiandan.view.widget.LuckPan;
import com.rennerio.thdiandan.view.widget.LuckPanAnimEndCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DecideFragment extends BaseFragment
{
    private LuckPan currentPan;
    private FrameLayout panContainer;
    private TextView tv_res;
    /**
     * Starting labels only; initPan overwrites them with the stored list on every resume, before
     * the wheel is added to the layout.
     */
    private String[] mItemStrs = {"123", "撒大声道1", "撒大声道2", "撒旦说", "撒大声道3", "哥哥哥", "对应效果", "对应代码"};

    @Override
    protected void initView() {
        panContainer=fvbi(R.id.frameLayout);
        tv_res=fvbi(R.id.tv_res);
    }

    @Override
    public void onResume() {
        super.onResume();
        initPan();
    }
    private void initPan(){
        String listString = SPUtils.getParam("listString", "").toString();
        // The literal text "null" is also treated as empty, which is what Gson writes for a null
        // list.
        if (listString == null || "".equals(listString) || "null".equals(listString)) {
            //初始化数据
            ArrayList<String> dataArray = new ArrayList<>();
            dataArray.add("牛肉面");
            dataArray.add("寿司");
            dataArray.add("米线");
            dataArray.add("快餐");
            dataArray.add("麻辣烫");
            Gson gson = new Gson();
            listString = gson.toJson(dataArray);
            // The defaults are saved back, so later resumes read them from preferences like any
            // edited list.
            SPUtils.setParam("listString", listString);
        }
        Type listType = new TypeToken<List<String>>() {}.getType();
        Gson gson = new Gson();
        List<String> dataArray = gson.fromJson(listString, listType);
        mItemStrs = dataArray.toArray(new String[0]);
        // Removes the previous wheel so that repeated resumes replace it instead of stacking
        // wheels in panContainer.
        if(currentPan!=null){
            panContainer.removeView(currentPan);
        }
        currentPan=new LuckPan(requireActivity());
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(dp2px(300),dp2px(300));
        lp.gravity= Gravity.CENTER;
        // Index 0 places the wheel beneath the container's other children in drawing order.
        panContainer.addView(currentPan,0,lp);
        currentPan.setItems(mItemStrs);
        currentPan.setLuckPanAnimEndCallBack(new LuckPanAnimEndCallBack() {
            @Override
            public void onAnimEnd(String item) {
                tv_res.setText(item);
                ToastUtils.showShort(item);
            }
        });
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 300 dp at density
     * 2.75 gives 825.5, which becomes 825.
     */
    public int dp2px(int val) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (val * scale + 0.5f);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {
        fvbi(R.id.bbb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index falls in 0 to length minus 1, so it always names one of the labels
                // currently on the wheel.
                int index = new Random().nextInt(mItemStrs.length);
                currentPan.setLuckNumber(index);
                currentPan.startAnim();
            }
        });
        fvbi(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReward(new IRewardWatched() {
                    @Override
                    public void watched() {
                        toClass(EditActivity.class);
                    }
                });
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_decide;
    }
    /**
     * Set by onReward and read in onClose, so the wrapped action runs only if the reward fired
     * before the ad was closed.
     */
    boolean isReward=false;
    private void showReward(IRewardWatched iRewardWatched) {
        // When the placement is disabled, the action runs directly with no ad.
        if(!CApplication.getInstance().isShowAd("激励视频")){
            iRewardWatched.watched();
            return;
        }
        // Cleared before each load so that a reward from an earlier ad cannot unlock this one.
        isReward=false;
        showDialog("提示", "获取资源中，请稍后...");
        RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
            @Override
            public void onRewardFailed(ATAdInfo adInfo) {
                dissmiss();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                dissmiss();
                // The ad is shown only after it has loaded, and the waiting dialog is closed
                // first.
                RewardVideoAdUtil.getInstance().showAd(requireActivity());
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                isReward=true;
            }

            @Override
            public void onClose(ATAdInfo entity) {
                if (isReward) {
                    iRewardWatched.watched();
                    // Reset after use so that a second close event does not repeat the action.
                    isReward = false;
                }
            }
        });
    }
    /**
     * Callback run once the reward condition is met, or at once when ads are off.
     */
    interface IRewardWatched{
        void watched();
    }
}
