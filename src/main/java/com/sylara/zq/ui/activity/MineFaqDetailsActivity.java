/*
 * Shows one FAQ answer without any network request: the question from the "data" extra is handed
 * to FaqDetailsContentAdapter, which is added to the inherited list adapter.
 */
package com.sylara.zq.ui.activity;

import com.sylara.zq.R;
import com.sylara.zq.model.FaqQuestionBean;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.ui.adapter.FaqDetailsContentAdapter;

/**
 * <p>
 * 常见问题详情
 */

public class MineFaqDetailsActivity extends BaseActivity {

    private FaqDetailsContentAdapter contentAdapter;

    FaqQuestionBean bean;
    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex("详细解答");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        initSmartRefreshLayout(false,false);
        getData("creat",true);
    }

    private void getData(String tag, boolean isShow) {
        // Reads the FaqQuestionBean that MineFaqActivity put in the intent. The tag and isShow
        // arguments are not used.
        bean = (FaqQuestionBean) getIntent().getSerializableExtra("data");
        contentAdapter = new FaqDetailsContentAdapter(this,bean);
        adapter.addAdapter(contentAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }
}
