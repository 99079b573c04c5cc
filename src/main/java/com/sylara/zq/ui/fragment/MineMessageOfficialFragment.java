/*
 * Shows the official message list fetched through MsgOfficialPost. Requests start in initView and
 * are each tagged "creat", "ref" or "more". On success, setAdapter merges the rows into one list
 * by that tag: "ref" replaces the rows, while "creat" and "more" append to them. A failure of any
 * kind only switches to the state view.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.MsgOfficialBean;
import com.sylara.zq.model.MsgOfficialModel;
import com.sylara.zq.post.MsgOfficialPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.ui.adapter.MessageOfficialAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list builds its adapter on the first non-empty "creat" or "ref" response, not in
 * initView.
 */
@SuppressLint("ValidFragment")
public class MineMessageOfficialFragment extends BaseFragment {

    /**
     * Initialized at its declaration and never reassigned, so the same list backs officialAdapter
     * for the fragment's whole life.
     */
    private List<MsgOfficialBean> list =new ArrayList<>();
    private MessageOfficialAdapter officialAdapter ;
    private MsgOfficialPost msgOfficialPost;

    public MineMessageOfficialFragment(Context context) {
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
        // Loads right away, not lazily, once pull-to-refresh and load-more are wired to "ref" and
        // "more". The show flag is false here as in every other call.
        getData(false,"creat");
    }

    @Override
    protected void initPost() {
        msgOfficialPost=new MsgOfficialPost(context, new HttpDataCallBack<MsgOfficialModel>() {
            @Override
            public void onSuccess(MsgOfficialModel data, String msg, String tag) {
                setAdapter(data.data,tag);
            }
            @Override
            public void error(String error, String code, String tag) {
                // Every request error shows the error state view and ends the refresh, whatever
                // the state tag.
                showState();
                endRL();
            }
        });
    }

    public void getData(boolean show, String state) {
        // A single BasePostModel is made on first use and reused by every later request.
        if (msgOfficialPost.postModel == null) {
            msgOfficialPost.postModel = new BasePostModel();
        }
        msgOfficialPost.excute(show, state);
    }

    private void setAdapter(List<MsgOfficialBean> data, String tag) {
        // A failed parse gives null and shows the state view; an empty page shows no-data. In both
        // cases the rows already shown stay in list. Example: 12 rows plus a "more" of 8 gives 20,
        // and a later "ref" of 5 gives 5.
        if (data == null){
            showState();
        }else if (data.size() < 1){
            showNodata();
        }else {
            showContent();
            switch (tag){
                // This branch creates officialAdapter; after an empty or failed first load the
                // first "ref" with rows creates it.
                case "creat":
                    list.addAll(data);
                    officialAdapter=new MessageOfficialAdapter(context,list);
                    adapter.addAdapter(officialAdapter);
                    break;
                case "ref":
                    list.clear();
                    list.addAll(data);
                    // An empty or failed first load left no adapter, so the refresh makes it.
                    if (officialAdapter == null) {
                        officialAdapter=new MessageOfficialAdapter(context,list);
                        adapter.addAdapter(officialAdapter);
                    }
                    officialAdapter.setList(list);
                    break;
                case "more":
                    // Adds the new page to the end and resubmits the whole shared list to
                    // officialAdapter.
                    list.addAll(data);
                    officialAdapter.setList(list);
                    break;
                // A tag other than the three above shows content but leaves the rows as they were.
                default:
                    break;
            }
        }
        // Ends the refresh or load-more state after every successful response, whether rows
        // arrived or not.
        endRL();
    }

    @Override
    public void getPosition(int Tag, String key, Object object) {

    }
}
