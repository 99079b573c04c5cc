package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.GoodsDetailsBean;
import com.sylara.zq.model.MomentsShareImgsBean;
import com.sylara.zq.model.MomentsShareModel;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.util.BitmapUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.MomentsPriceAdapter;
import com.sylara.zq.ui.adapter.MomentsShareImgsAdapter;
import com.sylara.zq.ui.adapter.MomentsShareMoneyAdapter;
import com.sylara.zq.ui.adapter.MomentsWenanAdapter;
import com.sylara.zq.ui.pop.SaveImgPop;
import com.sylara.zq.ui.pop.ShowImgPop;
import com.sylara.zq.um.UMUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分享: the goods poster (up to three chosen images, prices and the invite QR code), the share
 * text with its 分享/邀请码/淘口令 toggles and the 淘口令. The bottom bar copies the text or shares
 * the poster; the poster's own button saves it and a tap on it previews it.
 * <p>
 * Extras: "info" (GoodsDetailsBean), "flag" ("goods_details"), "tao" (淘口令 tpwd), "code" (shortUrl).
 */
public class GoodsShareActivity extends BaseShareActivity {

    private GoodsDetailsBean data;
    private String tao;
    private String code;

    private MomentsShareImgsAdapter imgsAdapter;
    private MomentsWenanAdapter wenanAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setBaseTitleColor();
        setTitleTex("创建分享");
        setTitleTextColor(R.color.white);
        setViewBackgroundColor(R.color.bg_activity_gray);
        initRecycleview();
        initSmartRefreshLayout(false, false);

        data = (GoodsDetailsBean) getIntent().getSerializableExtra("info");
        tao = getIntent().getStringExtra("tao");
        code = getIntent().getStringExtra("code");
        // Missing extras are replaced so the field reads below and the share text never meet a
        // null bean or 淘口令; code may still be null.
        if (data == null) {
            data = new GoodsDetailsBean();
        }
        if (tao == null) {
            tao = "";
        }

        View footView = LayoutInflater.from(this).inflate(R.layout.view_goods_share_footer, null);
        footView.findViewById(R.id.goods_share_copy_click).setOnClickListener(new FastClickListener(this));
        footView.findViewById(R.id.goods_share_share_click).setOnClickListener(new FastClickListener(this));
        addFooterView(footView, ShapeUtils.dp2px(this, 49f));

        MomentsShareModel msm = new MomentsShareModel();
        // Uses title, else dtitle, else "".
        msm.title = TexUtils.isEmpty(data.title) ? (TexUtils.isEmpty(data.dtitle) ? "" : data.dtitle) : data.title;
        msm.content = TexUtils.isEmpty(data.desc) ? "" : data.desc;
        msm.price = TexUtils.getPrice(data.originalPrice);
        msm.newPrice = TexUtils.getPrice(data.actualPrice);
        msm.couponPrice = TexUtils.getPrice(data.couponPrice);
        // 下载APP再省: what a buyer gets back (购买返), as on the details page
        msm.sharePrice = data.estimates;
        msm.url = code;
        msm.taokouling = tao;

