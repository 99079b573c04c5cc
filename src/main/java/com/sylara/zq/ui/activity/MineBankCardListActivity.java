/*
 * Shows the user's bank cards in a pull-to-refresh list followed by an add-card entry, and deletes
 * a card after a long press and confirmation. getData tags each request "creat" or "ref", and the
 * list reply hands that tag to setAdapter. setAdapter either builds the two adapters or replaces
 * the shared list. A successful delete calls autoRefresh, which reloads through the refresh
 * listener. The isNotCreat flag, set in onPause, makes onResume reload when the user comes back,
 * for example from the add-card screen.
 */
package com.sylara.zq.ui.activity;

import android.support.annotation.NonNull;

import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.MineBankCardBean;
import com.sylara.zq.model.MineBankCardModel;
import com.sylara.zq.post.MineBankCardDeletePost;
import com.sylara.zq.post.MineBankCardPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.postmodel.MineBankCardDeletePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.BankCardAddAdapter;
import com.sylara.zq.ui.adapter.MineBankCardItemAdpater;
import com.sylara.zq.ui.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MineBankCardListActivity extends BaseActivity {
    //记录是否已经创建过
    private boolean isNotCreat;

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }


    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_yin_hang_ka);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        // Refresh is on and load-more is off, so this screen only ever sends the "creat" and "ref"
        // tags.
        initSmartRefreshLayout(true, false);
        setRefresh(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("ref", false);
            }
        });

        getData("creat", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNotCreat) {
            getData("ref",false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isNotCreat = true;

    }

    @Override
    public void finish() {
        super.finish();
        isNotCreat = false;
    }

    /**
     * No fields are set on the model here, so it is created once and reused; the tag comes back as
     * type in the callbacks and picks the branch in setAdapter.
     */
    private void getData(String tag, boolean isShow) {
        if (mineBankCardPost.postModel == null) {
            mineBankCardPost.postModel = new BasePostModel();
        }
        mineBankCardPost.excute(isShow, tag);
    }

    private MineBankCardItemAdpater mineBankCardItemAdpater;
    private BankCardAddAdapter addbackcardAdapter;

    //获取列表
    private MineBankCardPost mineBankCardPost = new MineBankCardPost(this, new HttpDataCallBack<MineBankCardModel>() {
        @Override
        public void onSuccess(MineBankCardModel model, String message, String type) {
            setAdapter(model.data, type);
        }

        @Override
        public void error(String msg, String code, String type) {
            UtilToast.show(msg);
            // Stops the refresh animation on failure, since setAdapter, which normally does this,
            // is not reached.
            endRL();
        }
    });
    //删除
    private MineBankCardDeletePost mineBankCardDeletePost = new MineBankCardDeletePost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String message, String type) {
            // Reloads through the refresh listener, which sends a "ref" request and replaces the
            // list.
            mSmartRefreshLayout.autoRefresh();
        }

        @Override
        public void error(String msg, String code, String type) {

        }
    });

    @Override
    public void getPosition(int position, String objectName, Object object) {
        switch (objectName) {
            case "banklist_longclick":
                //删除每一项
                new ConfirmDialog(getContext(), "您确定删除么?") {
                    @Override
                    public void onConfrimClick() {
                        // The card is read only when the user confirms, so cancelling the dialog
                        // sends nothing; the cast expects the long-click event to carry a
                        // MineBankCardBean.
                        MineBankCardBean data = (MineBankCardBean) object;
                        if (mineBankCardDeletePost.postModel == null) {
                            mineBankCardDeletePost.postModel = new MineBankCardDeletePostModel();
                        }
                        // Because the model is reused, each delete only overwrites bank_id.
                        mineBankCardDeletePost.postModel.bank_id = data.id;
                        mineBankCardDeletePost.excute(true);
                    }
                }.show();
                break;
            case "add_bankcard":
                //添加银行卡
                startNextActivity(BankCardAddActivity.class);
                break;
        }
    }

    private List<MineBankCardBean> list = new ArrayList<>();

    /**
     * Until "creat" has built the adapters (its request may have failed), any reply builds them
     * through "creat", because "ref" and "more" use mineBankCardItemAdpater.
     */
    private void setAdapter(List<MineBankCardBean> cards, String which) {
        switch (mineBankCardItemAdpater == null ? "creat" : which) {
            case "creat":
                list.addAll(cards);
                mineBankCardItemAdpater = new MineBankCardItemAdpater(this, list, this);
                // The card adapter is added before the add-card adapter, so the add entry stays
                // below the cards.
                adapter.addAdapter(mineBankCardItemAdpater);
                addbackcardAdapter = new BankCardAddAdapter(this, this);
                adapter.addAdapter(addbackcardAdapter);
                break;
            // Falls through into "more": a refresh clears the list first, then both cases append
            // the new cards and hand the same list to the adapter.
            case "ref": // 刷新
                list.clear();
            case "more":
                list.addAll(cards);
                mineBankCardItemAdpater.setList(list);
                break;
        }
        endRL();
    }
}
