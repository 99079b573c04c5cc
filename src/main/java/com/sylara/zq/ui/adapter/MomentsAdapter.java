/*
 * Binds a list of product posts as one vlayout section of cards, with the type field choosing
 * between two data shapes. Type 1 shows the goods box, copy-code button and buy box and reads
 * itempic, copy_content, dummy_click_statistics and show_time; any other value hides those boxes
 * and reads list, materialInfo, materialCount and materialTime. Every tap goes to the one
 * OnItemClickListener as a position, a string key and a payload. Each card's pictures sit in a
 * three-column grid run by a nested MomentsImgAdapter, and the last one created is kept so getImgs
 * can return its loaded bitmaps.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.BaokuanBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class MomentsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * The caller's list is changed during binding: copy_content is rewritten and a blank entry may
     * be inserted into a picture list, so the beans are not left as they arrived.
     */
    private List<BaokuanBean> list;
    private OnItemClickListener onItemClickListener;
    private MomentsImgAdapter momentsImgAdapter;
    /**
     * 1 selects goods mode and any other value selects material mode; a change shows only on cards
     * bound after it, unless the caller redraws.
     */
    private int type = 1;

    /**
     * Delegates to the inner adapter of whichever card was bound last, so the bitmaps come from
     * that one card; the field stays null until some card with pictures has been bound.
     */
    public List<Bitmap> getImgs() {
        return momentsImgAdapter.getImgs();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Uses a single-column LinearLayoutHelper with a margin of 10 on every side.
     */
    public MomentsAdapter(Context context, List<BaokuanBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(10, 10, 10, 10);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_moments_view;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    /**
     * Reads each field straight from list.get(position) at bind time, while the click listeners
     * capture position and look the bean up again when tapped.
     */
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        //设置是否显示宝贝框
        holder.setViewVisible((type == 1), R.id.moments_get_rl);
        //设置是否显示口令button
        holder.setViewVisible((type == 1), R.id.moments_copy_rl);

        if (type == 1) {
            holder.getView(R.id.moments_get_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the goods box tap with the whole bean as payload.
                    onItemClickListener.getPosition(position, "moments_goods_click", list.get(position));
                }
            });
            // The first entry of itempic doubles as the goods thumbnail.
            holder.setImgValue(list.get(position).itempic.get(0), R.id.moments_goods_img);
            holder.setTextValue(list.get(position).itemtitle, R.id.moments_goods_name);
            String coupon = TexUtils.getPrice(list.get(position).couponmoney);
            // Prices pass through TexUtils.getPrice and are drawn with auto-sized text, using 50
            // dp converted to pixels as the size limit.
            TexUtils.setTextWithAutoSize((TextView) holder.getView(R.id.moments_coupon_price), "¥" + coupon, ShapeUtils.dp2px(context, 50));
            String end = TexUtils.getPrice(list.get(position).itemendprice);
            TexUtils.setTextWithAutoSize((TextView) holder.getView(R.id.moments_end_price), "¥" + end, ShapeUtils.dp2px(context, 50));
            holder.setTextValue("¥" + TexUtils.getPrice(list.get(position).sharing), R.id.moments_goods_get_price);

            holder.setTextValue("【正确下单步骤】：复制这条评论口令 -> \n 打开手机淘宝领券下单", R.id.moments_comments_tex);
            //口令
            ShapeUtils.getIntance()
                    .setAllRadiusSize(ShapeUtils.dp2px(context, 5))
                    .setFullColor("#000000")
                    .initDrawable(holder.getView(R.id.moments_copy_ll));
            holder.getView(R.id.moments_copy_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When checkFastClick returns true the tap is dropped and the listener is not
                    // called.
                    if (ClickUtils.init().checkFastClick()) {
                        return;
                    }
                    // Unlike the other keys, this payload is a String and not the bean: the tpwd
                    // code wrapped in fixed text for the listener to copy.
                    onItemClickListener.getPosition(position, "moments_key_copy_click", "\u957f\u6309\u6931\u30a1\u88fd" + list.get(position).tpwd + ",\n\u5491\u959e\u3010\u6dd8\u706c\u5bf3\u3011\u5373\u53ef\u62a2\u8d2d");
                }
            });
            //购买
            holder.getView(R.id.moments_goods_get_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same key as the share button below, so the listener receives both
                    // taps the same way.
                    onItemClickListener.getPosition(position, "moments_share_click", list.get(position));
                }
            });
        }
        //选择分享
        ShapeUtils.getIntance()
                .setAllRadiusSize(ShapeUtils.dp2px(context, 20))
                .setFullColor("#ff0000")
                .initDrawable(holder.getView(R.id.moments_share_ll));

        // This rewrites the bean's own text, so the replacement sticks across rebinds. For
        // example, "a&lt;br&gt;b" becomes "a\t\nb".
        if (type == 1 && !TexUtils.isEmpty(list.get(position).copy_content)) {
            list.get(position).copy_content = list.get(position).copy_content.replace("&lt;", "\t").replace("br&gt;", "\n");
        }
        //内容
        holder.setTextValue(type == 1 ? list.get(position).copy_content : list.get(position).materialInfo, R.id.moments_content_tex);
        //图片
        final RecyclerView recyclerView = holder.getView(R.id.moments_img_rv);
        if (type == 1) {
            // An empty picture list hides the grid completely instead of leaving an empty gap.
            if (list.get(position).itempic.size() < 1) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // With four pictures a blank goes in at index 2, so [a, b, c, d] becomes [a, b,
                // "", c, d]: the three-column grid then shows a b and a blank on row one and c d
                // on row two, two per row.
                if (list.get(position).itempic.size() == 4) {
                    // The blank goes into the bean's own list, so a later rebind finds five
                    // entries and inserts nothing more.
                    list.get(position).itempic.add(2, "");
                }
                // Each bind replaces the stored inner adapter, so getImgs always follows the card
                // bound most recently.
                recyclerView.setAdapter(momentsImgAdapter = new MomentsImgAdapter(context, list.get(position).itempic));
            }
        } else {
            // Material mode applies the same hide, grid and four-picture padding rules to the
            // bean's list field.
            if (list.get(position).list.size() < 1) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                if (list.get(position).list.size() == 4) {
                    list.get(position).list.add(2, "");
                }
                recyclerView.setAdapter(momentsImgAdapter = new MomentsImgAdapter(context, list.get(position).list));
            }
        }

        //点击量
        holder.setTextValue(type == 1 ? list.get(position).dummy_click_statistics : list.get(position).materialCount, R.id.moments_share_count_tex);
        //分享点击
        holder.getView(R.id.moments_share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(position, "moments_share_click", list.get(position));
            }
        });
        //时间
        if (type == 1) {
            // Goods mode formats show_time through TexUtils.getTime, while material mode shows
            // materialTime as given.
            holder.setTextValue(TexUtils.getTime(list.get(position).show_time), R.id.moments_times);
        } else {
            holder.setTextValue(list.get(position).materialTime, R.id.moments_times);
        }
    }

    /**
     * Replaces the list reference and redraws every card, which runs the mutating steps in
     * bindViewData on the new beans.
     */
    public void setList(List<BaokuanBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Loads one card's picture URLs as bitmaps into a grid, keeps each loaded bitmap and reports
     * picture taps through the outer listener.
     */
    private class MomentsImgAdapter extends BaseRecyAdapter<BaseViewHolder> {

        private List<String> urls;
        /**
         * Holds bitmaps in the order Glide finishes them, not grid order, and binding a cell again
         * appends its bitmap again.
         */
        private List<Bitmap> list = new ArrayList<>();

        public MomentsImgAdapter(Context context, List<String> urls) {
            super(context);
            this.urls = urls;
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_moments_img;
        }

        @Override
        protected int itemCount() {
            return urls.size();
        }

        @Override
        protected void bindViewData(final BaseViewHolder holder, final int position) {
            String url = urls.get(position);
            // The blank padding entry gets no image load and no click listener.
            if (!TexUtils.isEmpty(url)) {
                // Strips double quotes and square brackets from the entry before loading it.
                url = url.replace("\"", "").replace("[", "").replace("]", "");
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                                ((ImageView) holder.getView(R.id.moments_imgs)).setImageBitmap(bitmap);
                                list.add(bitmap);
                            }
                        });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The images without the padding blank, and the picture's own index among
                        // them.
                        List<String> imgs = new ArrayList<>(urls);
                        imgs.remove("");
                        // Example: in [a, b, "", c, d], tapping position 3 finds a blank in the
                        // first three entries and reports index 2, which is c in the cleaned list
                        // [a, b, c, d].
                        MomentsAdapter.this.onItemClickListener.getPosition(urls.subList(0, position).contains("") ? position - 1 : position, "moments_img_click", imgs);
                    }
                });

            }

        }

        public List<Bitmap> getImgs() {
            return list;
        }
    }
}
