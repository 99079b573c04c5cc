/*
 * Shows withdrawal history: a header with the total money and a list of withdrawal records, both
 * filled from one request. The first reply builds the two sections, and pull-to-refresh re-fetches
 * with "ref" to update them. endRL runs after every reply, whether it succeeds or fails.
 */
package com.sylara.zq.ui.activity;

import android.support.annotation.NonNull;

import com.sylara.zq.R;
import com.sylara.zq.model.RecordBean;
import com.sylara.zq.model.RecordListModel;
import com.sylara.zq.post.MineWithDrawListPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.ui.adapter.WithdrawPriceAdapter;
import com.sylara.zq.ui.adapter.WithdrawalItemAdpater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MineWithdrawListActivity extends BaseActivity {
    private WithdrawPriceAdapter priceAdapter;
    private WithdrawalItemAdpater itemAdpater;
    /**
     * One list instance, owned here and handed to the item adapter; a refresh clears and refills
     * this same list before calling setList.
     */
    private List<RecordBean> list = new ArrayList<>();
    private MineWithDrawListPost mineWithDrawListPost = new MineWithDrawListPost(this, new HttpDataCallBack<RecordListModel>() {
        @Override
        public void onSuccess(RecordListModel model, String msg, String flag) {
            setAdapter(model, flag);
        }

        @Override
        public void error(String msg, String code, String extra) {
            endRL();
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_ti_xian_ji_lu);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        // initSmartRefreshLayout's first argument is true here; the listener below re-fetches on a
        // pull with "ref" and no dialog.
        initSmartRefreshLayout(true, false);
        setRefresh(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("ref", false);
            }
        });
        getData("creat", false);
    }

    private void getData(String flag, boolean show) {
        if (mineWithDrawListPost.postModel == null) {
            mineWithDrawListPost.postModel = new BasePostModel();
        }
        mineWithDrawListPost.excute(show, flag);
    }

    /**
     * In "creat" the header gets the total money and the records fill the shared list. In "ref"
     * the header is updated and the list contents are replaced, so a refresh with two records
     * leaves exactly two. endRL then runs in both cases.
     */
    private void setAdapter(RecordListModel model, String flag) {
        // Until "creat" has built the adapters (its request may have failed), a reply builds them.
        switch (itemAdpater == null ? "creat" : flag) {
            case "creat":
                priceAdapter = new WithdrawPriceAdapter(this, model.data.money);
                adapter.addAdapter(priceAdapter);
                list.addAll(model.data.withdrawOuts);
                itemAdpater = new WithdrawalItemAdpater(this, list);
                adapter.addAdapter(itemAdpater);
                break;
            case "ref":
                priceAdapter.setPrice(model.data.money);
                list.clear();
                list.addAll(model.data.withdrawOuts);
                itemAdpater.setList(list);
                break;
        }
        endRL();
    }
}
