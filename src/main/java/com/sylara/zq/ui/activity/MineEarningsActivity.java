/*
 * Shows the signed-in member's earnings screen: a balance header with day and month earnings
 * sections below it, stacked in the base class's combined list adapter. On open and on
 * pull-to-refresh, getData sends the member request. Its success callback writes the balance into
 * the header and only then fires the earnings request, whose result fills or updates the two body
 * sections. The refresh indicator is stopped by whichever callback ends the chain. The title's
 * right button opens the member's own order list, and the info clicks on the two body sections
 * open dialogs that explain the figures.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.view.View;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.EarningsBean;
import com.sylara.zq.model.EarningsModel;
import com.sylara.zq.model.MineModel;
import com.sylara.zq.post.MinePost;
import com.sylara.zq.post.MyEarningsPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.SpannaUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.EarningsDayAdapter;
import com.sylara.zq.ui.adapter.EarningsMonthAdapter;
import com.sylara.zq.ui.adapter.EarningsTopAdapter;
import com.sylara.zq.ui.dialog.EarningsRulesDialog;

/**
 * des:我的收益
 */

public class MineEarningsActivity extends BaseActivity {

    /**
     * The first request in the chain. On success it updates the header balance and starts the
     * earnings request, so earnings are fetched only after the member data has loaded.
     */
    private MinePost minePost = new MinePost(MineEarningsActivity.this, new HttpDataCallBack<MineModel>() {
        @Override
        public void onSuccess(MineModel mineModel, String msg, String extra) {
            // An empty balance becomes "0", so the header always gets a formatted price.
            String ban = TexUtils.isEmpty(mineModel.data.memberBalance) ? "0" : mineModel.data.memberBalance;
            topAdapter.setBanlence(TexUtils.getPrice(ban));
            // The request model is created once and then reused, and the member id is written
            // again on every call.
            if (myEarningsPost.postModel == null)
                myEarningsPost.postModel = new BasePostModel();
            myEarningsPost.postModel.member_id = MyAppLication.preferences.getUserId();
            myEarningsPost.excute();
        }

        @Override
        public void error(String error, String errorCode, String extra) {
            // On failure the chain stops here, so the error message and the end of the refresh
            // must happen in this callback.
            showState();
            UtilToast.show(error);
            endRL();
        }
    }
    );

    /**
     * The second request in the chain. It runs only from the success callback above, so its
     * callbacks end every refresh that got past the member request.
     */
    private MyEarningsPost myEarningsPost = new MyEarningsPost(MineEarningsActivity.this, new HttpDataCallBack<EarningsModel>() {
        @Override
        public void onSuccess(EarningsModel model, String msg, String extra) {
            // Missing data shows the state view, and any body sections from an earlier load are
            // left as they were.
            if (model.data != null) {
                showContent();
                setBodyAdapter(model.data);

            } else {
                showState();
            }
            // Called on both branches so the refresh indicator stops whether or not data came
            // back.
            endRL();
        }

        @Override
        public void error(String error, String errorCode, String extra) {
            showState();
            endRL();
        }
    });

