/*
 * Provides the single withdrawal-amount row. It has an EditText for the amount, a control that
 * fills in the maximum, and a submit button. A text watcher keeps the field in range and copies
 * the latest trimmed text into price. The submit button sends price to the listener as position 1
 * with the tag "withdraw_sub_btn". maxPrice caps the amount and can be changed later through
 * setMaxPrice, which binds the row again. Long press and the selection menu are turned off on the
 * field.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.TexUtils;

public class MineWithdrawEditAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * Holds the latest trimmed text of the amount field as a string. It stays "" until the field
     * is first edited, so a submit before any typing sends "".
     */
    private String price = "";
    /**
     * Acts as the upper bound enforced by the watcher, and is the value written in by the fill-all
     * control.
     */
    private int maxPrice;

    public MineWithdrawEditAdapter(Context context, int maxPrice, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 3);
        this.maxPrice = maxPrice;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 17, 0, 0);
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewData(final BaseViewHolder holder, int position) {
        EditText editText = holder.getView(R.id.withdraw_way_price_edit);

        // Returning true consumes the long press; together with the next two lines this keeps the
        // field from entering text selection.
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the action mode from starting, so no copy
        // or paste toolbar appears.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // price is updated before the checks, so it holds what was typed even when a
                // branch below rewrites the field.
                price = s.toString().trim();
                if (!TexUtils.isEmpty(s.toString().trim())) {

                    // A value of zero clears the field; for example, typing "0" leaves it empty.
                    if (Integer.parseInt(price) == 0) {
                        holder.setTextValue("", R.id.withdraw_way_price_edit);

                    } else if (TexUtils.checkPrice(price)) {
                        price = price.substring(1);
                        holder.setTextValue(price, R.id.withdraw_way_price_edit);
                    } else if (Integer.parseInt(s.toString()) > maxPrice) {
                        holder.setTextValue("" + maxPrice, R.id.withdraw_way_price_edit);
                    }
                }
            }
        });
        holder.getView(R.id.withdraw_sub_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is price as a string, not a parsed number.
                onItemClickListener.getPosition(1, "withdraw_sub_btn", price);
            }
        });


        holder.getView(R.id.withdraw_way_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes maxPrice into the field as text.
                holder.setTextValue(maxPrice + "", R.id.withdraw_way_price_edit);
            }
        });
    }


    @Override
    protected int getLayoutId(int i) {
        return R.layout.view_withdraw_edit;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
