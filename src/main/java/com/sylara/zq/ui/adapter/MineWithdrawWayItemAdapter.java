/*
 * Lists withdrawal accounts as rows, each with a fixed icon, a label built from the account number
 * and name, and a selector, with one row selected at a time. The constructor copies each
 * MineZfbBean into a private WayBean, so later additions or removals in the caller's list are not
 * seen. The selected position is kept in index. A tap on a selector moves it, binds every row
 * again, and reports the account id to the listener with the tag "way_select".
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.MineZfbBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class MineWithdrawWayItemAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<WayBean> list;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int index = 0;
    private OnItemClickListener onItemClickListener;


    public MineWithdrawWayItemAdapter(Context context, List<MineZfbBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
        this.list = new ArrayList<>();
        for (MineZfbBean bean : list) {
            // The label joins the number and name with one space; for example, number "123" and
            // name "A" give "123 A".
            this.list.add(new WayBean(R.mipmap.zfb_icon1, bean.zfbId, bean.zfbNum + " " + bean.zfbName));
        }
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder baseViewHolder, final int position) {
        baseViewHolder.setImgValue(list.get(position).res, R.id.way_icon);
        baseViewHolder.setTextValue(list.get(position).name, R.id.way_name);
        // Only the row whose position equals index gets the selected state.
        baseViewHolder.getView(R.id.way_select).setSelected(index == position);
        baseViewHolder.getView(R.id.way_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                // A full rebind is needed so the row that was selected before loses its selected
                // state.
                notifyDataSetChanged();
                // The payload is the account id string, not the whole bean.
                onItemClickListener.getPosition(position, "way_select", list.get(position).id);
            }
        });
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_mine_withdraw_way;
    }

    /**
     * Row model: res is passed to setImgValue, id is reported when the row is selected, and name
     * is the displayed label.
     */
    private class WayBean {
        public Object res;
        public String id;
        public String name;

        public WayBean(Object res, String id, String name) {
            this.res = res;
            this.id = id;
            this.name = name;
        }
    }

}
