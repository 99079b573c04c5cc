/*
 * Shows a paged list of fans that can be sorted by time or by count, filtered by membership level
 * and searched by keyword. The sort and filter choices live in the fields time, team, cardId and
 * keyword; getData copies them into mineFansGoldPost.postModel before each request. Header and
 * filter taps change those fields, reset pageNum to 1 and call autoRefresh, which runs onRefresh.
 * Every answer goes through setFansAdapter, which replaces or extends datas. The constructor
 * registers with KeywordManager to receive doSearch, and onDestroy unregisters; getData needs the
 * post object that initPost creates.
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
import com.sylara.zq.post.MineFansGoldPost;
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
public class MineFansGoldFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener, KeywordListener {
    /**
     * The one list shown by fansAdapter; "creat" and "ref" results clear it first, "more" results
     * are appended.
     */
    private List<FansBean> datas = new ArrayList<>();
    private LinearLayout fans_time_click, fans_screening_click, fans_count_click;
    private TextView fans_time_title, fans_screening_title, fans_count_title;
    private ImageView fans_time_img, fans_count_img, fans_screening_img;
    private RecyclerView fans_screening_rv;
    private FansScreeningAdapter fansScreeningAdapter;
    private MineFansAdapter fansAdapter;
    /**
     * time and team carry the sort as "yes"/"no", and a sort tap sets one and empties the other;
     * cardId "-1" means all levels, and keyword stays null until a search or refresh sets it.
     */
    private String time, team, cardId = "-1", keyword;
    /**
     * Direction of each sort; it flips only when an already selected header is tapped again.
     */
    private boolean isTimeUp, isNumUp;

    private MineFansGoldPost mineFansGoldPost;

    public MineFansGoldFragment(Context context) {
        super(context);
        // Registered as soon as the fragment is built, before any view exists.
        KeywordManager.getManager().registerListener(this);
    }

    @Override
    protected void lazyLoad() {
        if (!mHasLoadedOnce && mIsprepared) {
            getData(true, "creat");
        }
    }

    @Override
    protected void initView(View view) {
        //排序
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
                // The first tap on an unselected time header switches to time sorting, keeps the
                // old direction and puts the level filter back to all; a second tap flips the
                // direction, e.g. isTimeUp false becomes true, so time becomes "yes".
                if (!fans_time_click.isSelected()) {
                    cardId = "-1";
                    resetScreen();
                } else {
                    isTimeUp = !isTimeUp;
                }
                time = isTimeUp ? "yes" : "no";
                // Emptied so only the time sort key goes out with the request.
                team = "";
                choiceType(1);
                // postModel stays null until the first getData, so the page reset is skipped then.
                if (mineFansGoldPost.postModel != null)
                    mineFansGoldPost.postModel.pageNum = 1;
                // autoRefresh runs onRefresh, which also clears the keyword.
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
                // Works the same as the time header, with isNumUp and team in place of isTimeUp
                // and time.
                team = isNumUp ? "yes" : "no";
                time = "";
                if (mineFansGoldPost.postModel != null)
                    mineFansGoldPost.postModel.pageNum = 1;
                choiceType(2);
                mSmartRefreshLayout.autoRefresh();
            }
        });

        fans_screening_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows or hides the level panel; the filter itself changes when a level is
                // tapped.
                fans_screening_click.setSelected(!fans_screening_click.isSelected());
                fans_screening_rv.setVisibility(fans_screening_click.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
        // These four labels are what getPosition maps to cardId values, so the text here must
        // match those cases.
        List<TabBean> tabBeens = new ArrayList<>();
        tabBeens.add(new TabBean("全部"));
        tabBeens.add(new TabBean("VIP会员"));
        tabBeens.add(new TabBean("合伙人"));
        tabBeens.add(new TabBean("总裁"));
        fans_screening_rv = view.findViewById(R.id.fans_screening_rv);
        fans_screening_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fansScreeningAdapter = new FansScreeningAdapter(getActivity(), tabBeens, this);
        fans_screening_rv.setAdapter(fansScreeningAdapter);


        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Time sorting starts out selected, with time "no" to match isTimeUp being false.
        choiceType(1);
        time = "no";

        fansAdapter = new MineFansAdapter(getContext(), datas, this);
        adapter.addAdapter(fansAdapter);
    }


    /**
     * Copies the current fields into postModel on every call, so whatever the last tap or search
     * set is what gets sent; the model is created on first use.
     */
    public void getData(boolean isShow, String callBackMothed) {
        if (mineFansGoldPost.postModel == null) {
            mineFansGoldPost.postModel = new MineFansGoldPostModel();
        }
        // member_id is written as a fixed "4"; MineFansGoldPost.setParam replaces it with the
        // stored user id before the request is sent.
        mineFansGoldPost.postModel.member_id = "4";
        mineFansGoldPost.postModel.cardId = cardId;
        mineFansGoldPost.postModel.team = team;
        mineFansGoldPost.postModel.time = time;
        mineFansGoldPost.postModel.keyword = keyword;

        mineFansGoldPost.excute(isShow, callBackMothed);
    }

    public void setFansAdapter(List<FansBean> fansBeens, String callBackMothed) {
        // An empty load-more page stops paging, keeps the list, and returns before the state views
        // change.
        if ("more".equals(callBackMothed) && fansBeens != null && fansBeens.size() < 1) {
            endRL();
            setCanLoadMore(false);
            return;
        }

        // Paging is turned back on for every other answer, including a failed load-more.
        setCanLoadMore(true);
        if (fansBeens == null) {
            showState();
        } else if (fansBeens.size() < 1) {
            // An empty "creat" or "ref" answer shows the no-data view but leaves the old entries
            // in datas.
            showNodata();
        } else {
            showContent();
            switch (callBackMothed) {
                case "creat"://初始化
                case "ref"://刷新
                    datas.clear();
                    break;
            }
            datas.addAll(fansBeens);
            fansAdapter.setList(datas);
        }
        endRL();
    }

    /**
     * Selects the first cell ("全部"), keeping the panel in step with cardId "-1".
     */
    private void resetScreen() {
        if (fansScreeningAdapter != null) {
            fansScreeningAdapter.setSelectIndex(0);
        }
    }

    /**
     * 1 selects the time header and 2 the count header; the selected one shows the direction image
     * in its current state and the other one shows the plain icon.
     */
    private void choiceType(int id) {
        fans_time_click.setSelected(1 == id);
        fans_count_click.setSelected(2 == id);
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, and the error callback lowers it again.
        mineFansGoldPost.postModel.pageNum++;
        getData(false, "more");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mineFansGoldPost.postModel.pageNum = 1;
        // A refresh clears the search keyword, so it brings back the unfiltered list.
        keyword = "";
        getData(false, "ref");
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            case "fans_screening_click":
                if (object instanceof TabBean) {
                    // The level label becomes the cardId sent with the request, e.g. "合伙人" gives
                    // "2"; an unknown label keeps the previous cardId but still reloads.
                    String cname = ((TabBean) object).cname;
                    switch (cname) {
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
                    if (mineFansGoldPost.postModel != null)
                        mineFansGoldPost.postModel.pageNum = 1;
                    mSmartRefreshLayout.autoRefresh();

                }

                break;
            case "fans_info_click":
                if (object instanceof FansBean) {
                    // The popup is centred on screen; the count header only serves as the anchor
                    // view that showAtLocation needs.
                    new MineFansInfoPop(getContext(), (FansBean) object, this).showAtLocation(fans_count_click, Gravity.CENTER, 0, 0);
                }

                break;
        }
    }

    @Override
    protected void initPost() {
        mineFansGoldPost = new MineFansGoldPost(context, new HttpDataCallBack<MineFansListModel>() {
            @Override
            public void onSuccess(MineFansListModel object, String msg, String callBackMothed) {
                // object is used without a null check.
                setFansAdapter(object.data, callBackMothed);
            }

            @Override
            public void error(String msg, String code, String callBackMothed) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if ("more".equals(callBackMothed))
                    mineFansGoldPost.postModel.pageNum--;
                setFansAdapter(null, callBackMothed);
            }
        });
    }

    @Override
    public void onDestroy() {
        KeywordManager.getManager().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void doSearch(String type, String keywords) {
        // Only "goldFan" searches are handled here; other search types are ignored.
        if ("goldFan".equals(type)) {
            keyword = keywords;
            // Loads page 1 directly: a refresh would clear the keyword just set.
            if (mineFansGoldPost.postModel != null)
                mineFansGoldPost.postModel.pageNum = 1;
            getData(false, "ref");
        }
    }

}
