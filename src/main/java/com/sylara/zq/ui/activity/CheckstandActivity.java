package com.sylara.zq.ui.activity;

import com.sylara.zq.R;
import com.sylara.zq.model.PayTypeBean;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.CheckstandPriceAdapter;
import com.sylara.zq.ui.adapter.CheckstandSubTitleAdapter;
import com.sylara.zq.ui.adapter.ChoicePayTypeAdapter;
import com.sylara.zq.ui.adapter.ConfirmOrderPriceAdapter;
import com.sylara.zq.ui.adapter.JustButtonAdapter;
import com.standin.pay.PayService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述:
 * 收银台: the partner upgrade price, the pay methods (the first is picked by default) and the pay
 * button. Payment goes through PayService; an unpaid answer is shown and the screen stays.
 */
public class CheckstandActivity extends BaseActivity {

    /**
     * Neither the code nor the backend gives the upgrade price, so it is fixed here.
     */
    private static final String UPGRADE_PRICE = "399.00";
    /**
     * Pay method keys handed to PayService, in the order of the pay list.
     */
    private static final String[] PAY_METHODS = {"alipay", "wechat"};

    private ChoicePayTypeAdapter choicePayTypeAdapter;
    private List<PayTypeBean> payList = new ArrayList<>();
    /**
     * Defaults to 0, matching the first pay method being picked.
     */
    private int payIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex("收银台");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        initSmartRefreshLayout(false, false);

        payList.add(new PayTypeBean(R.mipmap.zfb_icon1, "支付宝", "支付宝安全支付"));
        payList.add(new PayTypeBean(R.drawable.item_choice_paytype_wechat, "微信支付", "微信安全支付"));

        // The price row shows the amount with ¥. The next row gets the bare amount.
        adapter.addAdapter(new CheckstandPriceAdapter(this, "¥" + UPGRADE_PRICE, 1));
        adapter.addAdapter(new ConfirmOrderPriceAdapter(this, UPGRADE_PRICE, 2));
        adapter.addAdapter(new CheckstandSubTitleAdapter(this, 3));
        choicePayTypeAdapter = new ChoicePayTypeAdapter(this, payList, this, 4);
        adapter.addAdapter(choicePayTypeAdapter);
        adapter.addAdapter(new JustButtonAdapter(this, this, 5));
    }

    @Override
    public void getPosition(int position, String tag, Object data) {
        switch (tag) {
            case "select":// 选择支付方式
                // The position indexes both payList and PAY_METHODS, so the two must stay the same
                // length and in the same order.
                payIndex = position;
                choicePayTypeAdapter.setIndex(position);
                break;
            case "toPay":// 支付
                PayService.pay(getContext(), PAY_METHODS[payIndex], UPGRADE_PRICE, new PayService.Callback() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        UtilToast.show(message);
                        // Only a paid answer closes the screen. Otherwise the message is shown and
                        // the user can pay again.
                        if (paid) {
                            finish();
                        }
                    }
                });
                break;
        }
    }
}
