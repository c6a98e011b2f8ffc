/*
 * Fetches one list of order records with a GET request and shows them in a RecyclerView through
 * OrderAdapter. initData sends the request once. When the converted response is not null, the
 * callback sets the layout manager, the adapter and the empty-view layout together, so the list
 * has no adapter until a response arrives. On failure only a short toast is shown.
 */
package com.rennerio.thdiandan.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hfd.common.base.BaseFragment;
import com.hfd.common.net.ConvertUtil;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.ToastUtil;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.adapter.OrderAdapter;
import com.rennerio.thdiandan.model.order.OrderModel;

import java.util.List;

import okhttp3.Call;

public class IncomeFragment extends BaseFragment
{
    private RecyclerView rvList;


    @Override
    protected void initView() {
        rvList=fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        getIncomeList();
    }
    private void getIncomeList() {
        HttpBuiler.getBuilder("https://api.example/yg-api/approval/getOrderDetailRecord/3",null)
                .build()
                .execute(new GenericsCallback<OrderModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取失败");
                    }

                    @Override
                    public void onResponse(OrderModel orderModel, int id) {
                        // The converted result is cast to a raw List and given to OrderAdapter
                        // without an element type check.
                        List ts= (List) new ConvertUtil(mContext).convert(orderModel);
                        if(ts!=null){
                            OrderAdapter orderAdapter=new OrderAdapter(ts);
                            rvList.setLayoutManager(new LinearLayoutManager(mContext));
                            rvList.setAdapter(orderAdapter);
                            orderAdapter.setEmptyView(R.layout.empty_view);
                        }
                    }
                });
    }
    @Override
    protected void initClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_income;
    }

}
