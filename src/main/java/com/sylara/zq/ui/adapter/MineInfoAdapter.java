/*
 * Renders the single profile header block of a vlayout page from an InfoBean. A logged-in branch
 * fills the avatar, nickname, level, referral code and balance, while the logged-out branch hides
 * those views and shows a login prompt. Both branches then build a three-column nested grid of
 * earnings figures. Both also attach click handlers that report events through the shared
 * OnItemClickListener, each told apart by its first argument and a tag string. setUserBean swaps
 * the bean and triggers a full rebind, which is how new profile data reaches the screen.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.EarningsItemBean;
import com.sylara.zq.model.InfoBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.CheckUtils;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.ArrayList;
import java.util.List;

public class MineInfoAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Profile data shown in the header; may be null, in which case the logged-out layout and zero
     * earnings are shown.
     */
    private InfoBean userBean;
    /**
     * Receives every click from this header and from the nested earnings grid.
     */
    private OnItemClickListener onItemClickListener;

    public MineInfoAdapter(Context context, InfoBean userBean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 0);
        this.userBean      = userBean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Both conditions must hold: a non-null bean while CheckUtils.checkLogin() returns false
        // still takes the logged-out branch, though its earnings fields are still used further
        // down.
        if (userBean != null && CheckUtils.checkLogin()) {
            holder.setViewVisible(true, R.id.mine_info_level_tex);
            holder.setViewVisible(true, R.id.mine_info_code_tex);
            holder.setViewVisible(true, R.id.mine_info_copy_tex);
            holder.setViewVisible(true, R.id.mine_info_name_tex);
            holder.setViewVisible(false, R.id.mine_info_login_tex);
            holder.setViewVisible(true, R.id.mine_info_code);
            GlideUtils.init().setImgCircle(context, (ImageView) holder.getView(R.id.mine_info_avatar_riv), userBean.memberImage);
            // An empty nickname falls back to a prompt text instead of leaving the field blank.
            holder.setTextValue(TexUtils.isEmpty(userBean.memberName) ? "请设置昵称" : userBean.memberName, R.id.mine_info_name_tex);
            // The default label applies when cardId is null or any value other than "1", "2" or
            // "3"; for example, cardId "2" selects the third label.
            String level = "普通会员";
            if ("1".equals(userBean.cardId)) {
                level = "VIP会员";
            } else if ("2".equals(userBean.cardId)) {
                level = "合伙人";
            } else if ("3".equals(userBean.cardId)) {
                level = "总裁";
            }
            holder.setTextValue(level, R.id.mine_info_level_tex);
            holder.setTextValue(userBean.memberReferenceNumber, R.id.mine_info_code_tex);
            // The balance is formatted through TexUtils.getPrice and prefixed with the currency
            // sign.
            holder.setTextValue("¥" + TexUtils.getPrice(userBean.memberSumTwo), R.id.mine_info_blance_tex);
        } else {
            ((ImageView) holder.getView(R.id.mine_info_avatar_riv)).setImageResource(R.mipmap.touxiang);
            holder.setViewVisible(false, R.id.mine_info_level_tex);
            holder.setViewVisible(false, R.id.mine_info_code_tex);
            holder.setViewVisible(false, R.id.mine_info_copy_tex);
            holder.setViewVisible(false, R.id.mine_info_name_tex);
            // Visibility is set for the same views in both branches, so a rebind after the state
            // changes leaves no view from the other branch showing.
            holder.setViewVisible(true, R.id.mine_info_login_tex);
            holder.setViewVisible(false, R.id.mine_info_code);
            holder.setTextValue("¥ 0", R.id.mine_info_blance_tex);
            holder.getView(R.id.mine_info_login_tex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login request is reported with first argument 1 and tag "1", unlike the
                    // named tags the other handlers use.
                    onItemClickListener.getPosition(1, "1", "");
                }
            });
        }
        ((RecyclerView) holder.getView(R.id.mine_earnings_rv)).setLayoutManager(new GridLayoutManager(context, 3));
        List<EarningsItemBean> list = new ArrayList<>();
        // Each earnings figure falls back to "0" when the bean is null or the field is empty. This
        // runs in both branches, so a bean present while logged out still supplies its values.
        list.add(new EarningsItemBean("今日预估", userBean == null || TexUtils.isEmpty(userBean.memberDayIncome) ? "0" : userBean.memberDayIncome));
        list.add(new EarningsItemBean("昨日预估", userBean == null || TexUtils.isEmpty(userBean.memberLastDay) ? "0" : userBean.memberLastDay));
        list.add(new EarningsItemBean("本月预估", userBean == null || TexUtils.isEmpty(userBean.memberIncome) ? "0" : userBean.memberIncome));
        ((RecyclerView) holder.getView(R.id.mine_earnings_rv)).setAdapter(new MineEarningsItemAdapter(context, list, onItemClickListener));

        holder.getView(R.id.mine_info_avatar_riv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped before reaching the listener; the same guard is
                // used in the handlers below.
                if (ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(0, "mine_info_avatar_click","");
            }
        });

        holder.getView(R.id.mine_info_copy_tex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                // Passes the referral code as the third argument. The copy view is only made
                // visible in the logged-in branch, where userBean is non-null.
                onItemClickListener.getPosition(0, "mine_info_copy_click",userBean.memberReferenceNumber);
            }
        });

        holder.getView(R.id.mine_info_withdraw_tex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(1, "mine_info_withdraw_click","");
            }
        });

        holder.getView(R.id.mine_info_avatar_riv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(2, "mine_info_avatar_riv", "");
            }
        });
    }

    /**
     * Replaces the profile and rebinds the single item, so both branches and the earnings grid are
     * recomputed.
     */
    public void setUserBean(InfoBean userBean) {
        this.userBean = userBean;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_mine_info;
    }

    @Override
    protected int itemCount() {
        // The section always holds exactly one row: the whole header.
        return 1;
    }
}
