/*
 * Shows the team bonus screen: a title link to the bonus detail list, and a balance section and an
 * amount-entry section, both built with the fixed value 1212. getPosition checks an amount
 * submitted from the entry section. An empty amount and one below 3 each get a prompt.
 */
package com.sylara.zq.ui.activity;

import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.TeamBonusBalanceAdapter;
import com.sylara.zq.ui.adapter.TeamBonusEditAdapter;

public class MineTeamBonusActivity extends BaseActivity {
    private TeamBonusBalanceAdapter balanceAdapter;
    private TeamBonusEditAdapter editAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_sheng_ji_jiang_jin);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        mTitleRightClick2.setVisibility(View.VISIBLE);
        mTitleRightTex2.setText("奖金明细");
        ColorUtils.setTxtColor(this,mTitleRightTex2,R.color.white);
        mTitleRightClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextActivity(MineTeamBonusListActivity.class);
            }
        });
        initRecycleview();
        initSmartRefreshLayout(false,false);
        getData();
    }

    /**
     * Both sections receive the literal value 1212, the balance as the string "1212" and the entry
     * section as the int 1212; no request is made.
     */
    private void getData() {
        balanceAdapter=new TeamBonusBalanceAdapter(this,"1212");
        editAdapter=new TeamBonusEditAdapter(this,1212,this);
        adapter.addAdapter(balanceAdapter);
        adapter.addAdapter(editAdapter);
    }

    @Override
    public void getPosition(int position, String itemTag, Object obj) {
        switch (itemTag){
            // The text first goes through removeFirstO. Empty input gets the "enter an amount"
            // prompt; for example, "2" is below 3 and gets the minimum prompt. An amount of 3 or
            // more passes with no message and no further step here.
            case "team_bonus_sub_btn":
                if(obj instanceof String){
                    String money=TexUtils.removeFirstO((String) obj);
                    if(TexUtils.isEmpty(money)){
                        UtilToast.show("请输入要提现的金额");
                    }else {
                        if(Integer.parseInt(money)<3){
                            UtilToast.show("最少不能低于3元");
                            return;
                        }

                    }
                }
                break;
        }
    }
}
