/*
 * Runs the app under Robolectric against the server object, whose data JSON the tests edit and
 * whose lastRequest they read. It covers the tabs, the wheel, the item editor, the wallet and
 * statement screens, the records list and both offer tabs. Answers come back from HttpBuiler's
 * background calls and are posted to the main looper, so network checks hand waitFor a condition,
 * while the wheel's 3000 ms spin is finished by idling the main looper for 4 seconds.
 */
package com.rennerio.thdiandan;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hfd.common.activity.WebActivity;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.util.SPUtils;
import com.rennerio.thdiandan.activity.*;
import com.rennerio.thdiandan.fragment.*;
import com.rennerio.thdiandan.view.widget.LuckPan;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends AppTestBase
{
    @Test
    public void startsWithEachTabShowingItsScreen() {
        // screens[i] is the class MainActivity.fragment(i) builds, and BaseTabActivity's commitNow
        // leaves that fragment resumed.
        Class<?>[] screens = {DecideFragment.class, MainFragment2.class, MainFragment4.class, MainFragment42.class};
        for (int i = 0; i < 4; i++) {
            Fragment shown = main(i).getSupportFragmentManager().findFragmentById(R.id.fl_container);
            assertTrue(screens[i].isInstance(shown) && shown.isResumed());
        }
    }

    @Test
    public void spinShowsTheItemSpunTo() {
        MainActivity activity = main(0);
        activity.findViewById(R.id.bbb).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        String result = ((TextView) activity.findViewById(R.id.tv_res)).getText().toString();
        // The result must be one of these five items and must match the latest toast text.
        assertTrue(List.of("牛肉面", "寿司", "米线", "快餐", "麻辣烫").contains(result));
        assertEquals(result, toast());
    }

    @Test
    public void wheelStopsWithTheLuckNumberUnderThePointer() {
        String[] items = {"a", "b", "c", "d", "e"};
        List<String> ends = new ArrayList<>();
        LuckPan pan = new LuckPan(RuntimeEnvironment.getApplication());
        pan.setItems(items);
        pan.setLuckPanAnimEndCallBack(ends::add);
        // The order 3, 0, 4, 1, 2 makes each spin start where the last one stopped. With a sweep
        // of 72, luckNumber 3 from rotation 0 stops at 1584 degrees, and the next spin, luckNumber
        // 0, stops at 3240, which puts items[0] back at the top.
        for (int luckNumber : new int[]{3, 0, 4, 1, 2}) {
            pan.setLuckNumber(luckNumber);
            pan.startAnim();
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            assertEquals(items[luckNumber], ends.get(ends.size() - 1));
        }
    }

    @Test
    public void editAfterTheRewardAdRefusesBlankOrEmptyAndPutsTheSavedListOnTheWheel() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.edit).performClick();
        // The first edit tap shows a dialog, and it must be closed after one idle of the main
        // looper.
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        EditActivity edit = open(main.get(), R.id.edit, EditActivity.class);
        edit.findViewById(R.id.btn_add).performClick();
        // Add with an empty field must give the please-enter-content toast.
        assertEquals("请输入内容", toast());
        // Five taps on row 0 empty a five-item list, so Save must be refused with the
        // keep-at-least-one toast and the editor must stay open.
        for (int i = 0; i < 5; i++) {
            ((ListView) edit.findViewById(R.id.lv_items)).performItemClick(null, 0, 0);
        }
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("至少保留一项", toast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_item)).setText("火锅");
        // Adding 火锅 and saving it finishes the editor.
        edit.findViewById(R.id.btn_add).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(edit.isFinishing());
        // Pausing and resuming MainActivity must put the saved list on the wheel, leaving
        // LuckPan's items exactly [火锅].
        main.pause().resume();
        LuckPan pan = (LuckPan) ((FrameLayout) main.get().findViewById(R.id.frameLayout)).getChildAt(0);
        assertArrayEquals(new String[]{"火锅"}, ReflectionHelpers.getField(pan, "items"));
    }

    @Test
    public void editWithTheAdOffOpensTheEditorAtOnce() {
        // Setting isShowAd_激励视频 to false makes CApplication.isShowAd report no ad for that
        // position, and no dialog may be shown.
        SPUtils.setParam("isShowAd_激励视频", false);
        open(main(0), R.id.edit, EditActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void balanceShowsTheServersBalanceOrToastsAFailure() throws Exception {
        TextView balance = main(1).findViewById(R.id.tv_balance);
        // The wallet must show the server's balance, 128.5; once the server stops, a new wallet
        // tab must toast the failure text instead.
        waitFor(() -> "128.5".contentEquals(balance.getText()));
        server.stop();
        main(1);
        waitFor(() -> "获取活动详情失败".equals(toast()));
    }

    @Test
    public void walletButtonsAndDetailRowsOpenTheirScreens() {
        MainActivity activity = main(1);
        // Withdrawal must be titled 提现, and the statement's two detail rows must open the detail
        // screen with the income and expenditure titles respectively.
        assertEquals("提现", open(activity, R.id.btn_withdrawal, WithdrawalActivity.class).getTitle().toString());
        open(activity, R.id.tv_order, OrderActivity.class);
        IncomeStatementActivity statement = open(activity, R.id.btn_income_statement, IncomeStatementActivity.class);
        assertEquals("收入明细", open(statement, R.id.ll_to_detail_1, IncomeExpenditureDetailActivity.class).getTitle().toString());
        assertEquals("支出明细", open(statement, R.id.ll_to_detail_2, IncomeExpenditureDetailActivity.class).getTitle().toString());
    }

    @Test
    public void statementTabsPostTheirRangesAndShowTheirFiguresWestOfGmt8() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Los Angeles lags GMT+8, so the device's today can be yesterday there. ranges holds a
        // start and end per tab: today, yesterday and this month are in the device zone, and last
        // month is taken in GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            LocalDate today = LocalDate.now();
            YearMonth lastMonth = YearMonth.now(ZoneId.of("GMT+8")).minusMonths(1);
            LocalDate[] ranges = {today, today, today.minusDays(1), today.minusDays(1), today.withDayOfMonth(1),
                    today.withDayOfMonth(today.lengthOfMonth()), lastMonth.atDay(1), lastMonth.atEndOfMonth()};
            // Two records dated today are served, 1.5 in progress and 2 finished. A tab whose
            // range holds today must show 2 orders and 1.5 being earned, and any other tab 0 and
            // 0.0.
            server.data.add("records", JsonParser.parseString("[{type:3,money:1.5,status:0,createTime:'" + today
                    + "'},{type:3,money:2,status:1,createTime:'" + today + "'}]"));
            // recreate() makes the tabs run on a rebuilt activity.
            IncomeStatementActivity activity = Robolectric.buildActivity(IncomeStatementActivity.class).setup().recreate().get();
            // i steps by 2, so tab i / 2 pairs with ranges[i] and ranges[i + 1].
            for (int i = 0; i < 8; i += 2) {
                ((LinearLayout) activity.findViewById(R.id.ll_tabs)).getChildAt(i / 2).performClick();
                TextView orders = activity.findViewById(R.id.tv_order_size);
                waitFor(() -> orders.length() > 0);
                // The text after lastRequest's first space must be the JSON body holding that
                // tab's startTime and endTime.
                assertEquals(JsonParser.parseString("{startTime:'" + ranges[i] + "',endTime:'" + ranges[i + 1] + "'}"),
                        JsonParser.parseString(server.lastRequest.split(" ", 2)[1]));
                boolean inRange = !today.isBefore(ranges[i]) && !today.isAfter(ranges[i + 1]);
                assertEquals(inRange ? "2 1.5" : "0 0.0", orders.getText() + " " + ((TextView) activity.findViewById(R.id.tv_being)).getText());
            }
        } finally {
            // Restores the zone so that later tests see the original one.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void recordsListShowsTheServersRecordsOrItsEmptyView() throws Exception {
        // The list must hold the server's two records; with records emptied, a new OrderActivity
        // must show the empty view.
        assertEquals(2, adapter(Robolectric.setupActivity(OrderActivity.class).findViewById(R.id.rv_list)).getData().size());
        server.data.add("records", new JsonArray());
        assertTrue(adapter(Robolectric.setupActivity(OrderActivity.class).findViewById(R.id.rv_list)).hasEmptyView());
    }

    @Test
    public void offerButtonsOpenTheEnabledUrlAndNothingWithoutOne() throws Exception {
        MainActivity activity = main(2);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The buttons are tried only after the offers tab's loading dialog closes.
        waitFor(() -> !loading.isShowing());
        for (int id : new int[]{R.id.btn_meitaun, R.id.btn_eleme, R.id.btn_jingdong, R.id.btn_didi}) {
            WebView page = (WebView) ((FrameLayout) open(activity, id, WebActivity.class).findViewById(android.R.id.content)).getChildAt(0);
            // All four buttons must open WebActivity on the same served URL.
            assertEquals("https://offer.example/coupons", shadowOf(page).getLastLoadedUrl());
        }
        // Without the first wechatUrls entry, a tap must start no activity.
        server.data.get("wechatUrls").getAsJsonArray().remove(0);
        MainActivity noUrl = main(2);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        noUrl.findViewById(R.id.btn_didi).performClick();
        assertNull(shadowOf(noUrl).getNextStartedActivity());
    }

    @Test
    public void offerTapFetchesItsDetailForWeChatOrToastsWhenNoneOrWithoutAnId() throws Exception {
        MainActivity activity = main(3);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(2, adapter(list).getData().size());
        // Row 1 must toast 活动更新中, and row 0 must request getActiveDetail/1 and leave the
        // fragment's api field set.
        list.getChildAt(1).performClick();
        waitFor(() -> "活动更新中".equals(toast()));
        list.getChildAt(0).performClick();
        Fragment offers = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> ReflectionHelpers.getField(offers, "api") != null);
        assertTrue(server.lastRequest.contains("getActiveDetail/1 "));
        // With detail 2 removed, row 1 must toast 未找到.
        server.data.getAsJsonObject("details").remove("2");
        list.getChildAt(1).performClick();
        waitFor(() -> "未找到".equals(toast()));
        // Row 0 is tapped and the tab is switched at once, so the answer arrives after the
        // fragment is replaced; the test waits until HttpBuiler's shared client has no running
        // call, then idles the looper to deliver it.
        list.getChildAt(0).performClick();
        ((LinearLayout) activity.findViewById(R.id.ll_tabs)).getChildAt(0).performClick();
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpBuiler.class, "client");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        // An empty activities list must give a new activities tab the adapter's empty view.
        server.data.add("activities", new JsonArray());
        assertTrue(adapter(main(3).findViewById(R.id.rv_list)).hasEmptyView());
    }
}
