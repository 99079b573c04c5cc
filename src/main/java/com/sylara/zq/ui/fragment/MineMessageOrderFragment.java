/*
 * Shows a refreshable list of order messages, fetched through MsgOrderPost and drawn by
 * MessageOrderAdapter inside the base fragment's shared adapter. The first load, pull-to-refresh
 * and load-more all go through getData, each tagged with a mode string. The success callback
 * passes that mode to setAdapter, which decides whether the list is replaced or added to. Click
 * flags from the adapter come back through getPosition and open MineOrderActivity.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.MsgOrderBean;
import com.sylara.zq.model.MsgOrderModel;
import com.sylara.zq.post.MsgOrderPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.ui.activity.MineOrderActivity;
import com.sylara.zq.ui.adapter.MessageOrderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MineMessageOrderFragment extends BaseFragment {
    /**
     * One list shared with orderAdapter; setAdapter changes it in place and hands it back through
     * setList.
     */
    private List<MsgOrderBean> list = new ArrayList<>();

    private MessageOrderAdapter orderAdapter;
    private MsgOrderPost msgOrderPost;

    public MineMessageOrderFragment(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    @Override
    protected void initView(View rootView) {
        initRecycleview();
        initSmartRefreshLayout(true, false);
        // Neither branch changes a page field, so a load-more resends the same post model and
        // setAdapter appends whatever comes back.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false, "ref");
            }
        });
        orderAdapter = new MessageOrderAdapter(context, list,this);
        adapter.addAdapter(orderAdapter);
        // First load is tagged "creat", which setAdapter treats like a refresh. It needs
        // msgOrderPost, which initPost builds.
        getData(false, "creat");

    }

    @Override
    protected void initPost() {
        msgOrderPost = new MsgOrderPost(context, new HttpDataCallBack<MsgOrderModel>() {
            @Override
            public void onSuccess(MsgOrderModel body, String msg, String mode) {
                setAdapter(body.data, mode);
            }

            @Override
            public void error(String msg, String code, String type) {
                showState();
            }
        });
    }

    public void getData(boolean showloading, final String mode) {
        if (msgOrderPost.postModel == null) {
            msgOrderPost.postModel = new BasePostModel();
        }
        msgOrderPost.excute(showloading, mode);
    }

    private void setAdapter(List<MsgOrderBean> body, String mode) {

        // Null data shows the state view, and an empty list shows the no-data view while keeping
        // the current items. endRL runs in all three cases.
        if (body == null) {
            showState();
        } else if (body.size() < 1) {
            showNodata();
        } else {
            showContent();
            // "ref" and "creat" replace the items, and any other mode appends: 10 items plus a
            // page of 10 gives 20.
            switch (mode) {
                case "ref":
                case "creat":
                    list.clear();
                    break;
            }
            list.addAll(body);
            orderAdapter.setList(list);
        }
        endRL();
    }

    @Override
    public void getPosition(int position, String flag, Object obj) {
        // Unknown flags are ignored, and the "type" extra tells MineOrderActivity which order set
        // to open.
        switch (flag){
            case "message_myself_lookmore_click":
                startActivity(new Intent(context, MineOrderActivity.class).putExtra("type","myself"));
                break;
            case "message_team_lookmore_click":
                startActivity(new Intent(context, MineOrderActivity.class).putExtra("type","team"));
                break;
        }
    }


}
