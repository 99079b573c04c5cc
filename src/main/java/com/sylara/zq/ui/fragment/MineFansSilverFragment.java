/*
 * Shows a paged list of fans fetched through MineFansSilverPost that the user can sort and filter.
 * Two header buttons choose sorting by time or by count and flip the direction on repeat taps, a
 * four-tab grid picks a card filter, and a keyword arrives through KeywordManager. Each of these
 * writes fields that getData copies onto the shared request model before sending. Sort and filter
 * changes go through autoRefresh, so onRefresh resets the page to 1; load-more advances the page
 * and the error callback rolls it back. setFansAdapter then replaces or appends rows according to
 * the request's state tag.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.FansBean;
import com.sylara.zq.model.MineFansListModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.MineFansSilverPost;
import com.sylara.zq.postmodel.MineFansGoldPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.KeywordListener;
import com.sylara.zq.support.manager.KeywordManager;
import com.sylara.zq.ui.adapter.FansScreeningAdapter;
import com.sylara.zq.ui.adapter.MineFansAdapter;
import com.sylara.zq.ui.pop.MineFansInfoPop;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MineFansSilverFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener,KeywordListener {

    private List<FansBean> datas;
    private MineFansAdapter fansAdapter;
    private MineFansSilverPost mineFansSilverPost;
    /**
     * Direction flags for the two sort headers. Each keeps its value while the other header is
     * active, and only a repeat tap on its own header flips it.
     */
    private boolean isTimeUp;
    private boolean isNumUp;
    private LinearLayout fans_time_click;
    private LinearLayout fans_count_click;
    private LinearLayout fans_screening_click;
    private TextView fans_time_title;
    private TextView fans_count_title;
    private TextView fans_screening_title;
    private ImageView fans_time_img;
    private ImageView fans_count_img;
    private ImageView fans_screening_img;
    private RecyclerView fans_screening_rv;
    private FansScreeningAdapter fansScreeningAdapter;
    /**
     * time and team carry the sort: the active header's field holds "yes" or "no" from its
     * direction flag, and the other field is set to "". cardId is the tab filter.
     */
    private String time;
    private String team;
    private String cardId;
    /**
     * The search keyword is set by doSearch and cleared by onRefresh; load-more requests send
     * whatever value it holds.
     */
    private String keyword;

    public MineFansSilverFragment(Context context) {
        super(context);
        KeywordManager.getManager().registerListener(this);
    }


    @Override
    protected void lazyLoad() {
        // The flags come from BaseLazyFragment. The first load is tagged "creat" and passes true
        // for show.
        if (!mHasLoadedOnce && mIsprepared) {
            getData(true, "creat");

        }

    }

    @Override
    protected void initView(View view) {
        datas = new ArrayList<>();
        fans_time_click = (LinearLayout) getView(R.id.fans_time_click);
        fans_time_title = (TextView) getView(R.id.fans_time_title);
        fans_time_img = (ImageView) getView(R.id.fans_time_img);
        fans_count_click = (LinearLayout) getView(R.id.fans_count_click);
        fans_count_title = (TextView) getView(R.id.fans_count_title);
        fans_count_img = (ImageView) getView(R.id.fans_count_img);
        fans_screening_click = (LinearLayout) getView(R.id.fans_screening_click);
        fans_screening_title = (TextView) getView(R.id.fans_screening_title);
        fans_screening_img = (ImageView) getView(R.id.fans_screening_img);

        fans_time_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the inactive header resets the screening filter and keeps the
                // direction; clicking the active header reverses the order.
                if (!fans_time_click.isSelected()) {
                    cardId ="-1";
                    resetScreen();
                } else {
                    isTimeUp = !isTimeUp;
                }
                // Example: with time active and isTimeUp false, a tap flips the flag to true and
                // sends "yes". Arriving from the count header instead keeps isTimeUp as it was.
                time = isTimeUp ? "yes" : "no";
                team = "";
                choiceType(1);
                // autoRefresh leads to onRefresh, which sets page 1 and clears the keyword before
                // it sends the request.
                mSmartRefreshLayout.autoRefresh();
            }
        });

        fans_count_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fans_count_click.isSelected()) {
                    cardId = "-1";
                    resetScreen();
                } else {
                    isNumUp = !isNumUp;
                }
                team = isNumUp ? "yes" : "no";
                time = "";
                choiceType(2);
                mSmartRefreshLayout.autoRefresh();
            }
        });

        fans_screening_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fans_screening_click.setSelected(!fans_screening_click.isSelected());
                // Only toggles the grid's visibility; nothing is requested until a tab is picked.
                // fans_screening_rv is assigned further down, but that happens before any click
                // can reach this listener.
                fans_screening_rv.setVisibility(fans_screening_click.isSelected() ? View.VISIBLE : View.GONE);

            }
        });
        // The labels must match the cases in getPosition, which map them in this order to cardId
        // "-1", "1", "2" and "3". Index 0 is the tab that resetScreen selects.
        List<TabBean> tabData = new ArrayList<>();
        tabData.add(new TabBean("全部"));
        tabData.add(new TabBean("VIP会员"));
        tabData.add(new TabBean("合伙人"));
        tabData.add(new TabBean("总裁"));
        fans_screening_rv = view.findViewById(R.id.fans_screening_rv);
        // Four columns put the four tabs on a single row.
        fans_screening_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fansScreeningAdapter = new FansScreeningAdapter(getActivity(), tabData, this);
        fans_screening_rv.setAdapter(fansScreeningAdapter);

        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Initial sort: the time header is active with isTimeUp false, so the first request sends
        // time "no" while team and cardId are still null.
        choiceType(1);
        time = "no";
        fansAdapter = new MineFansAdapter(getContext(), datas, this);
        adapter.addAdapter(fansAdapter);
    }

    /**
     * Creates the shared request model if it is missing, then copies the current sort, filter and
     * keyword onto it. pageNum is left alone, so callers set it before calling.
     */
    public void getData(boolean show, String state) {
        if (mineFansSilverPost.postModel == null) {
            mineFansSilverPost.postModel = new MineFansGoldPostModel();
        }
        mineFansSilverPost.postModel.member_id = "4";
        mineFansSilverPost.postModel.cardId = cardId;
        mineFansSilverPost.postModel.team = team;
        mineFansSilverPost.postModel.time = time;
        mineFansSilverPost.postModel.keyword = keyword;
        mineFansSilverPost.excute(show, state);
    }

    /**
     * On "more", rows are appended: 20 shown plus 20 received gives 40. An empty "more" keeps
     * those 40 and disables load-more. Any other response turns load-more back on, so paging can
     * resume after a refresh.
     */
    public void setFansAdapter(List<FansBean> fansBeans, String state) {

        // A "more" response with no rows stops further load-more. A null list falls through to
        // the state view.
        if ("more".equals(state) && fansBeans != null && fansBeans.size() < 1) {
            endRL();
            setCanLoadMore(false);
            return;
        }
        setCanLoadMore(true);
        if (fansBeans == null) {
            showState();
        } else if (fansBeans.size() < 1) {
            showNodata();
        } else {
            showContent();
            switch (state) {
                case "creat":
                case "ref":
                    datas.clear();
            }
            datas.addAll(fansBeans);
            fansAdapter.setList(datas);
        }
        endRL();
    }

    private void resetScreen() {
        // Selects the first tab so the highlight matches cardId "-1". The check skips the call
        // when the grid adapter has not been built.
        if (fansScreeningAdapter != null) fansScreeningAdapter.setSelectIndex(0);
    }


    private void choiceType(int index) {
        // Index 1 or 2 leaves exactly one header selected. The active header shows the sorting
        // selector, whose selected state mirrors its direction flag, and the other header shows
        // the plain icon.
        fans_time_click.setSelected(1 == index);
        fans_count_click.setSelected(2 == index);

        if (fans_time_click.isSelected()) {
            fans_time_img.setImageResource(R.drawable.selector_sorting_img);
            fans_time_img.setSelected(isTimeUp);
        } else {
            fans_time_img.setImageResource(R.drawable.icon_sort_normal);
        }

        if (fans_count_click.isSelected()) {
            fans_count_img.setImageResource(R.drawable.selector_sorting_img);
            fans_count_img.setSelected(isNumUp);
        } else {
            fans_count_img.setImageResource(R.drawable.icon_sort_normal);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_fans_gold;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

        // The page advances before the request: after page 2 this asks for page 3, and a failure
        // sets it back to 2 in the error callback. This needs the request model that an earlier
        // getData created.
        mineFansSilverPost.postModel.pageNum++;
        getData(false, "more");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // Page 1 goes with "ref", so setFansAdapter replaces the list from the start.
        mineFansSilverPost.postModel.pageNum = 1;
        keyword ="";
        getData(false, "ref");
    }

    @Override
    public void getPosition(int position, String key, Object object) {
        switch (key) {
            case "fans_screening_click":
                if (object instanceof TabBean) {
                    // Maps the tab label to cardId; a label with no matching case leaves cardId
                    // unchanged.
                    switch (((TabBean) object).cname) {
                        case "全部":
                            cardId = "-1";
                            break;
                        case "VIP会员":
                            cardId = "1";
                            break;
                        case "合伙人":
                            cardId = "2";
                            break;
                        case "总裁":
                            cardId = "3";
                            break;
                    }
                    fansScreeningAdapter.setSelectIndex(position);
                    // Resets the page, then autoRefresh reloads with the new cardId and, through
                    // onRefresh, an empty keyword.
                    if (mineFansSilverPost.postModel != null)
                        mineFansSilverPost.postModel.pageNum = 1;
                    mSmartRefreshLayout.autoRefresh();
                }
                break;
            case "fans_info_click":
                if (object instanceof FansBean) {
                    // fans_count_click serves only as the parent view for showAtLocation; the pop
                    // is centered with zero offsets.
                    new MineFansInfoPop(getContext(), (FansBean) object, this).showAtLocation(fans_count_click, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    @Override
    protected void initPost() {
        mineFansSilverPost = new MineFansSilverPost(context, new HttpDataCallBack<MineFansListModel>() {

            @Override
            public void onSuccess(MineFansListModel data, String msg, String state) {
                // The request's state tag is passed on, so setFansAdapter knows whether to replace
                // or append.
                setFansAdapter(data.data, state);

            }

            @Override
            public void error(String error, String code, String state) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if ("more".equals(state))
                    mineFansSilverPost.postModel.pageNum--;
                setFansAdapter(null, state);
            }
        });
    }

    @Override
    public void doSearch(String tag, String keyword) {
        // Only searches tagged "silverFan" apply here; the sort and the tab filter stay as they
        // are.
        if ("silverFan".equals(tag)){
            this.keyword = keyword;
            // Loads page 1 directly: a refresh would clear the keyword just set.
            if (mineFansSilverPost.postModel != null)
                mineFansSilverPost.postModel.pageNum = 1;
            getData(false, "ref");
        }
    }

    @Override
    public void onDestroy() {
        KeywordManager.getManager().unregisterListener(this);
        super.onDestroy();
    }
}
