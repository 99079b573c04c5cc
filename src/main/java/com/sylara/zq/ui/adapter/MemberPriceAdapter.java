package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;

import java.util.List;

/**
 * Row count follows list1.size(), and list1 must be non-null; bindViewData writes nothing, so rows
 * show item_member_price as laid out.
 */
class MemberPriceAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<String> list1;

    public MemberPriceAdapter(Context context, List<String> list1) {
        super(context);
        this.list1 = list1;
    }

    @Override
    protected int itemCount() {
        return list1.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_member_price;
    }
}
