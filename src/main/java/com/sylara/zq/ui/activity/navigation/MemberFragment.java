/*
 * Shows the membership screen: MemberPost loads member data that fills a top and a bottom adapter,
 * and clicks arrive in getPosition as string keys. The level-up key sends VipLevelUpPost, and on
 * success the data is loaded again with "ref". initPost must create both requests before
 * initView's first load or any getPosition call, since both use them directly.
 */
package com.sylara.zq.ui.activity.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.MemberModel;
import com.sylara.zq.post.MemberPost;
import com.sylara.zq.post.VipLevelUpPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.annotations.SystemStatus;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.manager.HomeChangeManager;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.activity.MemberPayActivity;
import com.sylara.zq.ui.adapter.MemberBottomAdapter;
import com.sylara.zq.ui.adapter.MemberTopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员开通
 */
@SystemStatus
@SuppressLint("ValidFragment")
public class MemberFragment extends BaseFragment {

    private MemberPost memberPost;
    private MemberTopAdapter topAdapter;
    private MemberBottomAdapter bottomAdapter;
    private VipLevelUpPost vipLevelUpPost;
    /**
     * Holds the top and bottom adapters in display order; it is handed to the base class's
     * adapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    public MemberFragment(Context context) {
        super(context);
    }

    /**
     * Used when the system recreates the fragment from its saved state; the Context then comes
     * from the activity it is attached to.
     */
    public MemberFragment() {
        this(null);
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.base_view_bg).setBackgroundResource(R.color.color_fa);
        initBaseTitle();
        // Hides the left title image, so the title shows no left button.
        mTitleLeftImg.setVisibility(View.GONE);
        initRecycleview();
        initSmartRefreshLayout(false, false);
        getData("creat");
    }

    private void getData(String flag) {
        // Creates an empty BasePostModel on first use, so excute always has a model. The flag is
        // passed along, and the success callback compares it with "creat".
        if (memberPost.postModel == null) {
            memberPost.postModel = new BasePostModel();
        }
        memberPost.excute(true, flag);
    }

    @Override
    public void getPosition(int position, final String key, Object data) {
        switch (key) {
            case "member_to_invited_click":
                // This key only shows a toast.
                UtilToast.show("敬请期待");
                break;
            case "member_to_up_click":
                startActivity(new Intent(context, MemberPayActivity.class));
                break;
            case "member_to_get_click":
                // Asks HomeChangeManager to switch to the rank tab.
                HomeChangeManager.getManager().change(FragmentNavigationActivity.START_RANK_FLAG);
                break;
            case "member_task_level_up_tex":
                // Same lazy model setup as in getData.
                if (vipLevelUpPost.postModel == null) {
                    vipLevelUpPost.postModel = new BasePostModel();
                }
                vipLevelUpPost.excute();
                break;
        }
    }

    @Override
    protected void initPost() {
        memberPost = new MemberPost(context, new HttpDataCallBack<MemberModel>() {
            @Override
            public void onSuccess(MemberModel data, String msg, String flag) {
                // A null payload shows the state view, whose retry button reloads through onClick.
                if (data.data == null) {
                    showState();
                } else {
                    showContent();
                    // The adapters are built on the "creat" response, or on the first response
                    // with data if the first one had none. Later responses update the existing
                    // adapters in place.
                    if ("creat".equals(flag) || topAdapter == null) {
                        topAdapter = new MemberTopAdapter(getActivity(), data.data);
                        bottomAdapter = new MemberBottomAdapter(getActivity(), data.data, MemberFragment.this);
                        // Top is added before bottom, which sets their display order.
                        adapters.add(topAdapter);
                        adapters.add(bottomAdapter);
                        adapter.setAdapters(adapters);
                    } else {
                        topAdapter.setData(data.data);
                        bottomAdapter.setData(data.data);
                    }
                }
            }

            @Override
            public void error(String msg, String error, String flag) {
            }
        });
        vipLevelUpPost = new VipLevelUpPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel data, String msg, String flag) {
                // Shows the server message, then reloads with "ref", which updates the existing
                // adapters in place.
                UtilToast.show(msg);
                getData("ref");
            }

            @Override
            public void error(String msg, String error, String flag) {
                UtilToast.show(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button on the state view reloads with "ref".
            case R.id.state_retry:
                getData("ref");
                break;
        }
    }

    @Override
    public int setLayoutId() {
        // Uses the shared base layout that provides base_view_bg, the title and the list.
        return R.layout.base_activity_relayout;
    }
}
