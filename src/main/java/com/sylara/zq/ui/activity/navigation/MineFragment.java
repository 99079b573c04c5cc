/*
 * Builds the personal-center tab: a vlayout RecyclerView stack of profile, VIP link, menu, banner
 * and tools sections whose rows report clicks back through getPosition, with a title bar that
 * fades in as the list scrolls. Each onResume rebuilds the section adapters and calls getData,
 * which sends the profile request; its callbacks fill the info and earnings adapters and then
 * chain the banner request, whose callbacks end the refresh animation. Changing the avatar goes
 * camera or gallery, then ClipImageActivity under request code 104, then the upload request, whose
 * success triggers an auto refresh. The request objects built in initPost are used by getData and
 * the click handlers, so they must exist before either runs.
 */
package com.sylara.zq.ui.activity.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.InfoBean;
import com.sylara.zq.model.MineBannerBean;
import com.sylara.zq.model.MineBannerModel;
import com.sylara.zq.model.MineMenuBean;
import com.sylara.zq.model.MineModel;
import com.sylara.zq.model.UpAvatarModel;
import com.sylara.zq.post.GetDaoshiPost;
import com.sylara.zq.post.GetGroupWechatPost;
import com.sylara.zq.post.GetKefuPost;
import com.sylara.zq.post.GetUrlForElemePost;
import com.sylara.zq.post.MineBannerPost;
import com.sylara.zq.post.MinePost;
import com.sylara.zq.post.UpAvatarPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.annotations.SystemStatus;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.base.BasePictureFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.util.CheckUtils;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.TaobaoUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.MyAlibcTradeCallback;
import com.sylara.zq.ui.activity.ClipImageActivity;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.MineAboutActivity;
import com.sylara.zq.ui.activity.MineBackOrderActivity;
import com.sylara.zq.ui.activity.MineCollectionActivity;
import com.sylara.zq.ui.activity.MineCourseActivity;
import com.sylara.zq.ui.activity.MineEarningsActivity;
import com.sylara.zq.ui.activity.MineFaceToFaceActivity;
import com.sylara.zq.ui.activity.MineFansActivity;
import com.sylara.zq.ui.activity.MineFaqActivity;
import com.sylara.zq.ui.activity.MineFeedbackActivity;
import com.sylara.zq.ui.activity.MineMessageActivity;
import com.sylara.zq.ui.activity.MineOrderActivity;
import com.sylara.zq.ui.activity.MineSettingActivity;
import com.sylara.zq.ui.activity.MineWithdrawActivity;
import com.sylara.zq.ui.activity.MineWithdrawalAccountListActivity;
import com.sylara.zq.ui.adapter.MineBannerAdapter;
import com.sylara.zq.ui.adapter.MineEarningsAdapter;
import com.sylara.zq.ui.adapter.MineInfoAdapter;
import com.sylara.zq.ui.adapter.MineMenuAdapter;
import com.sylara.zq.ui.adapter.MineToolsAdapter;
import com.sylara.zq.ui.adapter.MineVipOuterChainAdapter;
import com.sylara.zq.ui.pop.ChoiceImgPop;
import com.sylara.zq.ui.pop.WeChatPop;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment suppression silences the lint check on the extra constructor that takes a
 * Context.
 */
@SuppressLint("ValidFragment")
@SystemStatus
public class MineFragment extends BasePictureFragment {
    /**
     * Profile request; getData creates its postModel on first use and then only overwrites the
     * member id on it.
     */
    private MinePost minePost;
    private MineMenuAdapter menuAdapter;
    private MineToolsAdapter toolsAdapter;
    private MineInfoAdapter infoAdapter;
    private MineEarningsAdapter earningsAdapter;
    private MineVipOuterChainAdapter vipOuterChainAdapter;
    private MineBannerAdapter bannerAdapter;

