/*
 * Shows one amount-entry row with an "all" button and a submit button. The typed amount is kept in
 * price and clamped to maxPrice as the user types. Text goes through the TextWatcher into price,
 * and each correction written back into the field passes through the watcher again. Submit hands
 * the last stored price to the host. Long-press and the text-selection menu are switched off on
 * the field.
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

public class TeamBonusEditAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * The upper bound for the amount, used both as the clamp value and as the value the "all"
     * button fills in.
     */
    private int maxPrice = 0;
    private OnItemClickListener onItemClickListener;
    /**
     * The last text the watcher saw, trimmed. It stays empty until the user types, so submit can
     * send an empty string.
     */
    private String price = "";

    public TeamBonusEditAdapter(Context context, int maxPrice, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 3);
        this.maxPrice = maxPrice;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 17, 0, 0);
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        EditText view = holder.getView(R.id.team_bonus_price_edit);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        view.setLongClickable(false);
        view.setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no cut, copy or paste menu appears.
        view.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // price is set before the checks. Each correction below writes new text, which
                // runs this method again and stores the corrected value.
                price = editable.toString().trim();
                if (!TexUtils.isEmpty(editable.toString().trim())) {
                    // Example with maxPrice 500: typing 0 clears the field. Typing 800, when
                    // checkPrice rejects it, is rewritten to 500. Text that checkPrice accepts
                    // loses its first character.
                    if (Integer.parseInt(price) == 0) {
                        holder.setTextValue("", R.id.team_bonus_price_edit);
                    } else if (TexUtils.checkPrice(price)) {
                        price = price.substring(1);
                        holder.setTextValue(price, R.id.team_bonus_price_edit);
                    } else if (Integer.parseInt(editable.toString()) > maxPrice) {
                        holder.setTextValue(maxPrice + "", R.id.team_bonus_price_edit);
                    }
                }
            }
        });

        holder.getView(R.id.team_bonus_sub_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is the price text, not a number, and has no checks beyond the
                // clamping in the watcher.
                onItemClickListener.getPosition(1, "team_bonus_sub_btn", price);
            }
        });
        holder.getView(R.id.team_bonus_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in maxPrice, and the watcher then stores it in price for submit.
                holder.setTextValue(maxPrice + "", R.id.team_bonus_price_edit);
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_team_bonus_edit;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
