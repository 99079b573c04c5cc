/*
 * Shows a two-tab feed: the left tab (type 1) pages through BaokuanPost results by min_id, and the
 * right tab (type 2) pages through MomentsSucaiPost results by pageNum. getData needs both posts
 * that initPost creates. Both success callbacks set the MomentsAdapter's type and fill the same
 * baokuanList through setBaokuanAdapter. Refresh, load-more and tab clicks only reset or bump the
 * page field and then call getData. getPosition handles item actions: it copies text, opens image
 * or goods screens, or downloads images on a background thread and hands them to another app.
 */
package com.sylara.zq.ui.activity.navigation;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.BaokuanBean;
import com.sylara.zq.model.BaokuanModel;
import com.sylara.zq.model.MomentsSucaiModel;
import com.sylara.zq.model.ShowImgModel;
import com.sylara.zq.post.BaokuanPost;
import com.sylara.zq.post.MomentsSucaiPost;
import com.sylara.zq.postmodel.BaokuanPostModel;
import com.sylara.zq.postmodel.MomentsSucaiPostModel;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.StatusBarUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.activity.ShowImgActivity;
import com.sylara.zq.ui.adapter.MomentsAdapter;
import com.sylara.zq.ui.adapter.ToTopAdapter;
import com.sylara.zq.ui.pop.ShareSelectPop;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 朋友圈页面
 */
@SuppressLint("ValidFragment")
public class MomentsFragment extends BaseFragment {
    private BaokuanPost baokuanPost;
    private MomentsSucaiPost sucaiPost;
    private MomentsAdapter momentsAdapter;
    private LinearLayout moments_title_bg;
    private TextView left_text, left_bar, right_text, right_bar;
    private RelativeLayout moments_header_left_click, moments_header_right_click;
    /**
     * One list shared by both tabs; switching tabs refills it through a 'ref' load, which clears
     * it first.
     */
    private List<BaokuanBean> baokuanList = new ArrayList<>();
    /**
     * Selected tab, 1 for the left list and 2 for the right; it also decides which request getData
     * sends and which item fields getPosition reads.
     */
    private int type = 1;
    private ToTopAdapter toTopAdapter;

    public MomentsFragment(Context mContext) {
        super(mContext);
    }

    /**
     * Used when the system recreates the fragment from its saved state; the Context then comes
     * from the activity it is attached to.
     */
    public MomentsFragment() {
        this(null);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_moment_layout;
    }

