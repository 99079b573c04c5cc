/*
 * Shows the bonus detail list: one item adapter over four default BonusBean entries built locally,
 * with no request made.
 */
package com.sylara.zq.ui.activity;

import com.sylara.zq.R;
import com.sylara.zq.model.BonusBean;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.ui.adapter.TeamBonusItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineTeamBonusListActivity extends BaseActivity {
    private TeamBonusItemAdapter itemAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex("奖金明细");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        initSmartRefreshLayout(false,false);
        getData();
    }

    /**
     * The list is filled once in initView and never reloaded.
     */
    private void getData() {
        List<BonusBean> list=new ArrayList<>();
        list.add(new BonusBean());
        list.add(new BonusBean());
        list.add(new BonusBean());
        list.add(new BonusBean());
        itemAdapter=new TeamBonusItemAdapter(this,list);
        adapter.addAdapter(itemAdapter);
    }
}