    private EarningsMonthAdapter monthAdapter;
    private EarningsDayAdapter dayAdapter;
    private EarningsTopAdapter topAdapter;

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_wo_de_shou_yi);
        setTitleTextColor(R.color.white);
        title.setBackgroundResource(R.drawable.shape_eanings_top_bg);
        mTitleRightClick2.setVisibility(View.VISIBLE);
        mTitleRightTex2.setText("订单明细");
        // The "myself" type extra tells the order screen to list this member's own orders.
        mTitleRightClick2.setOnClickListener(v -> {
            startNextActivity(MineOrderActivity.class, new Intent().putExtra("type", "myself"));
        });
        ColorUtils.setTxtColor(MineEarningsActivity.this, mTitleRightTex2, R.color.white);
        initRecycleview();
        initSmartRefreshLayout(true, false);
        // A pull-to-refresh passes isLoad false and the type "ref", while the first load in
        // initView passes true and "creat".
        setRefresh(refreshLayout -> {
            getData("ref", false);
        });
        // The header starts at "0" until the balance arrives. It is added before any request, so
        // it is the first section and already exists when the member callback sets its balance.
        topAdapter = new EarningsTopAdapter(getContext(), "0", getClickListen());
        adapter.addAdapter(topAdapter);
        getData("creat", true);
    }

    /**
     * Forwards type and isLoad unchanged to the member request, which starts the whole request
     * chain.
     */
    private void getData(String type, boolean isLoad) {
        if (minePost.postModel == null)
            minePost.postModel = new BasePostModel();
        minePost.postModel.member_id = MyAppLication.preferences.getUserId();
        minePost.excute(isLoad, type);
    }

    /**
     * On the first result the day and month sections are created and appended after the header, in
     * that order. Later results only call setData, so a refresh never adds duplicate sections.
     */
    private void setBodyAdapter(EarningsBean data) {
        if (dayAdapter == null) {
            dayAdapter = new EarningsDayAdapter(getContext(), data, getClickListen());
            adapter.addAdapter(dayAdapter);
        } else {
            dayAdapter.setData(data);
        }

        if (monthAdapter == null) {
            monthAdapter = new EarningsMonthAdapter(getContext(), data, getClickListen());
            adapter.addAdapter(monthAdapter);
        } else {
            monthAdapter.setData(data);
        }
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        // The tags come from the click listener given to the adapters. Any tag not listed here is
        // ignored.
        switch (tag) {
            // Each highlighted span runs from indexOf(term) to indexOf(term) plus the term's
            // length in characters. For the first term that is 4, so its span is [start, start+4),
            // coloured red.
            case "earnings_day_r_click":
                new EarningsRulesDialog(MineEarningsActivity.this
                        , "日预估收入说明", SpannaUtils.get("1、付款笔数 - 今/昨当日有效订单数量（退款订单不计入）\n" +
                        "\n" +
                        "2、订单预估收入 - 今/昨当日有效订单，总计收入")
                        .setColorText(("1、付款笔数 - 今/昨当日有效订单数量（退款订单不计入）\n" +
                                "\n" +
                                "2、订单预估收入 - 今/昨当日有效订单，总计收入").indexOf("付款笔数"), ("1、付款笔数 - 今/昨当日有效订单数量（退款订单不计入）\n" +
                                "\n" +
                                "2、订单预估收入 - 今/昨当日有效订单，总计收入").indexOf("付款笔数") + 4, "#ff0000")
                        .setColorText(("1、付款笔数 - 今/昨当日有效订单数量（退款订单不计入）\n" +
                                "\n" +
                                "2、订单预估收入 - 今/昨当日有效订单，总计收入").indexOf("订单预估收入"), ("1、付款笔数 - 今/昨当日有效订单数量（退款订单不计入）\n" +
                                "\n" +
                                "2、订单预估收入 - 今/昨当日有效订单，总计收入").indexOf("订单预估收入") + 6, "#ff0000").getSsb())
                        .show();
                break;

            // The same span rule is used here with lengths 5, 8 and 8. Each indexOf finds the
            // first occurrence, which sits at the start of the matching numbered line.
            case "earnings_month_r_click":
                new EarningsRulesDialog(MineEarningsActivity.this
                        , "月预估收入说明", SpannaUtils.get("1、月预估收入 - 本月/上月推广所得佣金\n" +
                        "\n" +
                        "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                        "\n" +
                        "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）")
                        .setColorText(("1、月预估收入 - 本月/上月推广所得佣金\n" +
                                "\n" +
                                "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                                "\n" +
                                "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）").indexOf("月预估收入"), ("1、月预估收入 - 本月/上月推广所得佣金\n" +
                                "\n" +
                                "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                                "\n" +
                                "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）").indexOf("月预估收入") + 5, "#ff0000")
                        .setColorText(("1、月预估收入 - 本月/上月推广所得佣金\n" +
                                "\n" +
                                "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                                "\n" +
                                "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）").indexOf("本月结算预估收入"), ("1、月预估收入 - 本月/上月推广所得佣金\n" +
                                "\n" +
                                "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                                "\n" +
                                "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）").indexOf("本月结算预估收入") + 8, "#ff0000")
                        .setColorText(("1、月预估收入 - 本月/上月推广所得佣金\n" +
                                "\n" +
                                "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                                "\n" +
                                "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）").indexOf("上月结算预估收入"), ("1、月预估收入 - 本月/上月推广所得佣金\n" +
                                "\n" +
                                "2、本月结算预估收入 - 在本月内确认收货的订单，包括上月的订单在本月内确认的\n" +
                                "\n" +
                                "3、上月结算预估收入 - 本月25号可提的金额（该数据0，即本月不可提现）").indexOf("上月结算预估收入") + 8, "#ff0000")
                        .getSsb())
                        .show();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        // Uses the shared base layout, which holds the title bar, the refresh layout and the list
        // used above.
        return R.layout.base_activity_layout;
    }

}
