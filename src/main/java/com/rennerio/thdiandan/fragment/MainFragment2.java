/*
 * Shows the user's balance and links to the withdrawal, income statement and order screens. The
 * balance comes from a user-info GET request that runs on every onResume, so the value is fetched
 * again each time the fragment returns to the foreground. initData does nothing, and the button
 * handlers only navigate.
 */
package com.rennerio.thdiandan.fragment;

import android.view.View;
import android.widget.TextView;

import com.hfd.common.base.BaseFragment;
import com.hfd.common.net.ConvertUtil;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.ToastUtil;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.activity.IncomeStatementActivity;
import com.rennerio.thdiandan.activity.OrderActivity;
import com.rennerio.thdiandan.activity.WithdrawalActivity;
import com.rennerio.thdiandan.model.user.UserData;
import com.rennerio.thdiandan.model.user.UserModel;

import okhttp3.Call;

public class MainFragment2 extends BaseFragment
{
    private TextView tvBalance;

    @Override
    protected void initView() {
        tvBalance = fvbi(R.id.tv_balance);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {
        fvbi(R.id.btn_withdrawal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(WithdrawalActivity.class);
            }
        });
        fvbi(R.id.btn_income_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(IncomeStatementActivity.class);
            }
        });
        fvbi(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(OrderActivity.class);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main2;
    }

    /**
     * GET request with no parameters. On success it writes the converted balance into tvBalance;
     * on error it shows a toast and leaves the old text in place.
     */
    private void getUserMoney() {
        HttpBuiler.getBuilder("https://api.example/yg-api/wechatApp/getDownloadUserInfo",null)
                .build()
                .execute(new GenericsCallback<UserModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取活动详情失败");
                    }

                    @Override
                    public void onResponse(UserModel activityModel, int id) {
                        UserData ts= (UserData) new ConvertUtil(mContext).convert(activityModel);
                        if(ts!=null){
                            tvBalance.setText(""+ts.getBalance());
                        }
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetched here rather than in initData so that the balance is reloaded on every return to
        // this screen.
        getUserMoney();
    }
}
