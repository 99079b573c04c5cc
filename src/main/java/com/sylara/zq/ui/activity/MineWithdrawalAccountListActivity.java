/*
 * Shows the user's withdrawal accounts in a pull-to-refresh list, lets them add, edit or delete
 * entries, and hands a tapped entry back to the calling screen. initView sets up the title, list
 * and refresh layout and sends the first list request tagged "creat"; every reply goes to
 * setAdapter, which builds the sub-adapters once and afterwards rebuilds the shared list. A
 * successful delete calls autoRefresh, which reruns the list request through the refresh listener
 * with tag "ref". The isNotCreat flag, set in onPause, makes onResume reload the list when the
 * user comes back from another screen.
 */
package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.MineZfbBean;
import com.sylara.zq.model.MineZfbModel;
import com.sylara.zq.post.MineZfbAccountDeletePost;
import com.sylara.zq.post.MineZfbAccountPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.postmodel.MineZfbDeletePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.AccountAddAdapter;
import com.sylara.zq.ui.adapter.MineZfbItemAdpater;
import com.sylara.zq.ui.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MineWithdrawalAccountListActivity extends BaseActivity {
    /**
     * False until the first onPause, so the first onResume does not repeat the "creat" load; from
     * then on each onResume reloads with "ref".
     */
    private boolean isNotCreat;
    /**
     * Backing list handed to mineZfbItemAdpater; "creat" fills it once, "ref" empties and refills
     * it.
     */
    private List<MineZfbBean> list = new ArrayList<>();
    private MineZfbItemAdpater mineZfbItemAdpater;
    private AccountAddAdapter accountAddAdapter;
    /**
     * On success the list is reloaded through autoRefresh, so a deleted account disappears without
     * a separate local removal.
     */
    private MineZfbAccountDeletePost mineZfbAccountDeletePost = new MineZfbAccountDeletePost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel data, String msg, String tag) {
            mSmartRefreshLayout.autoRefresh();
        }

        @Override
        public void error(String error, String code, String tag) {

        }
    });

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_ti_xian_zhang_hu);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        initSmartRefreshLayout(true, false);
        // No load-more listener is set, so pull-to-refresh is the only way the user reloads; each
        // pull sends the request with tag "ref".
        setRefresh(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("ref", false);
            }
        });
        // The "creat" tag makes setAdapter build both sub-adapters on the first reply.
        getData("creat", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from BankCardAddActivity or AlipayAddActivity lands here, so accounts added or
        // edited there show up.
        if (isNotCreat) {
            getData("ref", false);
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
     * The post model is created empty on first use and reused; loadType comes back as the callback
     * tag and picks the branch in setAdapter, while loading is passed straight to excute.
     */
    private void getData(String loadType, boolean loading) {
        if (mineZfbAccountPost.postModel == null)
            mineZfbAccountPost.postModel = new BasePostModel();
        mineZfbAccountPost.excute(loading, loadType);

    }

    /**
     * A reply passes data.data and its tag to setAdapter; an error shows a toast and calls endRL,
     * as setAdapter does after a reply.
     */
    private MineZfbAccountPost mineZfbAccountPost = new MineZfbAccountPost(this, new HttpDataCallBack<MineZfbModel>() {
        @Override
        public void onSuccess(MineZfbModel data, String msg, String tag) {
            setAdapter(data.data, tag);
        }

        @Override
        public void error(String error, String code, String tag) {
            UtilToast.show(error);
            endRL();
        }
    });

    /**
     * Clicks from both sub-adapters arrive here, told apart by tag; object carries the clicked
     * item where one exists.
     */
    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            case "add_bankcard":
                startNextActivity(BankCardAddActivity.class);
                break;
            case "add_account":
                startNextActivity(AlipayAddActivity.class);
                break;
            // A long press asks for confirmation first; on confirm the item's zfbId is sent as
            // zfb_id through a post model that is created once and reused.
            case "banklist_longclick":
                new ConfirmDialog(getContext(), "您确定删除么?") {
                    @Override
                    public void onConfrimClick() {
                        MineZfbBean zfb = (MineZfbBean) object;
                        if (mineZfbAccountDeletePost.postModel == null)
                            mineZfbAccountDeletePost.postModel = new MineZfbDeletePostModel();

                        mineZfbAccountDeletePost.postModel.zfb_id = zfb.zfbId;
                        mineZfbAccountDeletePost.excute(true);
                    }
                }.show();
                break;
            // A tap returns the chosen account as the "zfbItem" extra with RESULT_OK and closes
            // this screen.
            case "zfblist_lick":
                Bundle bundle = new Bundle();
                bundle.putSerializable("zfbItem", (MineZfbBean) object);
                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                finish();
                break;
            case "zfb_accountedit":
                // The instanceof check skips the edit when the clicked object is not an account,
                // instead of throwing on the cast.
                if (object instanceof MineZfbBean) {
                   MineZfbBean zfbBean = (MineZfbBean) object;
                    startNextActivity(
                            AlipayAddActivity.class,
                            new Intent().putExtra("zfbId", zfbBean.zfbId)
                                    .putExtra("zfbName", zfbBean.zfbName)
                                    .putExtra("zfbNum", zfbBean.zfbNum));
                }
                break;
            default:
                break;
        }
    }


    /**
     * "creat" builds both sub-adapters, and "ref" and "more" call setList on mineZfbItemAdpater,
     * so until it exists (the "creat" request may have failed) any reply goes through "creat".
     */
    private void setAdapter(List<MineZfbBean> data, String tag) {
        switch (mineZfbItemAdpater == null ? "creat" : tag) {
            case "creat":
                list.addAll(data);
                mineZfbItemAdpater = new MineZfbItemAdpater(this, list, this);
                adapter.addAdapter(mineZfbItemAdpater);
                accountAddAdapter = new AccountAddAdapter(this, this);
                adapter.addAdapter(accountAddAdapter);
                break;
            // "ref" has no break and falls into "more", so a refresh replaces the list: three
            // stored accounts and a reply of two leave two.
            case "ref":
                list.clear();
            case "more":
                list.addAll(data);
                mineZfbItemAdpater.setList(list);
                break;
            default:
                break;
        }
        endRL();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }
}
