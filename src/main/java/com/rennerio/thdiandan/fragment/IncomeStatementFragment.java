/*
 * Shows income totals for one date range chosen by type: 1 is today, 2 is yesterday, 3 is this
 * month, and any other value, including the 0 left by the no-argument constructor, is last month.
 * getIncome builds a map of startTime and endTime as yyyy-MM-dd strings and posts it as JSON. The
 * response fills four TextViews: pending income, finished income, order count, and the finished
 * income again with a yuan sign as the total. Two rows open IncomeExpenditureDetailActivity with
 * type 0 or 1. The last-month bounds come from two static helpers that work in GMT+8, and the
 * results are formatted back in that same zone.
 */
package com.rennerio.thdiandan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hfd.common.base.BaseFragment;
import com.hfd.common.net.ConvertUtil;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.DateUtil;
import com.hfd.common.util.ToastUtil;
import com.rennerio.thdiandan.R;
import com.rennerio.thdiandan.activity.IncomeExpenditureDetailActivity;
import com.rennerio.thdiandan.model.incomeOrder.IncomeOrderData;
import com.rennerio.thdiandan.model.incomeOrder.IncomeOrderModel;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

public class IncomeStatementFragment extends BaseFragment
{
    private TextView tvTotal,tvOrderSize,tvFinish,tvBeing;
    /**
     * Set only by the one-argument constructor. A fragment that the system recreates through the
     * no-argument constructor has type 0 and therefore uses the last-month range.
     */
    private int type;

    public IncomeStatementFragment() {
    }

    public IncomeStatementFragment(int type) {
        this.type=type;
    }

    @Override
    protected void initView() {
        tvTotal = fvbi(R.id.tv_total_income);
        tvOrderSize = fvbi(R.id.tv_order_size);
        tvFinish = fvbi(R.id.tv_finish);
        tvBeing = fvbi(R.id.tv_being);
    }

    @Override
    protected void initData() {
        getIncome();
    }

    @Override
    protected void initClick() {
        fvbi(R.id.ll_to_detail_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives 0 from this row and 1 from the second row.
                bundle.putInt("type",0);
                toClass(IncomeExpenditureDetailActivity.class,bundle);
            }
        });
        fvbi(R.id.ll_to_detail_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                toClass(IncomeExpenditureDetailActivity.class,bundle);
            }
        });
    }

    public void getIncome() {
        Map<String, Object> map = new HashMap<>();
        // A one-day range: start and end are the same date.
        if (type==1){//今日
            map.put("startTime", DateUtil.getCurrentDate("yyyy-MM-dd"));
            map.put("endTime", DateUtil.getCurrentDate("yyyy-MM-dd"));
        }else if(type==2){//昨日
            // Yesterday is now minus 24 hours, formatted in the device's default zone. For
            // example, 10:00 on the 5th becomes 10:00 on the 4th, which gives the 4th as both
            // start and end.
            long currentTimeMillis = new Date().getTime();
            // 减去一天的毫秒数
            long oneDayInMillis = 24 * 60 * 60 * 1000;
            long previousTimeMillis = currentTimeMillis - oneDayInMillis;
            Date date = new Date(previousTimeMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = sdf.format(date);
            map.put("startTime", formattedDate);
            map.put("endTime", formattedDate);
        }else if(type==3){//本月
            // Calendar.getInstance uses the default zone. The day is set to 1 and then to
            // getActualMaximum; in a 30-day month this gives the 1st and the 30th.
            Calendar calendar = Calendar.getInstance();
            // 设置日期为本月的第一天
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date firstDayOfMonth = calendar.getTime();
            // 设置日期为本月的最后一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date lastDayOfMonth = calendar.getTime();
            map.put("startTime", DateUtil.formatToStr(firstDayOfMonth, "yyyy-MM-dd"));
            map.put("endTime", DateUtil.formatToStr(lastDayOfMonth, "yyyy-MM-dd"));
        }else{//上月
            try {
                Long start =getLastMonthStartTime();
                Long end =getLastMonthEndTime();
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // Formatting in GMT+8, the zone the helpers used, maps the 00:00:00.000 start and
                // the 23:59:59.999 end to the first and last days of last month.
                String formattedStartDate = formatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(start), ZoneId.of("GMT+8")));
                String formattedEndDate = formatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(end), ZoneId.of("GMT+8")));
                map.put("startTime", formattedStartDate);
                map.put("endTime", formattedEndDate);
            }catch (Exception e){
                // Rethrows the checked exception declared by getLastMonthStartTime as an unchecked
                // one.
                throw new RuntimeException(e);
            }

        }
        HttpBuiler.postStringBuilder("https://api.example/yg-api/approval/getMyOrderDetailIncome")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<IncomeOrderModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取活动详情失败");
                    }

                    @Override
                    public void onResponse(IncomeOrderModel activityModel, int id) {
                        IncomeOrderData ts = (IncomeOrderData) new ConvertUtil(mContext).convert(activityModel);
                        if (ts != null) {
                            // Concatenating with an empty string turns each value into text. The
                            // total shows finished income, not the sum of finished and pending
                            // income.
                            tvBeing.setText(""+ts.getBeingIncome());
                            tvFinish.setText(""+ts.getFinishIncome());
                            tvOrderSize.setText(""+ts.getOrderNumber());
                            tvTotal.setText("￥"+ts.getFinishIncome());
                        }
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_income_statement;
    }
    /**
     * Moves a GMT+8 calendar back one month and then sets it to the 1st at midnight. If add clamps
     * the day, for example from the 31st into a 30-day month, this has no effect because the day
     * is reset to 1.
     */
    public static Long getLastMonthStartTime() throws Exception {

        Long nowTime = System.currentTimeMillis();//获取当前时间时间戳

        Calendar calendar = Calendar.getInstance();         //获取当前时间
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); //增加东八区时区

        calendar.setTimeInMillis(nowTime);  //获取时间
        // Adding zero years leaves the calendar unchanged.
        calendar.add(Calendar.YEAR, +0);    //获取年
        calendar.add(Calendar.MONTH, -1);   //获取上一个月

        calendar.set(Calendar.DAY_OF_MONTH, 1); //设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //设置为0时
        calendar.set(Calendar.MINUTE, 0);       //设置为0分
        calendar.set(Calendar.SECOND, 0);       //设置为0秒
        calendar.set(Calendar.MILLISECOND, 0);  //设置为0毫秒

        return calendar.getTimeInMillis();
    }

    //获取上一个月的结束时间
    public static  Long getLastMonthEndTime(){
        // Moves a GMT+8 calendar back one month and sets it to that month's last day at
        // 23:59:59.999. After add(MONTH, -1), getActualMaximum reads the length of the previous
        // month, for example 28 or 29 when the previous month is February.
        Long nowTime = System.currentTimeMillis();//获取当前时间时间戳

        Calendar calendar = Calendar.getInstance();         //获取当前时间
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); //增加东八区时区

        calendar.setTimeInMillis(nowTime);  //获取时间
        calendar.add(Calendar.YEAR, +0);    //获取年
        calendar.add(Calendar.MONTH, -1);   //获取上一个月

        //获取当前月最后一天,既为上一个月的最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        //设置时、分、秒和毫秒
        calendar.set(Calendar.HOUR_OF_DAY, 23);         //23
        // Together with the hour, second and millisecond fields, this makes the range inclusive up
        // to the last millisecond of the day.
        calendar.set(Calendar.MINUTE, 59);              //59
        calendar.set(Calendar.SECOND, 59);              //59
        calendar.set(Calendar.MILLISECOND, 999);        //999

        return calendar.getTimeInMillis();
    }

}
