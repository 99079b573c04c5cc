/*
 * Builds one card that previews a shareable post for a MomentsShareModel, and assembles the
 * matching plain text. bindViewData formats the price, invite-code and command strings into fields
 * and shows them. getWenAn reads those same fields, so its text reflects the last bind. Three
 * flags decide whether the share-saving line, the invite-code line and the command block appear. A
 * tap on a toggle flips its flag and calls notifyDataSetChanged, which rebinds the card and
 * changes what getWenAn returns.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.MomentsShareModel;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.TexUtils;

public class MomentsWenanAdapter extends BaseVlayoutAdapter {

    private final OnItemClickListener onItemClickListener;
    /**
     * The visibility flags start true, so a fresh card shows every optional section and getWenAn
     * includes all of them.
     */
    private boolean isShowFenxiang = true;

    private boolean isShowYaoqing = true;

    private boolean isShowCode = true;

    private MomentsShareModel msm;
    private String price;
    private String newPrice;
    private String sharePrice;
    private String inCode;
    private String code;

    private String tex;

    public MomentsWenanAdapter(Context context, MomentsShareModel msm, final OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 12);
        this.msm = msm;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0,20,0,0);
    }


    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // These strings are rebuilt from msm on each bind, not once in the constructor. If
        // getWenAn is called before the first bind, Java string concatenation turns the null
        // fields into the text "null".
        price = "【在售价】 "+ TexUtils.getPrice(msm.price)+"元";
        newPrice = "【券后价】 "+ TexUtils.getPrice(msm.newPrice)+"元";
        sharePrice = "【下载知券APP】 再省"+ TexUtils.getPrice(msm.sharePrice)+"元";
        // The invite code is read from app-wide preferences at bind time, so a change there
        // appears on the next rebind.
        inCode = "【邀请码】 "+ MyAppLication.preferences.getInCode();
        // Both the full-width and the half-width yuan sign in taokouling are replaced with "¢" for
        // the copied block. The raw taokouling is still shown unchanged in its own text view
        // further down.
        code = "--------\n长按\u6931\u30a1\u88fd这句话"+msm.taokouling.replace("￥","¢").replace("¥","¢")+"后\u5491\u959e淘\u706c\u5bf3";
        tex = msm.content;
        holder.setTextValue(msm.title, R.id.moments_price_title_tex);
        holder.setTextValue(price, R.id.moments_price_zaishou_tex);
        holder.setTextValue(newPrice, R.id.moments_price_quanhou_tex);
        holder.setViewVisible(isShowFenxiang,R.id.moments_price_fenxiang_ll);
        holder.setTextValue(sharePrice, R.id.moments_price_fenxiang_tex);
        holder.setViewVisible(isShowYaoqing,R.id.moments_price_yaoqing_ll);
        holder.setTextValue(inCode, R.id.moments_price_yaoqingma_tex);
        holder.setViewVisible(isShowCode,R.id.moments_code_tex);
        holder.setTextValue(msm.taokouling,R.id.moments_price_taokouling_tex);
        // Each toggle's selected state mirrors its flag, so the control's look and its section's
        // visibility stay in step after every rebind.
        holder.getView(R.id.moments_price_fenxiang_click).setSelected(isShowFenxiang);
        holder.getView(R.id.moments_price_yaoqing_click).setSelected(isShowYaoqing);
        holder.getView(R.id.moments_price_fuzhi_click).setSelected(isShowCode);
        holder.getView(R.id.moments_price_fenxiang_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowFenxiang = !isShowFenxiang;
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.moments_price_yaoqing_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowYaoqing = !isShowYaoqing;
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.moments_price_fuzhi_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(1,"moments_coty_click","");
            }
        });
        holder.setTextValue(tex, R.id.moments_wenan_tex);
        holder.setTextValue(code, R.id.moments_code_tex);
        // A tap flips isShowCode and rebinds, which hides or shows the command block both on
        // screen and in getWenAn's result.
        holder.getView(R.id.moments_price_fuzhi_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowCode = !isShowCode;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Joins title, sale price and post-coupon price, one per line. The share-saving line and the
     * invite code follow only when their flags are set, and then the content with no trailing
     * newline. The command block is added after a newline only when isShowCode is true. For
     * example, with all three flags false the text is title, price, newPrice, then msm.content.
     */
    public String getWenAn(){
        String wenan = msm.title+"\n";
        wenan = wenan+price+"\n";
        wenan = wenan+newPrice+"\n";
        if (isShowFenxiang){
            wenan = wenan+sharePrice+"\n";
        }
        if (isShowYaoqing){
            wenan = wenan+inCode+"\n";
        }
        wenan = wenan+tex;
        if (isShowCode){
            wenan = wenan+"\n"+code;
        }
        return wenan;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_moments_wenan;
    }

    @Override
    protected int itemCount() {
        // There is always exactly one card, whatever the model holds.
        return 1;
    }
}
