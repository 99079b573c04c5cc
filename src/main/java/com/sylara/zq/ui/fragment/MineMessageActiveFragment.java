/*
 * Shows the activity message list fetched through MsgActivityPost, with pull-to-refresh and
 * load-more. Requests start right away from initView, not lazily. Each request is tagged "creat",
 * "ref" or "more", and the callback passes that tag on to setAdapter. All rows live in the single
 * list field: "creat" and "more" append to it, while "ref" replaces it.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.MsgActivityBean;
import com.sylara.zq.model.MsgActivityModel;
import com.sylara.zq.post.MsgActivityPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.ui.adapter.MessageActivityAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list builds its adapter on the first non-empty "creat" or "ref" response, not in
 * initView.
 */
@SuppressLint("ValidFragment")
public class MineMessageActiveFragment extends BaseFragment {

    /**
     * Created at its declaration and never reassigned, so the adapter and setAdapter always share
     * this one instance.
     */
    private List<MsgActivityBean> list =new ArrayList<>();
    private MessageActivityAdapter activityAdapter ;
    private MsgActivityPost msgActivityPost;

    public MineMessageActiveFragment(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    @Override
    protected void initView(View view) {
        initRecycleview();
        initSmartRefreshLayout(true, false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData(false,"more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData(false,"ref");
            }
        });
        // The first request starts here, at view creation, right after the listener is installed.
        // Like every call in this class it passes false for show.
        getData(false,"creat");
    }

    @Override
    protected void initPost() {
        msgActivityPost=new MsgActivityPost(context, new HttpDataCallBack<MsgActivityModel>() {
            @Override
            public void onSuccess(MsgActivityModel data, String msg, String tag) {
                setAdapter(data.data,tag);
            }
            @Override
            public void error(String error, String code, String tag) {
                // Any request error, including on refresh or load-more, switches to the error
                // state view and ends the refresh.
                showState();
                endRL();
            }
        });
    }

    public void getData(boolean show, String state) {
        // The request model is created once; every later request reuses it.
        if (msgActivityPost.postModel == null) {
            msgActivityPost.postModel = new BasePostModel();
        }
        msgActivityPost.excute(show, state);
    }

    private void setAdapter(List<MsgActivityBean> data,String tag) {
        // Null shows the state view and an empty list shows no-data; neither touches list or any
        // existing adapter. Example: with 15 rows shown, a "more" with 15 rows makes 30, and a
        // "ref" with 10 rows makes 10.
        if (data == null){
            showState();
        }else if (data.size() < 1){
            showNodata();
        }else {
            showContent();
            switch (tag){
                // The adapter is created here, or by the first "ref" with rows when the first
                // response was empty or failed.
                case "creat":
                    list.addAll(data);
                    activityAdapter=new MessageActivityAdapter(context,list);
                    adapter.addAdapter(activityAdapter);
                    break;
                case "ref":
                    list.clear();
                    list.addAll(data);
                    // An empty or failed first load left no adapter, so the refresh makes it.
                    if (activityAdapter == null) {
                        activityAdapter=new MessageActivityAdapter(context,list);
                        adapter.addAdapter(activityAdapter);
                    }
                    activityAdapter.setList(list);
                    break;
                case "more":
                    // Appends, then hands the shared list to the adapter that an earlier "creat"
                    // or "ref" made.
                    list.addAll(data);
                    activityAdapter.setList(list);
                    break;
                // An unknown tag shows the content view but changes no rows.
                default:
                    break;
            }
        }
        // Runs after every successful response, empty or not, to end the refresh or load-more
        // state.
        endRL();

    }

    @Override
    public void getPosition(int Tag, String key, Object object) {

    }
}
