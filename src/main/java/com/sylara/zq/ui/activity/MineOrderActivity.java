/*
 * Shows order details: a three-column grid of order kinds (mine, team, upgrade bonus) above a
 * tabbed pager with one list fragment per app source, of which only Taobao is added. The chosen
 * kind lives in the static orderType, which initView sets to ORDER_MINE. A "team" intent extra
 * presets it to ORDER_TEAM. It changes when getPosition gets the "order_app_tex" tag, which also
 * passes the new type to MineOrderDataManger.
 */
package com.sylara.zq.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.manager.MineOrderDataManger;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.support.view.CustomViewPager;
import com.sylara.zq.ui.adapter.MineOrderAppAdapter;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.sylara.zq.ui.fragment.MineOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的/订单明细
 */

public class MineOrderActivity extends BaseActivity {

    private RecyclerView mine_order_app_rv;
    private CustomTabLayout mine_order_type_ctl;
    private CustomViewPager mine_order_content_vp;
    /**
     * apps holds the app-source tabs that drive the pager. tabs holds the order kinds shown in the
     * grid.
     */
    private List<TabBean> apps, tabs;
    private List<Fragment> fragments;
    private MineOrderAppAdapter mine_order_appAdapter;
    /**
     * This field is static, so its value outlives this activity and can be read from other
     * classes. initView resets it on each creation.
     */
    public static TypeEnum orderType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_order_layout;
    }

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex("订单明细");
        setTitleBg(R.color.tran_all);
        setTitleTextColor(R.color.white);
        mine_order_app_rv = findViewById(R.id.mine_order_app_rv);
        mine_order_type_ctl = findViewById(R.id.mine_order_type_ctl);
        mine_order_content_vp = findViewById(R.id.mine_order_content_vp);
        orderType = TypeEnum.ORDER_MINE;
        getData();
    }

    private void getData() {
        apps = new ArrayList<>();
        tabs = new ArrayList<>();
        tabs.add(new TabBean("我的订单", TypeEnum.ORDER_MINE));
        tabs.add(new TabBean("团队订单", TypeEnum.ORDER_TEAM));
        tabs.add(new TabBean("升级奖金", TypeEnum.ORDER_BONUS));
        apps.add(new TabBean("淘宝", TypeEnum.APP_TAOBO));
        mine_order_app_rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid is fed tabs, the three order kinds, rather than apps.
        mine_order_app_rv.setAdapter(mine_order_appAdapter = new MineOrderAppAdapter(this, tabs, this));
        String type = this.getIntent().getStringExtra("type");
        // A "team" extra selects grid index 1, which is ORDER_TEAM's position in tabs. Any other
        // value, or no extra at all, keeps ORDER_MINE.
        if("team".equals(type)) {
            orderType = TypeEnum.ORDER_TEAM;
            mine_order_appAdapter.setSelectIndex(1);
        }
        fragments = new ArrayList<>();
        // Builds one MineOrderListFragment per app source, each given its TypeEnum. With the
        // single Taobao entry this yields one page and one tab.
        for (int i = 0; i < apps.size(); i++) {
            TabBean bean = apps.get(i);
            fragments.add(new MineOrderListFragment(this, bean.type));
        }
        mine_order_content_vp.setAdapter(new RankVPAdapter(getSupportFragmentManager(), this, fragments, apps));
        mine_order_type_ctl.setDataList(apps);
        mine_order_type_ctl.setupWithViewPager(mine_order_content_vp);
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            //选择订单类型
            case "order_app_tex":
                // Objects that are not a TabBean are ignored. For a TabBean, the static type is
                // updated, MineOrderDataManger receives post(false, type), and the grid highlight
                // moves to the reported position.
                if (object instanceof TabBean) {
                    TabBean bean = (TabBean) object;
                    orderType = bean.type;
                    MineOrderDataManger.init().post(false, bean.type);
                    mine_order_appAdapter.setSelectIndex(position);
                }
                break;
        }
    }
}
