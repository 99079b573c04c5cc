/*
 * Shows the FAQ list. initView sets up the inherited title, list and refresh layout, then requests
 * the data with tag "creat". The tag of each response decides how the shared list changes: the
 * first load wraps it in a new MineFaqAdapter added to the base adapter, and later loads reuse
 * that adapter. Tapping a question opens MineFaqDetailsActivity with that question attached.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;

import com.sylara.zq.R;
import com.sylara.zq.model.FaqBean;
import com.sylara.zq.model.FaqQuestionBean;
import com.sylara.zq.model.MineFaqListModel;
import com.sylara.zq.post.MineFaqListPost;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.ui.adapter.MineFaqAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 常见问题
 */

public class MineFaqActivity extends BaseActivity {

    private MineFaqAdapter faqAdapter;

    /**
     * Held by this activity and given to MineFaqAdapter, which is refreshed with this same
     * instance after each later load.
     */
    List<FaqBean> list = new ArrayList<>();

    private void getData(String tag, boolean isShow) {
        mineFaqListPost.excute(isShow, tag);
    }

    private MineFaqListPost mineFaqListPost = new MineFaqListPost(this, new HttpDataCallBack<MineFaqListModel>() {
        @Override
        public void onSuccess(MineFaqListModel model, String msg, String tag) {
            if (model != null && model.data != null) {
                // faqAdapter exists only after a "creat" response, so the "ref" and "more"
                // branches rely on that one having run first. "ref" clears the list and falls
                // through into "more", which appends the new items and refreshes the adapter.
                switch (tag) {
                    case "creat":
                        list.addAll(model.data);
                        faqAdapter = new MineFaqAdapter(getContext(), list, getClickListen());
                        adapter.addAdapter(faqAdapter);
                        break;
                    case "ref":
                        list.clear();
                    case "more":
                        list.addAll(model.data);
                        faqAdapter.setList(list);
                        break;
                }
            } else {
                // A null model or null data calls showState and leaves the list untouched.
                showState();
            }
        }

        @Override
        public void error(String msg, String err, String tag) {
            showState();
            endRL();
        }
    });

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_chang_jian_wen_ti);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        initSmartRefreshLayout(false,false);
        getData("creat",true);
    }

    @Override
    public void getPosition(int position, String tag, Object obj) {
        switch (tag){
            case "faq_question_click":
                if(obj instanceof FaqQuestionBean){
                    // The question is passed under the key "data", which MineFaqDetailsActivity
                    // reads back with getSerializableExtra.
                    startNextActivity(MineFaqDetailsActivity.class, new Intent().putExtra("data",(FaqQuestionBean)obj));
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }
}
