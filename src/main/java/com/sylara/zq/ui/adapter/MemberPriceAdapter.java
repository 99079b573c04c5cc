package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;

import java.util.List;

/**
 * Row count follows list.size(), and list must be non-null; bindViewData writes nothing, so rows
 * show item_member_price as laid out.
 */
class MemberPriceAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<String> list;

    public MemberPriceAdapter(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_member_price;
    }
}
