/*
 * Shows the invite-a-friend screen: a looping pager of four poster cards, each showing the user's
 * invite code and a QR code built from a link that ends in that code, plus copy and share buttons.
 * initView builds the card list, fills the single poster layout and wires the pager, and each page
 * change copies the selected card's image into that poster. On share, onSingleClick snapshots the
 * poster, renders it into a background image view, and hands the snapshot and a 100-pixel-wide
 * thumbnail to the Umeng share panel. The share callbacks at the end report the outcome with
 * toasts.
 */
package com.sylara.zq.ui.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.InvitedImgBean;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.transformer.InvitedFriendViewPagerTransformer;
import com.sylara.zq.support.util.BitmapUtils;
import com.sylara.zq.support.util.QRCodeUtil;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.support.view.LoopViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的/邀请好友
 */

public class MineInvitedActivity extends BaseShareActivity {
    private ImageView invited_bg_img, invited_img_iv, invited_qrcode_img;
    private TextView invited_code_tex;
    private RelativeLayout invited_copy_view;
    private LoopViewPager invited_friend_vp;
    private int selectIndex;
    private View view;

    @Override
    protected void initView() {
        initBaseTitle();
        setBaseTitleColor();
        setTitleTex("邀请好友");
        setTitleTextColor(R.color.white);
        // Each bean's last argument equals its position in the list, 0 to 3, so a pager position
        // can be used directly as an index into this list in the page-change listener below.
        final List<InvitedImgBean> list = new ArrayList<>();
        list.add(new InvitedImgBean(R.mipmap.invited_1, "", 0));
        list.add(new InvitedImgBean(R.mipmap.invited_2, "", 1));
        list.add(new InvitedImgBean(R.mipmap.invited_3, "", 2));
        list.add(new InvitedImgBean(R.mipmap.invited_4, "", 3));
        invited_bg_img = findViewById(R.id.invited_bg_img);
        invited_copy_view = findViewById(R.id.invited_copy_view);
        invited_img_iv = findViewById(R.id.invited_img_iv);
        invited_qrcode_img = findViewById(R.id.invited_qrcode_img);
        invited_code_tex = findViewById(R.id.invited_code_tex);
        // The poster starts on the first card, so a share before any swipe still has a complete
        // image to snapshot.
        invited_img_iv.setImageResource(list.get(0).res);
        invited_code_tex.setText("邀请码:  " + MyAppLication.preferences.getInCode());
        // The QR code is 120dp square, converted to pixels for the current screen density before
        // the bitmap is generated.
        invited_qrcode_img.setImageBitmap(QRCodeUtil.createQRImage("http://app.sample-host.example/res/index.html?referrerid="+MyAppLication.preferences.getInCode(), ShapeUtils.dp2px(getContext(),120), ShapeUtils.dp2px(getContext(),120)));
        invited_friend_vp = getView(R.id.invited_friend_vp);
        invited_friend_vp.setOnItemClickListen(this);
        // The card size, 169 by 259dp, is passed to the pager in pixels.
        invited_friend_vp.setWidth(ShapeUtils.dp2px(this, 169));
        invited_friend_vp.setHeight(ShapeUtils.dp2px(this, 259));
        invited_friend_vp.setOnCurrentPageChangeListener(new LoopViewPager.OnCurrentPageChangeListener() {
            @Override
            public void onCurrentPageChange(int position, Object o) {
                selectIndex = position;
            }
        });
        invited_friend_vp.setTransformer(new InvitedFriendViewPagerTransformer(invited_friend_vp, ShapeUtils.dp2px(this, 100)));
        // Each page inflates item_invited_friend with a null parent, so layout parameters on the
        // item's root are not applied. LoopViewHolder.update then fills the card for its bean.
        invited_friend_vp.setData(list, new LoopViewPager.ViewHolderCreator() {
            @Override
            public LoopViewPager.ViewHolder create() {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_invited_friend, null);
                return new LoopViewHolder(view);
            }
        });
        getView(R.id.invited_share_click).setOnClickListener(new FastClickListener(this));
        getView(R.id.invited_copy_click).setOnClickListener(new FastClickListener(this));
        // Keeps the poster in step with the pager. The position must stay within 0 to 3 to index
        // list, and the code text and QR image are rebuilt from the current preference value on
        // every change.
        invited_friend_vp.setOnCurrentPageChangeListener(new LoopViewPager.OnCurrentPageChangeListener() {
            @Override
            public void onCurrentPageChange(int position, Object bean) {
                invited_img_iv.setImageResource(list.get(position).res);
                invited_code_tex.setText("邀请码:  " + MyAppLication.preferences.getInCode());
                invited_qrcode_img.setImageBitmap(QRCodeUtil.createQRImage("http://app.sample-host.example/res/index.html?referrerid="+MyAppLication.preferences.getInCode(), ShapeUtils.dp2px(getContext(),120), ShapeUtils.dp2px(getContext(),120)));
            }
        });
    }

    /**
     * Holds the inflated card root so update can look up its child views. A null bean leaves
     * whatever the card showed before.
     */
    private class LoopViewHolder extends LoopViewPager.ViewHolder<View, InvitedImgBean> {
        View view;

        public LoopViewHolder(View item) {
            super(item);
            view = item;
        }

        @Override
        public void update(LoopViewPager.ViewHolder<View, InvitedImgBean> holder, InvitedImgBean bean) {
            ImageView invited_riv = view.findViewById(R.id.invited_riv);
            TextView invited_friend_code_tex = view.findViewById(R.id.invited_friend_code_tex);
            ImageView invited_friend_qrcode_img = view.findViewById(R.id.invited_friend_qrcode_img);
            if (bean != null) {
                invited_riv.setImageResource(bean.res);
                invited_friend_code_tex.setText("邀请码:  " + MyAppLication.preferences.getInCode());
                invited_friend_qrcode_img.setImageBitmap(QRCodeUtil.createQRImage("http://app.sample-host.example/res/index.html?referrerid="+MyAppLication.preferences.getInCode(), ShapeUtils.dp2px(MineInvitedActivity.this.getContext(),120), ShapeUtils.dp2px(MineInvitedActivity.this.getContext(),120)));
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invited_friend_layout;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.invited_copy_click:
                // The clipboard text carries the download link and the current invite code. The
                // boolean from copyToClip chooses between the success toast and the failure toast.
                String message = "Hi~亲爱的：\n" +
                        "邀请您加入知券，帮你购物省钱、分享赚钱，知券APP 每一次打开、都更有价值！\n" +
                        "-------------\n" +
                        "下载APP：" + "http://app.sample-host.example" + "\n" +
                        "-------------\n" +
                        "邀请码：" + MyAppLication.preferences.getInCode() + "\n" +
                        "打开知券APP，注册领取优惠券";
                //写入剪切板
                if(TexUtils.copyToClip(this, message)) {
                    UtilToast.show("保存成功");
                } else {
                    UtilToast.show("保存失败");
                }
                break;
            case R.id.invited_share_click:
                // The order matters here: the poster layout is captured first, the capture is
                // shown in invited_bg_img, and that view is captured again. The shared bitmap is
                // therefore what invited_bg_img renders.
                Bitmap bitmap = BitmapUtils.loadBitmapFromViewByCache(invited_copy_view);
                invited_bg_img.setImageBitmap(bitmap);
                Bitmap thumb = BitmapUtils.loadBitmapFromView(invited_bg_img);
                // Worked example: a 720 by 1280 capture gives f = 1280 / 720 ≈ 1.778, so h = (int)
                // 177.8 = 177. The thumbnail is 100 by 177, keeping the aspect ratio, with the
                // fraction truncated.
                int w = thumb.getWidth(); //获取截图的宽
                float f = (float) thumb.getHeight() / w;  //计算高宽比
                int h = (int) (100 * f);
                Bitmap thumbScale = Bitmap.createScaledBitmap(thumb, 100, h, true);
                // The full capture is the shared image and the scaled copy is its thumbnail. SCALE
                // sets how the SDK compresses the image.
                UMImage umImage = new UMImage(this, thumb);
                umImage.setThumb(new UMImage(this, thumbScale));
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                // Empty text, and only WeChat chat and Moments appear in the panel. This activity
                // is the callback, so onResult, onError or onCancel below reports the result.
                new ShareAction(this).withText("")
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umImage)
                        .setCallback(this)
                        .open();
                break;
        }
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            case "invited_img_click":
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UtilToast.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The failure toast appends the throwable's own message to the fixed text.
        UtilToast.show("分享失败!"+throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UtilToast.show("取消分享!");
    }
}
