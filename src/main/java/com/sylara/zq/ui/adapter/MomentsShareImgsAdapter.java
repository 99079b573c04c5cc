/*
 * Builds a single share card: a goods header with the struck-through original price, coupon and
 * new price, a preview of chosen pictures, a QR code built from the user's referral code at 120 dp
 * square, and a two-column picture grid below. The grid's MomentsShareImgsItemAdapter shares this
 * adapter's bean list and sends taps to thisItemListener, which toggles isSelect, keeps selectList
 * in tap order with at most three entries and redraws the card. The save and show buttons only
 * report their keys to the outer listener.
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
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.MomentsShareImgsBean;
import com.sylara.zq.model.MomentsShareModel;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.QRCodeUtil;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.SpannaUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentsShareImgsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Created once in the constructor and reused on every bind, so the grid keeps the same layout
     * manager.
     */
    private GridLayoutManager glm;
    private List<MomentsShareImgsBean> list;
    private MomentsShareModel msm;
    private String url;
    private OnItemClickListener onItemClickListener;
    /**
     * Internal listener that turns grid taps into selection changes and never reaches the outer
     * listener.
     */
    private OnItemClickListener thisItemListener;
    private MomentsShareImgsItemAdapter itemAdapter;
    /**
     * Holds the chosen beans in the order they were picked; the header preview uses that order.
     */
    private List<MomentsShareImgsBean> selectList = new ArrayList<>();
    /**
     * Captured during bind so getView can return it, and null until the card is first bound.
     */
    private View view;

    public MomentsShareImgsAdapter(Context context, List<MomentsShareImgsBean> list, MomentsShareModel msm,
                                   String url, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.msm = msm;
        this.url = url;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
        setHelperMargin(15, 15, 15, 0);
        glm = new GridLayoutManager(context, 2);
        thisItemListener = new OnItemClickListener() {
            @Override
            public void getPosition(int position, String key, Object obj) {
                List<MomentsShareImgsBean> list = MomentsShareImgsAdapter.this.list;
                // A fourth pick is ignored, while deselecting always works, so selectList never
                // grows past three.
                if (!list.get(position).isSelect && selectList.size() >= 3) {
                    //已选满三张图片，不再选中
                } else {
                    list.get(position).isSelect = !list.get(position).isSelect;
                    if (list.get(position).isSelect) {
                        selectList.add(list.get(position));
                    } else {
                        selectList.remove(list.get(position));
                    }
                    // Redrawing the outer card refreshes the preview and rebinds the grid, since
                    // itemAdapter itself is not notified here.
                    notifyDataSetChanged();
                }
            }
        };
        itemAdapter = new MomentsShareImgsItemAdapter(context, list, thisItemListener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_moments_imgs;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        //头部信息
        holder.setTextValue(msm.title, R.id.moments_share_title_tex);
        String tex = "原价¥ " + msm.price;
        SpannaUtils.get(tex).setTexDeletLine(0, tex.length()).init((TextView) holder.getView(R.id.moments_share_price_tex));
        holder.setTextValue(msm.couponPrice + "元券", R.id.single_goods_list_coupon_price_tex);
        holder.setTextValue("¥" + msm.newPrice, R.id.moments_share_newprice_tex);



        //判断头部是哪一种
        //按已选择图片数量显示：0张时显示第一张图片，1张显示一张，2张显示两张，3张显示三张
        switch (selectList.size()) {
            // With nothing chosen the preview falls back to the first bean, so list must hold at
            // least one picture.
            case 0:
                holder.setViewVisible(true, R.id.share_left_fir_img);
                holder.setViewVisible(false, R.id.share_left_sec_img);
                holder.setViewVisible(false, R.id.share_left_double_ll);
                holder.setImgValue(list.get(0).url, R.id.share_left_fir_img);
                break;
            case 1:
                holder.setViewVisible(true, R.id.share_left_fir_img);
                holder.setViewVisible(false, R.id.share_left_sec_img);
                holder.setViewVisible(false, R.id.share_left_double_ll);
                holder.setImgValue(selectList.get(0).url, R.id.share_left_fir_img);
                break;
            case 2:
                holder.setViewVisible(true, R.id.share_left_fir_img);
                holder.setViewVisible(true, R.id.share_left_sec_img);
                holder.setViewVisible(false, R.id.share_left_double_ll);
                holder.setImgValue(selectList.get(0).url, R.id.share_left_fir_img);
                holder.setImgValue(selectList.get(1).url, R.id.share_left_sec_img);
                break;
            // Reached only with three choices, since the toggle rule caps selectList at three; the
            // first picture shows alone and the other two go in the double row.
            default:
                holder.setViewVisible(true, R.id.share_left_fir_img);
                holder.setViewVisible(false, R.id.share_left_sec_img);
                holder.setViewVisible(true, R.id.share_left_double_ll);
                holder.setImgValue(selectList.get(0).url, R.id.share_left_fir_img);
                holder.setImgValue(selectList.get(1).url, R.id.share_left_tre_img);
                holder.setImgValue(selectList.get(2).url, R.id.share_left_for_img);
                break;
        }

        //二维码
        Bitmap bm = QRCodeUtil.createQRImage("http://app.example/res/index.html?referrerid=" + MyAppLication.preferences.getInCode(), ShapeUtils.dp2px(context, 120), ShapeUtils.dp2px(context, 120));
        ((ImageView) holder.getView(R.id.moments_imgs_code_iv)).setImageBitmap(bm);
        //底部列表
        ((RecyclerView) holder.getView(R.id.moments_imgs_rv)).setLayoutManager(glm);
        ((RecyclerView) holder.getView(R.id.moments_imgs_rv)).setAdapter(itemAdapter);
        //button1
        holder.getView(R.id.moments_img_save_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed position 1 and an empty payload, so the listener tells the save and show
                // taps apart only by key.
                onItemClickListener.getPosition(1, "save_img_click", "");
            }
        });
        //button2
        view = holder.getView(R.id.moments_img_ll);
        holder.getView(R.id.moments_img_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.getPosition(1, "show_img_click", "");
            }
        });
    }

    /**
     * Returns the picture area stored by the latest bind.
     */
    public View getView() {
        return view;
    }
}
