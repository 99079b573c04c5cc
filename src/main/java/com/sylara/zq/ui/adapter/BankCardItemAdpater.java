/*
 * Renders a vlayout list of bank-card rows whose count follows the size of the RecordBean list,
 * while bindViewData fills every row from literal strings.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.RecordBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

import java.util.List;

public class BankCardItemAdpater extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<RecordBean> list;

    public BankCardItemAdpater(Context context, List<RecordBean> list) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Neither the position nor the list's records are read here, so each row gets the same
        // bank name, card type and masked number. These rows have no click handling.
        holder.setTextValue("交通银行", R.id.tv_bankname);
        holder.setTextValue("储蓄卡", R.id.tv_cardtype);
        holder.setTextValue("****   ****   ****   1231", R.id.tv_cardnumber);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_bankcard;
    }
}
