/*
 * Lists the user's collected goods with pull-to-refresh and paging, and offers a "管理" mode for
 * deleting several at once. The title button toggles showSelect, which shows the footer and the
 * adapter's selection marks. Per-item and select-all taps update each bean's isSelect and keep
 * isAllSelect in step. Delete copies the selected beans into d_list and, after confirmation, sends
 * their collectGoodsIds. A successful delete calls autoRefresh, as does result code 1 from the
 * details screen opened with request code 2. Paging state lives in
 * goodsListPost.postModel.pageNum, which refresh resets to 1 and load-more raises before each
 * request.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sylara.zq.R;
import com.sylara.zq.model.CollGoodsBean;
import com.sylara.zq.model.CollListModel;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.post.MineCollGoodsPost;
import com.sylara.zq.post.MineCollectionCanclePost;
import com.sylara.zq.postmodel.MineCollGoodsPostModel;
import com.sylara.zq.postmodel.MineCollectionCanclePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.ui.adapter.MineGollectionAdapter;
import com.sylara.zq.ui.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionActivity extends BaseActivity {

    private MineGollectionAdapter singleAdapter;
    /**
     * True while selection mode is on; the title text, the footer and the adapter's check marks
     * all follow it.
     */
    private boolean showSelect;
    /**
     * Whether every item is selected; changeFooter copies it into the select-all control's
     * selected state.
     */
    private boolean isAllSelect;
    private View footView;

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_shou_cang_jia);
        setTitleTextColor(R.color.white);
        mTitleRightClick2.setVisibility(View.VISIBLE);
        mTitleRightTex2.setText("管理");
        findViewById(R.id.base_view_bg).setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        setViewBackgroundColor(R.color.bg_activity_gray);
        setBaseTitleColor();
        mTitleRightClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the button does nothing, so selection mode can only be
                // entered once items have loaded, which is also when singleAdapter has been built.
                if (list.size()>0) {
                    showSelect = !showSelect;
                    mTitleRightTex2.setText(showSelect ? "确定" : "管理");
                    getFooterView().setVisibility(showSelect ? View.VISIBLE : View.GONE);
                    singleAdapter.setShowSelect(showSelect);
                    setFootViewVisibility(showSelect);
                }
            }
        });
        ColorUtils.setTxtColor(this, mTitleRightTex2, R.color.white);
        initRecycleview();
        initSmartRefreshLayout(true, true);
        setRefreshLoadMore(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // postModel is created by the first getData at the end of initView, and these
                // listeners rely on that call having run.
                goodsListPost.postModel.pageNum = 1;
                getData("ref", false);

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises the page before sending; for example, after page 1 the request
                // asks for page 2, and if it fails, error lowers the page back to 1.
                goodsListPost.postModel.pageNum++;
                getData("more", false);
            }
        });
        // Inflated once with no parent, then added as a footer whose height is 49dp converted to
        // pixels.
        footView = LayoutInflater.from(this).inflate(R.layout.view_collection_footer, null);
        RelativeLayout collection_all_select_click = footView.findViewById(R.id.collection_all_select_click);
        collection_all_select_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all toggles: every item gets the new value, so a second tap clears all
                // selections.
                isAllSelect = !isAllSelect;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = isAllSelect;
                }
                if (singleAdapter != null) {
                    singleAdapter.notifyDataSetChanged();
                }
                changeFooter();
            }
        });
        Button collection_delete_btn = footView.findViewById(R.id.collection_delete_btn);
        collection_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // d_list is rebuilt from the current isSelect flags on each tap, so items that
                // were selected and then unselected are not sent.
                d_list.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect) {
                        d_list.add(list.get(i));
                    }
                }
                if (d_list.size() > 0) {
                    new ConfirmDialog(getContext(), "您确定删除么?") {
                        @Override
                        public void onConfrimClick() {
                            // d_list is a shared field, so it is checked again when the user
                            // confirms, and nothing is sent if it is empty.
                            if (d_list.size() < 1) return;
                            //删除
                            if (mineCollectionCanclePost.postModel == null) {
                                mineCollectionCanclePost.postModel = new MineCollectionCanclePostModel();
                            }
                            // The id list is cleared before filling, so the reused model sends
                            // only this deletion's ids.
                            mineCollectionCanclePost.postModel.collectGoodsIds.clear();
                            for (CollGoodsBean ge : d_list) {
                                mineCollectionCanclePost.postModel.collectGoodsIds.add(ge.collectGoodsId);
                            }
                            mineCollectionCanclePost.excute(true);
                        }
                    }.show();
                }

            }
        });
        addFooterView(footView, ShapeUtils.dp2px(this, 49f));
        setFootViewVisibility(showSelect);
        getData("creat", true);
    }

    private void changeFooter() {
        findViewById(R.id.collection_all_select_click).setSelected(isAllSelect);
    }

    private MineCollGoodsPost goodsListPost = new MineCollGoodsPost(this, new HttpDataCallBack<CollListModel>() {

        @Override
        public void onSuccess(CollListModel model, String message, String type) {
            // A null model or null data is handled like a failed load and goes to showState
            // instead of the list.
            if (model == null || model.data == null) {
                showState();
            } else {
                setGoodsAdapter(model.data, type);
            }
        }

        @Override
        public void error(String msg, String code, String type) {
            if ("more".equals(type)) {
                // The page was counted up before the request; step back so the next load-more
                // asks for it again.
                goodsListPost.postModel.pageNum--;
            }
            showState();
            endRL();
        }
    });

    private void getData(String which, boolean isShow) {
        if (goodsListPost.postModel == null) {
            goodsListPost.postModel = new MineCollGoodsPostModel();
        }
        // The isShow argument is ignored; requests are always sent with false.
        goodsListPost.excute(false, which);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    public void getPosition(int position, String objectName, Object object) {
        switch (objectName) {
            case "single_goods_select_click":
                // Flips the tapped item, then recomputes isAllSelect as true only when no item is
                // unselected; for example, with 3 items and 2 selected it is false, and selecting
                // the third makes it true.
                list.get(position).isSelect = !list.get(position).isSelect;
                isAllSelect = true;
                for (CollGoodsBean bean : list) {
                    if (!bean.isSelect) {
                        isAllSelect = false;
                        break;
                    }
                }
                changeFooter();
                if (singleAdapter != null) {
                    singleAdapter.notifyDataSetChanged();
                }
                break;
            case "single_goods_click":
                if (object instanceof CollGoodsBean) {
                    CollGoodsBean collGoodsBean = (CollGoodsBean) object;
                    // When the two ids are equal, "-1" is passed as the first argument instead of
                    // collectGoodsId; the Taobao goods id is always the second argument, and
                    // request code 2 links the result back to onActivityResult.
                    String typeId = collGoodsBean.collectGoodsId.equals(collGoodsBean.collectTaobaoGoodsid) ? "-1" : collGoodsBean.collectGoodsId;
                    GoodsDetailsActivity.startGoodsDetails(MineCollectionActivity.this, typeId, collGoodsBean.collectTaobaoGoodsid, "tao", 2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the details screen started with request code 2 reloads the list.
        if (requestCode == 2 && resultCode == 1) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private List<CollGoodsBean> list = new ArrayList<>();
    private List<CollGoodsBean> d_list = new ArrayList<>();

    private void setGoodsAdapter(List<CollGoodsBean> goods_list, String which) {
        // An empty first or refreshed page shows the no-data view and turns off load-more; an
        // empty "more" page instead reaches the adapter, adds nothing, and also turns off
        // load-more through the size check below.
        if (goods_list.size() < 1 && !"more".equals(which)) {
            showNodata();
            setCanLoadMore(false);
        } else {
            // Until the adapter exists (the "creat" request may have failed or come back empty),
            // a page goes through "creat".
            switch (singleAdapter == null ? "creat" : which) {
                case "creat":
                    list.addAll(goods_list);
                    singleAdapter = new MineGollectionAdapter(this, goods_list, this);
                    adapter.addAdapter(singleAdapter);
                    break;
                // Falls through into default: a refresh clears the list first, then the new page
                // is appended and the whole list is given to the adapter; "more" goes straight to
                // default.
                case "ref": // 刷新
                    list.clear();
                default:
                    list.addAll(goods_list);
                    singleAdapter.setList(list);
                    break;
            }
            // A page of at least 10 items keeps load-more on; a page of 7, for example, turns it
            // off.
            setCanLoadMore(goods_list.size() >= 10);
        }
        endRL();
    }

    private MineCollectionCanclePost mineCollectionCanclePost = new MineCollectionCanclePost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String message, String type) {
            // Reloads through the refresh listener, which resets pageNum to 1 and replaces the
            // list with the "ref" reply.
            mSmartRefreshLayout.autoRefresh();
        }

        @Override
        public void error(String msg, String code, String type) {

        }
    });
}
