/*
 * Runs the withdrawal screen: it fetches the balance, the not-yet-credited amount, the maximum and
 * the Alipay accounts, then shows them in price, account and amount sections. A submitted amount
 * is checked and posted with the chosen account id; success toasts and closes the screen. onPause
 * sets isNotCreat, so returning from any screen, such as AlipayAddActivity, re-fetches with "ref".
 * Each reply resets the chosen account to the first one listed.
 */
package com.sylara.zq.ui.activity;

import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.MineWithDrawInfoModel;
import com.sylara.zq.post.MineWithDrawInfoPost;
import com.sylara.zq.post.MineWithDrawPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.postmodel.MineZfbPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.MineWithdrawEditAdapter;
import com.sylara.zq.ui.adapter.MineWithdrawPriceAdapter;
import com.sylara.zq.ui.adapter.MineWithdrawWayAdapter;

public class MineWithdrawActivity extends BaseActivity {
    private MineWithdrawPriceAdapter priceAdapter;
    private MineWithdrawWayAdapter wayAdapter;
    private MineWithdrawEditAdapter editAdapter;
    /**
     * The id of the chosen account, sent as withdraw_id; it stays "" until a reply lists an
     * account or a way_select tag arrives, and a submit is refused while it is empty.
     */
    private String payWay="";
    /**
     * It stays false during the first onResume after creation, so the load begun in initView is
     * not repeated; onPause sets it and finish clears it.
     */
    private boolean isNotCreat;
    private MineWithDrawInfoPost mineWithDrawInfoPost=new MineWithDrawInfoPost(this, new HttpDataCallBack<MineWithDrawInfoModel>() {
        @Override
        public void onSuccess(MineWithDrawInfoModel model, String msg, String flag) {
            if(model!=null){
                setAdapter(model,flag);
            }
        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);
        }
    });
    private MineWithDrawPost mineWithDrawPost=new MineWithDrawPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String type) {
            UtilToast.show(msg);
            finish();
        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex("提现");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        mTitleRightClick2.setVisibility(View.VISIBLE);
        mTitleRightTex2.setText("提现记录");
        mTitleRightClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextActivity(MineWithdrawListActivity.class);
            }
        });
        ColorUtils.setTxtColor(this,mTitleRightTex2,R.color.white);
        initRecycleview();
        initSmartRefreshLayout(false,false);
        // The first load uses "creat", the flag on which setAdapter builds the adapters.
        getData("creat",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isNotCreat){
            getData("ref",false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isNotCreat=true;
    }

    @Override
    public void finish() {
        super.finish();
        isNotCreat=false;
    }

    /**
     * The post model is created once and reused without extra fields; show and flag are passed to
     * excute, and the flag comes back to setAdapter.
     */
    private void getData(String flag, boolean show) {
        if(mineWithDrawInfoPost.postModel==null){
            mineWithDrawInfoPost.postModel=new BasePostModel();
        }
        mineWithDrawInfoPost.excute(show,flag);

    }

    @Override
    public void getPosition(int position, String itemTag, Object obj) {
        switch (itemTag){
            case "add_account": //添加支付宝账号
                startNextActivity(AlipayAddActivity.class);
                break;
            case "way_select":
                if(obj instanceof String){
                    payWay=(String) obj;
                }
                break;
            // Checks run in order: account first, then amount. For example, with payWay "7", "2"
            // is refused as below 3. "50" posts withdraw_id "7" and money "50" with the dialog
            // shown, and the reply handler finishes the screen. The maximum is not checked here.
            case "withdraw_sub_btn"://申请提现
                if(TexUtils.isEmpty(payWay)){
                    UtilToast.show("请选择提现账号");
                    return;
                }
                if(obj instanceof String){
                    String money=TexUtils.removeFirstO((String) obj);
                    if(TexUtils.isEmpty(money)){
                        UtilToast.show("请输入要提现的金额");
                    }else {
                        if(Integer.parseInt(money)<3){
                            UtilToast.show("最少不能低于3元");
                            return;
                        }
                        if(mineWithDrawPost.postModel==null){
                            mineWithDrawPost.postModel=new MineZfbPostModel();
                        }
                        mineWithDrawPost.postModel.withdraw_id=payWay;
                        mineWithDrawPost.postModel.money=money;
                        mineWithDrawPost.excute(true);
                    }
                }
                break;
        }
    }

    /**
     * 赋值
     */
    private void setAdapter(MineWithDrawInfoModel model, String flag) {
        // maxWithdrawMoney is parsed as an int for the amount section; both amounts are shown with
        // a "¥ " prefix.
        int maxPrice=Integer.parseInt(model.data.maxWithdrawMoney);
        String withdrawPrice=model.data.withdrawMoney;
        String notRecordedPrice=model.data.notRecordedMoney;
        switch (priceAdapter==null?"creat":flag){
            case "creat":
                priceAdapter=new MineWithdrawPriceAdapter(this,"¥ "+withdrawPrice,"¥ "+notRecordedPrice);
                wayAdapter=new MineWithdrawWayAdapter(this,this);
                wayAdapter.setBankAccountBean(model.data.zfbAccounts);
                // Both branches reset payWay to the first account, replacing any earlier
                // way_select choice; an empty account list leaves payWay unchanged.
                if(model.data.zfbAccounts.size()>0){
                    payWay=model.data.zfbAccounts.get(0).zfbId;
                }
                editAdapter=new MineWithdrawEditAdapter(this,maxPrice,this);
                adapter.addAdapter(priceAdapter);
                adapter.addAdapter(wayAdapter);
                adapter.addAdapter(editAdapter);
                break;
            case "ref":
                // "ref" updates the adapters built by "creat"; until they exist it runs as "creat".
                priceAdapter.setWithDraw("¥ "+withdrawPrice,"¥ "+notRecordedPrice);
                wayAdapter.setBankAccountBean(model.data.zfbAccounts);
                if(model.data.zfbAccounts.size()>0){
                    payWay=model.data.zfbAccounts.get(0).zfbId;
                }
                editAdapter.setMaxPrice(maxPrice);
                break;
        }
    }

}