    @Override
    protected void initView(View view) {
        moments_title_bg = view.findViewById(R.id.moments_title_bg);
        mStatusBar = view.findViewById(R.id.moments_title_status);
        left_text = view.findViewById(R.id.moments_header_left_tex);
        left_bar = view.findViewById(R.id.moments_header_left_bar);
        right_text = view.findViewById(R.id.moments_header_right_tex);
        right_bar = view.findViewById(R.id.moments_header_right_bar);

        // Sizes the placeholder view to the status bar height so the header content sits below it.
        mStatusBar.setHeight(StatusBarUtils.instense().getStatusBarHeight(context));

        ShapeUtils.getIntance()
                .setGradientColors(ColorUtils.getColorStringForRes(context, R.color.title_gradient_start),
                        ColorUtils.getColorStringForRes(context, R.color.title_gradient_end)).setGradientOrien(5)
                .initDrawable(moments_title_bg);

        moments_header_left_click = view.findViewById(R.id.moments_header_left_click);
        moments_header_right_click = view.findViewById(R.id.moments_header_right_click);

        left_text.setText(R.string.title_mei_ri_bao_kuan);
        right_text.setText(R.string.title_xuan_chuan_su_cai);

        left_text.setTextColor(ContextCompat.getColor(context, R.color.white));
        right_text.setTextColor(ContextCompat.getColor(context, R.color.white));

        // Underline width is 12dp per label character, so a 4-character label gives a 48dp bar.
        left_bar.setWidth(left_text.getText().length() * ShapeUtils.dp2px(context, 12));
        right_bar.setWidth(right_text.getText().length() * ShapeUtils.dp2px(context, 12));

        // Starts with the left tab highlighted, matching the initial type of 1.
        moments_header_left_click.setSelected(true);
        moments_header_right_click.setSelected(false);
        left_bar.setBackgroundResource(R.color.white);
        moments_header_left_click.setOnClickListener(this);
        moments_header_right_click.setOnClickListener(this);


        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page of whichever tab is active; a null model is left alone because
                // getData then creates it with its defaults.
                if (type == 1) {
                    if (null != baokuanPost.postModel) {
                        baokuanPost.postModel.min_id += 1;
                    }
                } else {
                    if (null != sucaiPost.postModel) {
                        sucaiPost.postModel.pageNum += 1;
                    }
                }
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 of the active tab before reloading with the 'ref'
                // tag.
                if (type == 1) {
                    if (null != baokuanPost.postModel) {
                        baokuanPost.postModel.min_id = 1;
                    }
                } else {
                    if (null != sucaiPost.postModel) {
                        sucaiPost.postModel.pageNum = 1;
                    }
                }
                getData(false, "ref");
            }
        });
        // The adapter wraps the same baokuanList that setBaokuanAdapter clears and fills.
        momentsAdapter = new MomentsAdapter(context, baokuanList, this);
        adapter.addAdapter(momentsAdapter);

        ScrollFixLayoutHelper scroll = new ScrollFixLayoutHelper(3, 44, 150);
        scroll.setShowType(0);

        toTopAdapter = new ToTopAdapter(context, scroll, 9, this);
        adapter.addAdapter(toTopAdapter);

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top item once the list is scrolled past window height plus
                // 300, e.g. past 2220 on a 1920 window, and hides it at or below that; the
                // getIsShow checks keep setShow from running on every scroll event.
                if (virtualLayoutManager.getOffsetToStart() > MyAppLication.windowHeight + 300 && !toTopAdapter.getIsShow()) {
                    toTopAdapter.setShow(true);
                } else if (virtualLayoutManager.getOffsetToStart() <= MyAppLication.windowHeight + 300 && toTopAdapter.getIsShow()) {
                    toTopAdapter.setShow(false);
                }
            }
        });

        // The first load shows the loading indicator and uses the 'creat' tag, which clears the
        // list before adding.
        getData(true, "creat");
    }

    @Override
    protected void initPost() {
        baokuanPost = new BaokuanPost(context, new HttpDataCallBack<BaokuanModel>() {
            @Override
            public void onSuccess(BaokuanModel model, String message, String tag) {
                // Switches the adapter to the left-tab item layout before the shared list is
                // replaced.
                if (null != momentsAdapter) {
                    momentsAdapter.setType(1);
                }
                setBaokuanAdapter(model.data, tag);
            }

            @Override
            public void error(String msg, String code, String tag) {
                // Any failure of the left-tab request, including a load-more, switches to the
                // state view and stops the refresh animation.
                showState();
                endRL();
            }
        });

        sucaiPost = new MomentsSucaiPost(context, new HttpDataCallBack<MomentsSucaiModel>() {
            @Override
            public void onSuccess(MomentsSucaiModel model, String message, String tag) {
                if (null != momentsAdapter) {
                    momentsAdapter.setType(2);
                }
                setBaokuanAdapter(model.data, tag);
            }

            @Override
            public void error(String msg, String code, String tag) {
                // A failed load-more keeps the loaded items and only shows a toast; other failures
                // switch to the state view.
                if ("more".equals(tag)) {
                    UtilToast.show("加载失败,请重试");
                } else {
                    showState();
                }

                endRL();
            }
        });
    }

    private void setHeaderView() {
        initHeaderView();
    }

    /**
     * The parameter type is the request tag handed to excute, while this.type picks which request
     * runs. The tags used here ('creat', 'ref', 'more') are the ones setBaokuanAdapter and the
     * error handlers check. The post model is created lazily with its defaults on first use.
     */
    private void getData(boolean isShow, String type) {
        if (this.type == 1) {
            if (baokuanPost.postModel == null) {
                baokuanPost.postModel = new BaokuanPostModel();
            }

            // member_id is assigned only when there is a user id.
            if (!TexUtils.isEmpty(MyAppLication.preferences.getUserId()))
                baokuanPost.postModel.member_id = MyAppLication.preferences.getUserId();
            // relationId is read from preferences on every call, so a changed value applies from
            // the next load.
            baokuanPost.postModel.relationId = MyAppLication.preferences.getRid();
            baokuanPost.excute(isShow, type);
        } else {
            if (sucaiPost.postModel == null) {
                sucaiPost.postModel = new MomentsSucaiPostModel();
            }
            sucaiPost.postModel.relationId = MyAppLication.preferences.getRid();
            sucaiPost.excute(isShow, type);
        }
    }

    /**
     * type here is the tag. 'creat' and 'ref' clear the list and fall through into the 'more'
     * branch to append, while 'more' only appends; any other tag leaves the list untouched.
     */
    private void setBaokuanAdapter(List<BaokuanBean> data, String type) {
        // A null list shows the state view; an empty list shows the no-data view and turns
        // load-more off.
        if (null == data) {
            showState();
        } else {
            if (data.size() < 1) {
                showNodata();
                setCanLoadMore(false);
            } else {
                showContent();

                switch (type) {
                    case "creat":
                    case "ref":
                        baokuanList.clear();
                    case "more":
                        baokuanList.addAll(data);
                        momentsAdapter.setList(baokuanList);
                        break;
                }

                // A page with fewer than 5 items counts as the last one: 4 items turns load-more
                // off, while 5 keeps it on.
                setCanLoadMore(data.size() >= 5);
            }
        }

        // Ends the refresh or load-more animation on every path.
        endRL();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moments_header_left_click:
                // A click on the tab that is already active does nothing. Otherwise the highlight
                // moves, that tab's page resets to 1, and a 'ref' load replaces the shared list.
                if (type != 1) {
                    moments_header_left_click.setSelected(true);
                    moments_header_right_click.setSelected(false);
                    left_bar.setBackgroundResource(R.color.white);
                    right_bar.setBackgroundResource(R.color.tran_all);

                    type = 1;
                    if (baokuanPost.postModel != null) {
                        baokuanPost.postModel.min_id = 1;
                    }
                    getData(true, "ref");
                }
                break;

            case R.id.moments_header_right_click:
                if (type != 2) {
                    moments_header_left_click.setSelected(false);
                    moments_header_right_click.setSelected(true);
                    left_bar.setBackgroundResource(R.color.tran_all);
                    right_bar.setBackgroundResource(R.color.white);

                    type = 2;

                    if (sucaiPost.postModel != null) {
                        sucaiPost.postModel.pageNum = 1;
                    }
                    getData(true, "ref");
                }
                break;
        }
    }

    @Override
    public void getPosition(int index, String action, Object obj) {
        // Each action string selects one handler, and unknown actions are ignored; type decides
        // which BaokuanBean fields are used.
        switch (action) {
            case "moments_img_click":
                if (obj instanceof List) {
                    // Packs the clicked image URLs and the tapped index into JSON for
                    // ShowImgActivity.
                    ShowImgModel showImgModel = new ShowImgModel();
                    showImgModel.imgs.addAll((Collection<? extends String>) obj);
                    showImgModel.index = index;
                    String data = new Gson().toJson(showImgModel);
                    startActivity(new Intent(context, ShowImgActivity.class)
                            .putExtra("type", "joinApply").putExtra("imgsList", data));
                }
                break;

            case "moments_goods_click":
                // Goods details open only on the left tab, with the item id and the fixed
                // arguments '-1' and 'tao'.
                if (obj instanceof BaokuanBean && type == 1) {
                    GoodsDetailsActivity.startGoodsDetails(context,
                            "-1", ((BaokuanBean) obj).itemid, "tao");
                }
                break;

            case "moments_share_click":
                if (obj instanceof BaokuanBean) {
                    // Copies copy_content on the left tab or materialInfo on the right tab. It
                    // then opens the share popup with itempic or list as the images.
                    if (type == 1) {
                        if (TexUtils.copyToClip(context, ((BaokuanBean) obj).copy_content)) {
                            UtilToast.show("文案复制成功");
                        }
                    } else if (type == 2) {
                        if (TexUtils.copyToClip(context, ((BaokuanBean) obj).materialInfo)) {
                            UtilToast.show("文案复制成功");
                        }
                    }

                    new ShareSelectPop(context, type == 1 ? ((BaokuanBean) obj).itempic : ((BaokuanBean) obj).list, this)
                            .showAtLocation(mStatusBar, Gravity.BOTTOM, 0, 0);
                }
                break;

            case "moments_key_copy_click":
                if (obj instanceof String) {
                    TexUtils.copyToClip(context, (String) obj);
                    UtilToast.show("复制成功");
                }
                break;

            case "share_wechat":
            case "share_qq":
            case "share_qzone":
            case "share_moments":
                if (obj instanceof List<?>) {
                    // The list is treated as image URL strings.
                    saveImg(action, (List<String>) obj);
                }
                break;

            case "to_top_click":
                // Jumps to the first item without smooth scrolling.
                virtualLayoutManager.scrollToPosition(0);
                break;
        }
    }

    /**
     * Holds the files saved by the latest share; each share thread clears it before downloading,
     * so it holds only the current batch.
     */
    List<File> files = new ArrayList<>();

    /**
     * Only 'share_wechat' and 'share_moments' start work. Both run on a new thread because
     * saveImageToSdCard does network and file I/O.
     */
    private void saveImg(String action, final List<String> strings) {
        switch (action) {
            case "share_wechat":
                shareImage(0, strings);
                break;

            case "share_moments":
                // Downloads every URL and posts one toast per image to the main handler. It then
                // only starts the launcher activity of the com.tencent.mm package without
                // attaching files; when that package has no launch intent, it stops after saving.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File saveFile;
                        files.clear();
                        for (int i = 0; i < strings.size(); i++) {
                            saveFile = saveImageToSdCard(context, strings.get(i));
                            files.add(saveFile);
                            MyAppLication.mainHandler.post(new Runnable() {
                                public void run() {
                                    UtilToast.show("图片已保存");
                                }
                            });
                        }



                        Intent openWechat = new Intent();
                        PackageManager packageManager = context.getPackageManager();
                        Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                        // WeChat is not installed
                        if (it == null) {
                            return;
                        }
                        openWechat.setAction(Intent.ACTION_MAIN);
                        openWechat.addCategory(Intent.CATEGORY_LAUNCHER);
                        openWechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openWechat.setComponent(it.getComponent());
                        startActivity(openWechat);
                    }
                }).start();

                break;

            case "share_qq":
                break;

            case "share_qzone":
                break;
        }
    }

    /**
     * Downloads each URL and keeps only the files that were written. It sends them as file Uris in
     * one ACTION_SEND_MULTIPLE intent aimed at a fixed com.tencent.mm activity; any exception is
     * only printed.
     */
    private void shareImage(final int type, final List<String> stringItem) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saveFile;
                files.clear();
                try {
                    for (int i = 0; i < stringItem.size(); i++) {
                        saveFile = saveImageToSdCard(context, stringItem.get(i));
                        // A failed download returns null and is skipped, so no Uri is built for
                        // it.
                        if (saveFile != null) {
                            files.add(saveFile);
                        }
                        MyAppLication.mainHandler.post(new Runnable() {
                            public void run() {
                                UtilToast.show("图片已保存");
                            }
                        });
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.setType("image/*");
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    for (File f : files) {
                        imageUris.add(Uri.fromFile(f));
                    }
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

                    shareIntent.setComponent(new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareImgUI"));
                    startActivity(shareIntent);
                } catch (Exception e) {
                    // handle if any exception occurred!
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 对外接口
     * 只需要传入图片就可以调用
     *
     * @param context
     * @param fileUrl
     */
    @Nullable
    public static final File saveImageToSdCard(final Context context, String fileUrl) {
        // fileSave becomes true only after the bitmap is written and the stream closed, so the
        // caller gets null for any download, decode or write failure.
        boolean fileSave = false;
        File file = null;
        FileOutputStream fos = null;
        // 获取路径

        try {
            // Only the path is chosen here; the FileOutputStream below creates the file on disk.
            file = createStableImageFile(context);
            URL url = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(is);
            fos = new FileOutputStream(file);
            // Re-encodes the decoded image as PNG at quality 100, whatever its source format.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            fileSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 保存到相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
                file.getPath()))));

        return fileSave ? file : null;
    }

    /**
     * 区分厂商
     *
     * @param mContext
     * @return
     * @throws IOException
     */
    public static File createStableImageFile(Context mContext) throws IOException {
        // Create an image file name
        File image = null;
        // Builds a path under DCIM on primary external storage, using the Camera subfolder for one
        // Build.BRAND value. The name is System.currentTimeMillis() plus .jpg, so two calls in the
        // same millisecond get the same path; nothing is created on disk here.
        String imageFileName = "";
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            imageFileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/"
                    + System.currentTimeMillis()
                    + ".jpg";
            image = new File(imageFileName);
        } else { // 其他手机统一为第二种
            imageFileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                    + System.currentTimeMillis()
                    + ".jpg";
            image = new File(imageFileName);
        }
        return image;
    }


}
