/*
 * Lists earnings rules, rendering each RulesBean's content into its row's text view through
 * SpannaUtils. The adapter has no click handling and no way to replace the list after
 * construction.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.RulesBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.util.SpannaUtils;

import java.util.List;

public class EarningsRulesAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<RulesBean> list;

    public EarningsRulesAdapter(Context context, List<RulesBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // The row's own b_index is passed to setTexType together with 0 and type 1, so the styling
        // can differ from one rule to the next.
        SpannaUtils.get(list.get(position).content)
                .setTexType(context, 0,list.get(position).b_index, 1)
                .init((TextView) holder.getView(R.id.rules_content_tex));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_rules;
    }
}