        imgsAdapter = new MomentsShareImgsAdapter(this, getImgs(), msm, code, this);
        wenanAdapter = new MomentsWenanAdapter(this, msm, this);
        // Sections show in the order added: share money, poster images, share text, then the 淘口令
        // row.
        adapter.addAdapter(new MomentsShareMoneyAdapter(this, TexUtils.getPrice(data.sharing)));
        adapter.addAdapter(imgsAdapter);
        adapter.addAdapter(wenanAdapter);
        adapter.addAdapter(new MomentsPriceAdapter(this, tao, this));
    }

    /**
     * The goods images from "imgs" (a JSON-like list, read as the details page reads it), or the
     * main picture when there are none; the poster needs at least one entry.
     */
    private List<MomentsShareImgsBean> getImgs() {
        List<MomentsShareImgsBean> list = new ArrayList<>();
        // Pieces are split on commas and stripped of brackets and quotes, so ["a.jpg","b.jpg"]
        // gives a.jpg and b.jpg; an empty piece is skipped.
        if (!TexUtils.isEmpty(data.imgs)) {
            for (String json : data.imgs.split(",")) {
                String url = json.replace("[", "").replace("]", "").replace("\"", "").trim();
                if (!TexUtils.isEmpty(url)) {
                    MomentsShareImgsBean bean = new MomentsShareImgsBean();
                    bean.url = url;
                    list.add(bean);
                }
            }
        }
        // The fallback entry is added even when mainPic is empty, so the list is never empty.
        if (list.isEmpty()) {
            MomentsShareImgsBean bean = new MomentsShareImgsBean();
            bean.url = data.mainPic;
            list.add(bean);
        }
        return list;
    }

    /**
     * The share text as the toggles stand. MomentsWenanAdapter builds its parts only when its row is
     * bound, and the row may not have been on screen yet, so it is bound once more into a spare
     * holder first (the toggles live in the adapter, so this changes nothing).
     */
    private String getWenAn() {
        // The holder is created against mRecyclerview but never attached to it.
        BaseViewHolder holder = wenanAdapter.onCreateViewHolder(mRecyclerview, wenanAdapter.getItemViewType(0));
        wenanAdapter.onBindViewHolder(holder, 0);
        return wenanAdapter.getWenAn();
    }

    /**
     * The poster (the image panel of the first section), or null before it has been shown.
     */
    private Bitmap getPoster() {
        View poster = imgsAdapter.getView();
        if (poster == null) {
            UtilToast.show("海报生成中,请稍后");
            return null;
        }
        // Each call renders the poster afresh, so it shows the images and toggles as they stand at
        // the tap.
        return BitmapUtils.loadBitmapFromView(poster);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.goods_share_copy_click:
                if (TexUtils.copyToClip(this, getWenAn())) {
                    UtilToast.show("文案复制成功");
                } else {
                    UtilToast.show("复制失败");
                }
                break;
            case R.id.goods_share_share_click:
                Bitmap bitmap = getPoster();
                // getPoster has already shown the waiting toast.
                if (bitmap == null) {
                    return;
                }
                // The thumbnail is 100 px wide and keeps the poster's proportions: a 750×1334
                // poster gives f ≈ 1.779 and a 100×177 thumbnail. Math.max keeps the height at
                // least 1 for a very wide poster, since createScaledBitmap rejects a zero height.
                int w = bitmap.getWidth();
                float f = (float) bitmap.getHeight() / w;
                Bitmap thumbScale = Bitmap.createScaledBitmap(bitmap, 100, Math.max(1, (int) (100 * f)), true);
                UMImage umImage = new UMImage(this, bitmap);
                umImage.setThumb(new UMImage(this, thumbScale));
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                // Only WeChat and WeChat Moments are offered, and the share text goes along with
                // the image.
                UMUtils.shareImgWithAction(this, getWenAn(), umImage, this,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    @Override
    public void getPosition(int position, String tag, Object obj) {
        switch (tag) {
            case "save_img_click":
                Bitmap bitmap = getPoster();
                if (bitmap != null) {
                    if (savePoster(bitmap)) {
                        new SaveImgPop(this, "", "").showAtLocation(title, Gravity.CENTER, 0, 0);
                    } else {
                        UtilToast.show("保存失败");
                    }
                }
                break;
            case "show_img_click":
                Bitmap poster = getPoster();
                if (poster != null) {
                    new ShowImgPop(this, poster).showAtLocation(title, Gravity.CENTER, 0, 0);
                }
                break;
            case "moments_price_taokouling_copy":
                // Anything but a String in obj counts as a failed copy.
                if (obj instanceof String && TexUtils.copyToClip(this, (String) obj)) {
                    UtilToast.show("淘口令复制成功");
                } else {
                    UtilToast.show("复制失败");
                }
                break;
        }
    }

    /**
     * Writes the poster as a jpg into the shared Pictures folder (storage permission is asked at
     * start-up), or into the app's own pictures folder when that cannot be written, and tells the
     * media scanner about it.
     */
    private boolean savePoster(Bitmap bitmap) {
        // The millisecond timestamp gives each save its own file instead of overwriting the last
        // one.
        String name = "goods_share_" + System.currentTimeMillis() + ".jpg";
        File file = writeJpg(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name, bitmap);
        if (file == null) {
            file = writeJpg(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name, bitmap);
        }
        if (file == null) {
            return false;
        }
        // The scan makes the saved jpg show up in the gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    private File writeJpg(File dir, String name, Bitmap bitmap) {
        // A null dir, or one that cannot be created, gives null, so savePoster moves on to the
        // next folder.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file;
        } catch (Exception e) {
            // Any write failure gives null and leaves the fallback to savePoster.
            e.printStackTrace();
            return null;
        } finally {
            // Closed in finally so the stream is released on the failing path too; a close error
            // is ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