    /**
     * Section order for the DelegateAdapter, cleared and refilled by setAdapter, so the list reads
     * info, VIP link, menu, banner, tools from top to bottom.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    /**
     * Material-group, customer-service and mentor contact requests; each success callback shows
     * the server message in a WeChatPop over the title bar.
     */
    private GetGroupWechatPost getGroupWechatPost;
    private GetKefuPost getKefuPost;
    private GetDaoshiPost getDaoshiPost;
    /**
     * Banner request, started only from the profile callbacks; its own callbacks are where the
     * refresh animation ends.
     */
    private MineBannerPost mineBannerPost;
    /**
     * Avatar upload request; uploadHead sets its file and member id fields right before each send.
     */
    private UpAvatarPost upAvatarPost;
    /**
     * Created in initPost; its success callback opens the returned link through TaobaoUtils.
     */
    private GetUrlForElemePost getUrlForElemePost;

    /**
     * The Context goes to BasePictureFragment; the rest of the class reads it through the
     * inherited context field.
     */
    public MineFragment(Context context) {
        super(context);
    }

    /**
     * Used when the system recreates the fragment from its saved state; the Context then comes
     * from the activity it is attached to.
     */
    public MineFragment() {
        this(null);
    }

    @Override
    protected void initView(View view) {
        initBaseTitle();
        setViewBg(R.color.bg_activity_gray);
        // The two right-hand title buttons open the message and settings screens; onSingleClick
        // tells them apart by view id.
        mTitleRightImg1.setImageResource(R.mipmap.icon_message);
        mTitleRightImg2.setImageResource(R.mipmap.icon_setting);
        mTitleRightClick1.setVisibility(View.VISIBLE);
        mTitleRightClick2.setVisibility(View.VISIBLE);
        // Both buttons get a listener built on this fragment, and onSingleClick dispatches on
        // base_title_right_first and base_title_right_second.
        mTitleRightClick1.setOnClickListener(new FastClickListener(this));
        mTitleRightClick2.setOnClickListener(new FastClickListener(this));

        mTitleLeftClick.setVisibility(View.GONE);
        mTitle.setText("个人中心");
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

        initRecycleview();
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Title bar fades in with the scroll offset, clamped to 0..255
                int h = virtualLayoutManager.getOffsetToStart();

                // Example: an offset of 51 gives a background alpha value of 51 and a title alpha
                // of 51/255 = 0.2; any offset of 255 or more is held at 255, so the bar stays
                // fully opaque further down, and a negative offset reads as 0.
                if (h >= 255) {
                    h = 255;
                }

                if (h < 0) {
                    h = 0;
                }
                // The same clamped value mapped to 0..1 for View.setAlpha, so the title text and
                // the bar background fade together.
                float alpha = (h / (255f));
                title.setBackgroundColor(ColorUtils.changeAlpha(ContextCompat.getColor(context, R.color.tex_title_black), h));
                mTitle.setAlpha(alpha);
            }
        });
        initSmartRefreshLayout(true, false);
        // Pulling down calls getData, which starts the profile-then-banner chain; the indicator
        // stops only when the banner callbacks call endRL.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Sends the profile request for the user id held in preferences; the postModel object is
     * reused across calls, so only member_id changes between requests.
     */
    private void getData() {
        //个人中心
        if (minePost.postModel == null) {
            minePost.postModel = new BasePostModel();
        }
        minePost.postModel.member_id = MyAppLication.preferences.getUserId();
        minePost.excute();
    }


    /**
     * Builds fresh section adapters with placeholder data (an empty InfoBean, null VIP data, an
     * empty banner list) plus the fixed menu and tool lists, installs them in order, then fetches.
     * Because onResume calls this, every return to the tab discards the old adapters and reloads
     * from the network; the placeholders show until the callbacks fill them.
     */
    private void setAdapter() {
        infoAdapter = new MineInfoAdapter(context, new InfoBean(), this);
        earningsAdapter = new MineEarningsAdapter(context, new InfoBean(), this);
        vipOuterChainAdapter = new MineVipOuterChainAdapter(context, null, this);

        // Each entry carries a TypeEnum that getPosition switches on under mine_menu_item_click;
        // the mipmap is its icon and the string its label.
        List<MineMenuBean> menuL = new ArrayList<>();
        menuL.add(new MineMenuBean(TypeEnum.MINE_SHOUYI, R.mipmap.icon_mine_shouyi, "收益"));
        menuL.add(new MineMenuBean(TypeEnum.MINE_ORDER_LIST, R.mipmap.icon_mine_order, "订单"));
        menuL.add(new MineMenuBean(TypeEnum.MINE_FANS, R.mipmap.icon_mine_fans, "团队"));

        menuAdapter = new MineMenuAdapter(context, menuL, this);


        ArrayList<MineBannerBean> lb = new ArrayList<>();
        bannerAdapter = new MineBannerAdapter(context, lb, this);


        // Tool entries are routed under mine_tools_item_click; the customer-service and
        // material-group entries send a request instead of opening a screen.
        List<MineMenuBean> toolsL = new ArrayList<>();
        toolsL.add(new MineMenuBean(TypeEnum.MINE_COURSE, R.mipmap.icon_mine_new, "新手教程"));
        toolsL.add(new MineMenuBean(TypeEnum.MINE_COLLECTION, R.mipmap.icon_mine_coll, "收藏夹"));
        toolsL.add(new MineMenuBean(TypeEnum.MINE_BACK_ORDER, R.mipmap.icon_mine_back, "订单找回"));
        toolsL.add(new MineMenuBean(TypeEnum.MINE_CALL_SERVER, R.mipmap.icon_mine_kefu, "客服"));
        toolsL.add(new MineMenuBean(TypeEnum.MINE_JOIN_GROUP, R.mipmap.icon_mine_qun, "素材群"));
        toolsL.add(new MineMenuBean(TypeEnum.MINE_FAQ, R.mipmap.icon_mine_qa, "常见问题"));
        toolsL.add(new MineMenuBean(TypeEnum.MINE_ABOUT, R.mipmap.icon_mine_about, "关于我们"));
        toolsAdapter = new MineToolsAdapter(context, toolsL, this);

        // Clearing first keeps repeated onResume calls from stacking duplicate sections in the
        // list.
        adapters.clear();
        adapters.add(infoAdapter);
        adapters.add(vipOuterChainAdapter);
        adapters.add(menuAdapter);
        adapters.add(bannerAdapter);
        adapters.add(toolsAdapter);

        // DelegateAdapter.setAdapters replaces whatever sections the inherited adapter held with
        // this list.
        adapter.setAdapters(adapters);

        // Fetching only after the adapters exist matters: the profile callback writes into
        // infoAdapter and earningsAdapter, and the banner callback writes into bannerAdapter.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        setAdapter();
    }


    @Override
    public int setLayoutId() {
        return R.layout.base_activity_relayout;
    }


    @Override
    public void getPosition(int position, String type, Object bean) {
        if (!CheckUtils.checkLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        switch (type) {
            case "mine_info_avatar_riv":
                // The popup is given this fragment as its listener, matching the
                // choice_img_shoot_click and choice_img_choice_click cases below.
                new ChoiceImgPop(context, this).showAtLocation(title, Gravity.BOTTOM, 0, 0);
                break;

            case "choice_img_shoot_click":
                // getPicture(false) takes a new photo and getPicture(true) picks one from storage;
                // the result comes back through onActivityResult, where getPhotoPath turns it into
                // a file path.
                getPicture(false);
                break;
            case "choice_img_choice_click":
                getPicture(true);
                break;
            case "mine_info_copy_click":
                // Only a String payload is copied; any other payload is ignored without a toast.
                if (bean instanceof String) {
                    TexUtils.copyToClip(context, (String) bean);
                    UtilToast.show("保存成功");
                }
                break;
            case "mine_info_withdraw_click":
                startActivity(new Intent(context, MineWithdrawActivity.class));
                break;
            case "mine_earnings_sub_click":
            case "mine_earnings_item_click":
                startActivity(new Intent(context, MineEarningsActivity.class));
                ((BaseActivity) context).overridePendingTransition(0, 0);
                break;
            case "mine_vipouterchain_sub_click":
                if (!CheckUtils.checkLogin()) {
                    startActivityForResult(new Intent(context, LoginActivity.class), 2);
                    return;
                }

                Intent intent = new Intent(context, FragmentNavigationActivity.class);
                // The flag tells FragmentNavigationActivity which page to open for the VIP link.
                intent.putExtra("flag", FragmentNavigationActivity.START_MEMBER_FLAG);
                startActivity(intent);
                ((BaseActivity) context).overridePendingTransition(0, 0);
                break;
            // Menu rows dispatch on MineMenuBean.type; types that setAdapter never puts in the
            // menu list still have cases, either showing a toast, opening a screen, or doing
            // nothing.
            case "mine_menu_item_click":
                if (bean instanceof MineMenuBean) {
                    switch (((MineMenuBean) bean).type) {
                        case MINE_SHOUYI:
                            startActivity(new Intent(context, MineEarningsActivity.class));
                            break;
                        case MINE_ORDER_LIST:
                            startActivity(new Intent(context, MineOrderActivity.class));
                            break;
                        case MINE_BACK_ORDER:
                            startActivity(new Intent(context, MineBackOrderActivity.class));
                            break;
                        case MINE_COLLECTION:
                            startActivity(new Intent(context, MineCollectionActivity.class));
                            break;
                        case MINE_FANS:
                            startActivity(new Intent(context, MineFansActivity.class));
                            break;
                        case MINE_INVITED:
                            UtilToast.show("敬请期待");
                            break;

                        case MINE_BANK_CARD:
                            UtilToast.show("敬请期待");

                            break;
                        case MINE_WITHDRAWAL_ACCOUNT:
                            startActivity(new Intent(context, MineWithdrawalAccountListActivity.class));

                            break;
                        default:
                            break;
                    }
                }
                ((BaseActivity) context).overridePendingTransition(0, 0);
                break;
            case "mine_tools_item_click":
                if (bean instanceof MineMenuBean) {
                    // Dispatch on the item's TypeEnum value
                    switch (((MineMenuBean) bean).type) {
                        case MINE_BACK_ORDER:
                            startActivity(new Intent(context, MineBackOrderActivity.class));
                            break;
                        case MINE_COLLECTION:
                            startActivity(new Intent(context, MineCollectionActivity.class));
                            break;
                        case MINE_COURSE:
                            startActivity(new Intent(context, MineCourseActivity.class));
                            break;
                        case MINE_FACE_TO_FACE:
                            startActivity(new Intent(context, MineFaceToFaceActivity.class));
                            break;
                        case MINE_JOIN_GROUP:
                            // The contact requests are sent without touching a postModel; only the
                            // mentor request below gets an empty one before sending.
                            getGroupWechatPost.excute(false);
                            break;
                        case MINE_CALL_TEACHER:
                            // An empty BasePostModel is created once and reused for later mentor
                            // requests.
                            if (getDaoshiPost.postModel == null) {
                                getDaoshiPost.postModel = new BasePostModel();
                            }
                            getDaoshiPost.excute(false);
                            break;
                        case MINE_CALL_SERVER:
                            getKefuPost.excute(false);
                            break;
                        case MINE_FAQ:
                            startActivity(new Intent(context, MineFaqActivity.class));
                            break;
                        case MINE_FEEDBACK:
                            startActivity(new Intent(context, MineFeedbackActivity.class));
                            break;
                        case MINE_ABOUT:
                            startActivity(new Intent(context, MineAboutActivity.class));
                            break;
                        case MINE_PLACE:
                            UtilToast.show("敬请期待");
                            break;
                        default:
                            break;
                    }
                }
                break;
            case "mine_banner_click":
                UtilToast.show("敬请期待");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }


        // getPhotoPath decides from the codes and data whether this is a photo result; a null path
        // means it is not, and the crop step is skipped.
        String path = getPhotoPath(requestCode, resultCode, context, data);
        if (path != null) {
            Intent in = new Intent(context, ClipImageActivity.class);
            in.putExtra("path", path);
            startActivityForResult(in, 104);
        }
        if (requestCode == 104 && resultCode == 104) {
            // The crop screen hands back the cropped file location under the result_path extra.
            String filepath = data.getStringExtra("result_path");

            uploadHead(new File(filepath));
        }


    }

    /**
     * Sets the file and the current user id on the shared request and sends it; success shows the
     * server message and auto-refreshes, so the new avatar comes back with the profile.
     */
    private void uploadHead(File pic) {

        upAvatarPost.pic = pic;
        upAvatarPost.member_id = MyAppLication.preferences.getUserId();
        upAvatarPost.excute();
    }

    @Override
    public void onSingleClick(View v) {
            if (!CheckUtils.checkLogin()) {
                startActivity(new Intent(context, LoginActivity.class));
                return;
            }
        switch (v.getId()) {
            case R.id.base_title_right_first:
                startActivity(new Intent(context, MineMessageActivity.class));
                break;
            case R.id.base_title_right_second:
                startActivity(new Intent(context, MineSettingActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void initPost() {
        minePost = new MinePost(context, new HttpDataCallBack<MineModel>() {
            @Override
            public void onSuccess(MineModel data, String message, String type) {
                // A response without data leaves the info and earnings sections as they were but
                // still moves on to the banner request.
                if (data.data != null) {
                    infoAdapter.setUserBean(data.data);
                    earningsAdapter.setInfoBean(data.data);
                }
                // The banner request is chained after the profile request whether it succeeds or
                // fails. The refresh indicator is only ended in the banner callbacks, so every
                // pull-to-refresh runs both requests in sequence.
                mineBannerPost.excute(false);
            }

            @Override
            public void error(String error, String code, String extra) {
                mineBannerPost.excute(false);
            }
        });
        getGroupWechatPost = new GetGroupWechatPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel data, String message, String type) {
                // The popup shows the message string from the response with a fixed label; the
                // DataModel body itself is not read.
                WeChatPop weChatPop = new WeChatPop(context, message, "加入素材群");
                weChatPop.showAtLocation(title, Gravity.CENTER, 0, 0);
            }

            @Override
            public void error(String error, String code, String extra) {
                UtilToast.show(error);
            }
        });
        getKefuPost = new GetKefuPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel data, String message, String type) {
                WeChatPop weChatPop = new WeChatPop(context, message, "联系客服");
                weChatPop.showAtLocation(title, Gravity.CENTER, 0, 0);
            }

            @Override
            public void error(String error, String code, String extra) {
                UtilToast.show(error);
            }
        });
        getDaoshiPost = new GetDaoshiPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel data, String message, String type) {
                WeChatPop weChatPop = new WeChatPop(context, message, "联系导师");
                weChatPop.showAtLocation(title, Gravity.CENTER, 0, 0);
            }

            @Override
            public void error(String error, String code, String extra) {
                UtilToast.show(error);
            }
        });
        mineBannerPost = new MineBannerPost(context, new HttpDataCallBack<MineBannerModel>() {
            @Override
            public void onSuccess(MineBannerModel data, String message, String type) {
                // Completing the banner load, or its failure, is the point where the
                // pull-to-refresh animation stops.
                bannerAdapter.setList(data.data);
                endRL();
            }

            @Override
            public void error(String error, String code, String extra) {
                UtilToast.show(error);
                endRL();
            }
        });
        upAvatarPost = new UpAvatarPost(context, new HttpDataCallBack<UpAvatarModel>() {
            @Override
            public void onSuccess(UpAvatarModel data, String message, String type) {
                UtilToast.show(message);
                // autoRefresh runs the pull-to-refresh path, so the profile and banner requests
                // reload after the upload.
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void error(String error, String code, String extra) {
                UtilToast.show(error);
            }
        });
        getUrlForElemePost = new GetUrlForElemePost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel data, String message, String type) {
                // A missing model or an empty msg counts as failure; the link travels in msg, and
                // no other field of the model is read.
                if (data == null || TexUtils.isEmpty(data.getMsg())) {
                    UtilToast.show("获取信息失败,请重试!");
                    return;
                }
                //跳转淘宝
                TaobaoUtils.startUrl((Activity) context, data.getMsg(), new MyAlibcTradeCallback());

            }

            @Override
            public void error(String error, String code, String extra) {
                UtilToast.show("获取连接失败");
            }
        });
    }
}
