/*
 * Shows a list of fans fetched through MineFansNoPost. It loads once lazily and reloads on
 * pull-to-refresh or on a keyword search broadcast through KeywordManager. Each request carries a
 * state tag, "creat" or "ref", and the callback hands that tag to setFansAdapter, which then
 * replaces the rows. A row's invite action opens a messaging app addressed to the number the
 * adapter passes. The fragment registers as a keyword listener when it is constructed and
 * unregisters in onDestroy.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.FansBean;
import com.sylara.zq.model.MineFansListModel;
import com.sylara.zq.post.MineFansNoPost;
import com.sylara.zq.postmodel.MineFansNoPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.KeywordListener;
import com.sylara.zq.support.manager.KeywordManager;
import com.sylara.zq.ui.adapter.MineFansPotentialAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MineFansPotentialFragment extends BaseLazyFragment implements KeywordListener{

    MineFansNoPost mineFansNoPost;
    private MineFansPotentialAdapter mineFansPotentialAdapter;
    private List<FansBean> data;
    private String keyword;

    public MineFansPotentialFragment(Context context) {
        super(context);
        KeywordManager.getManager().registerListener(this);
    }



    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce and mIsprepared come from BaseLazyFragment. The first load is tagged
        // "creat" and passes true for show, unlike refreshes and searches, which pass false.
        if (!mHasLoadedOnce&&mIsprepared){
            getData(true,"creat");

        }
    }

    @Override
    protected void initView(View view) {
        // The list must exist before the adapter below is built on it, because setFansAdapter
        // later mutates this same instance.
        data = new ArrayList<>();
        initRecycleview();
        initSmartRefreshLayout(true, false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh drops any search keyword, so a pulled refresh requests the list with an
                // empty keyword.
                keyword="";
                getData(false,"ref");
            }
        });

        mineFansPotentialAdapter = new MineFansPotentialAdapter(context,data,this);
        adapter.addAdapter(mineFansPotentialAdapter);

    }

    public void getData(boolean show, String state){
        // The request model is created on first use and then reused, so each call overwrites
        // member_id and keyword on the same object.
        if (mineFansNoPost.postModel == null) {
            mineFansNoPost.postModel = new MineFansNoPostModel();
        }
        mineFansNoPost.postModel.member_id = "3";
        mineFansNoPost.postModel.keyword = keyword;
        mineFansNoPost.excute(show, state);
    }

    /**
     * A null list means the request failed and shows the state view. An empty list shows the
     * no-data view and leaves the old rows in data. A non-empty "creat" or "ref" result replaces
     * the rows: with 10 shown and 4 received on "ref", 4 remain. Any other tag would append
     * instead, and endRL runs on every path.
     */
    private void setFansAdapter(List<FansBean> fansBeans, String state) {
            if (fansBeans != null){
                if (fansBeans.size() >0){
                    showContent();
                    switch (state) {
                        case "creat":
                        case "ref":
                        data.clear();
                    }
                    data.addAll(fansBeans);
                    mineFansPotentialAdapter.setList(data);
                }else {
                    showNodata();
                }
            }else {
                showState();
            }
        endRL();
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void getPosition(int Tag, String key, Object object) {
        switch (key) {
            case "fans_potential_invite":

                // object is cast to String and used as the phone number, so this key must arrive
                // with a String. ACTION_SENDTO with an smsto: URI opens a messaging app with the
                // body prefilled.
                Uri smsToUri = Uri.parse("smsto:" + (String) object);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "恭喜您被知券APP选中有机会免单获得华为P30！你已经注册，还未下载登录，次日就会作废啦，快来领取 app.download.example我在知券等你");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initPost() {
        mineFansNoPost = new MineFansNoPost(context, new HttpDataCallBack<MineFansListModel>() {


            @Override
            public void onSuccess(MineFansListModel data, String msg, String state) {
                setFansAdapter(data.data, state);

            }

            @Override
            public void error(String error, String code, String state) {
                // A failure reuses setFansAdapter with null, which selects the state view and ends
                // the refresh.
                setFansAdapter(null, state);
            }
        });
    }

    @Override
    public void doSearch(String tag,String keyword) {
        // Only searches tagged "potential" apply here; keywords sent for other tabs are ignored.
        if ("potential".equals(tag)){
            this.keyword = keyword;
            // Loads directly: a refresh would clear the keyword just set.
            getData(false, "ref");
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    @Override
    public void onDestroy() {
        KeywordManager.getManager().unregisterListener(this);
        super.onDestroy();
    }
}
