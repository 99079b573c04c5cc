/*
 * Shows one row per entry in a BonusBean list, but every row gets the same fixed status, time and
 * amount texts. The list only sets how many rows appear.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.BonusBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

import java.util.List;

public class TeamBonusItemAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    public TeamBonusItemAdapter(Context context, List<BonusBean> list) {
        super(context, new LinearLayoutHelper(), 11);
        this.list = list;
        setHelperMargin(0, 20, 0, 0);
    }

    /**
     * The list is kept as passed and has no setter; a null list makes itemCount throw.
     */
    private List<BonusBean> list;

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // No field of the BonusBean at this position is read here.
        holder.setTextValue("提现完成", R.id.team_bonus_status);
        holder.setTextValue("2020-01-06 22:22:22", R.id.team_bonus_time);
        holder.setTextValue("- 1230.00元", R.id.team_bonus_price);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_team_bonus;
    }


}
