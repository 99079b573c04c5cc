/*
 * Shows rankings as one ViewPager page per goods category, plus a leading page whose cid is empty.
 * initView sets the header highlight and requests the category list through GoodsTypePost. On
 * success, setBody builds the tabs and the RankVPFragment pages, and only then wires the two
 * header toggles. The toggles flip isAll, redraw the highlight and publish the choice through
 * RankDataManager.
 */
package com.sylara.zq.ui.activity.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.GoodsTypeBean;
import com.sylara.zq.model.GoodsTypeModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.GoodsTypePost;
import com.sylara.zq.support.annotations.SystemStatus;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.manager.RankDataManager;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.sylara.zq.ui.fragment.RankVPFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
@SystemStatus
public class RankFragment extends BaseFragment {
    private GoodsTypePost goodsTypePost;
    private ViewPager rank_vp;
    private CustomTabLayout rank_ctl;
    /**
     * false, the default, highlights the hour toggle; true highlights the all toggle.
     */
    private boolean isAll;
    private RelativeLayout rank_hour_click;
    private RelativeLayout rank_all_click;
    private TextView rank_all_normal_img, rank_hour_normal_img;
    private List<Fragment> fragments = new ArrayList<>();

    public RankFragment(Context context) {
        super(context);
    }

    /**
     * Used when the system recreates the fragment from its saved state; the Context then comes
     * from the activity it is attached to.
     */
    public RankFragment() {
        this(null);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_rank_layout;
    }

    @Override
    protected void initView(View mRankLayout) {
        rank_hour_click = mRankLayout.findViewById(R.id.rank_hour_click);
        rank_all_click = mRankLayout.findViewById(R.id.rank_all_click);
        rank_all_normal_img = mRankLayout.findViewById(R.id.rank_all_normal_img);
        rank_hour_normal_img = mRankLayout.findViewById(R.id.rank_hour_normal_img);
        // Runs before any data arrives, so the hour toggle starts highlighted.
        changeTopImg();


        rank_vp = mRankLayout.findViewById(R.id.rank_vp);
        rank_ctl = mRankLayout.findViewById(R.id.rank_ctl);

        getData(true, "creat");

    }

    @Override
    protected void initPost() {
        goodsTypePost = new GoodsTypePost(context, new HttpDataCallBack<GoodsTypeModel>() {
            @Override
            public void onSuccess(GoodsTypeModel data, String msg, String type) {
                setBody(data.data);
            }

            // A failure is only shown as a toast, so no tabs or pages appear and the header
            // clicks are never wired.
            @Override
            public void error(String error, String code, String type) {
                UtilToast.show(error);
            }
        });
    }

    private void setBody(List<GoodsTypeBean> data) {
        List<TabBean> tabs = new ArrayList<>();

        // Copies each category's cid and cname into a tab.
        for (GoodsTypeBean bean:data){
            TabBean tab = new TabBean();
            tab.cid = bean.cid;
            tab.cname = bean.cname;

            tabs.add(tab);
        }

        // The extra first tab has an empty cid, so 3 categories give 4 tabs and 4 pages.
        TabBean all = new TabBean();
        all.cid = "";
        all.cname = "全部";
        tabs.add(0, all);

        Log.e("setBody: ", tabs.size() + "");

        rank_ctl.setDataList(tabs);
        for (TabBean bean:tabs){
            fragments.add(new RankVPFragment(getActivity(), bean));
        }

        // 设置适配器
        rank_vp.setAdapter(new RankVPAdapter(getChildFragmentManager(), getActivity(), fragments,tabs));
        // The offscreen limit equals the page count, so every page stays alive once it has been
        // created.
        rank_vp.setOffscreenPageLimit(tabs.size());
        rank_ctl.setupWithViewPager(rank_vp);

        rank_all_click.setOnClickListener(new FastClickListener(this));
        rank_hour_click.setOnClickListener(new FastClickListener(this));
    }

    protected void getData(boolean isShow, String tage) {
       // Always sends with false and 'creat', whatever arguments are passed.
       goodsTypePost.excute(false, "creat");
    }

    private void changeTopImg() {
        if (isAll) {
            rank_all_click.setBackgroundResource(R.mipmap.select_rank_);
            rank_all_normal_img.setTextColor(ContextCompat.getColor(context, R.color.white));
            rank_hour_click.setBackground(null);
            rank_hour_normal_img.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            rank_hour_click.setBackgroundResource(R.mipmap.select_rank_);
            rank_hour_normal_img.setTextColor(ContextCompat.getColor(context, R.color.white));
            rank_all_click.setBackground(null);
            rank_all_normal_img.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.rank_all_click:
                // A click on the side that is already highlighted does nothing. Switching to all
                // posts false to RankDataManager, and switching to hour posts true.
                if (!isAll) {
                    isAll = !isAll;
                    changeTopImg();
                    RankDataManager.init().post(false, null);
                }
                break;

            case R.id.rank_hour_click:
                if (isAll) {
                    isAll = !isAll;
                    changeTopImg();
                    RankDataManager.init().post(true, null);
                }
                break;
        }
    }

    @Override
    public void getPosition(int position, String key, Object obj) {

    }

}
