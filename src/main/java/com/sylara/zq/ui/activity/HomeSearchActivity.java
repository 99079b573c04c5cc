/*
 * Runs the search page: a banner section, a history section read from preferences and, once the
 * hot-word request returns any words, a hot section, all in the base adapter, plus a separate
 * suggestion list under the box. Each edit sends the trimmed text to the suggestion request, and a
 * reply is shown only while it still matches the box. A search from the keyboard, the right
 * button, a history or hot tag or a suggestion goes through toSearch, which saves the word, opens
 * the result page with aType and closes this one.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.AssWordsModel;
import com.sylara.zq.model.AssWordsBean;
import com.sylara.zq.model.HomeSearchBannerBean;
import com.sylara.zq.model.HotWordsModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.AssWordsPost;
import com.sylara.zq.post.HotWordsPost;
import com.sylara.zq.postmodel.HomeSearchPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.SelectorUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.AssWordsAdapter;
import com.sylara.zq.ui.adapter.HomeSearchBannerAdapter;
import com.sylara.zq.ui.adapter.HomeSearchHisAdapter;
import com.sylara.zq.ui.adapter.HomeSearchHotAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述:
 * 搜索: keyword entry with the tutorial banner, the local search history, the server's hot words
 * and, while typing, the server's suggestions for the typed text. The extra "flag" ("tao" or
 * "pin") picks the Taobao/PDD tab and "searchWord" prefills the box. A search saves the word to the
 * history and opens HomeSearchResultActivity with "searchWord" and "aType".
 */
public class HomeSearchActivity extends BaseActivity {

    /**
     * At most this many words are kept in the history.
     */
    private static final int HISTORY_MAX = 10;

    private LinearLayout base_search_title_view;
    private ImageView base_search_title_back_img;
    private LinearLayout base_search_title_search_ll;
    private EditText base_search_title_search_edit;
    private RelativeLayout base_search_title_search_clear_click;
    private LinearLayout base_search_title_right_click;
    private TextView base_search_title_right_tex;
    private TabLayout home_search_type_tab;
    private RecyclerView home_search_words_rv;

    /**
     * "tao" or "pin"
     */
    private String aType;

    /**
     * History tags shared with hisAdapter; "his_delete" clears this same list in place, so the
     * adapter sees the change without being given a new list.
     */
    private List<TabBean> hisList = new ArrayList<>();
    /**
     * The list given to assWordsAdapter; showWords refills this instance rather than replacing it.
     */
    private List<AssWordsBean> wordsList = new ArrayList<>();

    private HomeSearchHisAdapter hisAdapter;
    private AssWordsAdapter assWordsAdapter;

    /**
     * Fired once from initView. The reply arrives after initView has added the banner and any
     * history, so the hot section lands after them; on error nothing is added and the page simply
     * has no hot section.
     */
    private HotWordsPost hotWordsPost = new HotWordsPost(this, new HttpDataCallBack<HotWordsModel>() {
        @Override
        public void onSuccess(HotWordsModel model, String msg, String flag) {
            List<TabBean> hotList = tags(model.data);
            // The hot section is only shown when there are hot words.
            if (!hotList.isEmpty()) {
                adapter.addAdapter(new HomeSearchHotAdapter(HomeSearchActivity.this, hotList, HomeSearchActivity.this));
            }
        }

        @Override
        public void error(String msg, String code, String flag) {
        }
    });

    /**
     * The third callback argument is the text passed to excute in setWords, which is what lets
     * onSuccess drop stale replies.
     */
    private AssWordsPost assWordsPost = new AssWordsPost(this, new HttpDataCallBack<AssWordsModel>() {
        @Override
        public void onSuccess(AssWordsModel model, String msg, String tex) {
            // tex is the text the suggestions were asked for; a reply for older text is dropped.
            if (tex.equals(base_search_title_search_edit.getText().toString().trim())) {
                showWords(model.data);
            }
        }

        @Override
        public void error(String msg, String code, String tex) {
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_search_layout;
    }

    @Override
    protected void initView() {
        base_search_title_view = findViewById(R.id.base_search_title_view);
        base_search_title_back_img = findViewById(R.id.base_search_title_back_img);
        base_search_title_search_ll = findViewById(R.id.base_search_title_search_ll);
        base_search_title_search_edit = findViewById(R.id.base_search_title_search_edit);
        base_search_title_search_clear_click = findViewById(R.id.base_search_title_search_clear_click);
        base_search_title_right_click = findViewById(R.id.base_search_title_right_click);
        base_search_title_right_tex = findViewById(R.id.base_search_title_right_tex);
        home_search_type_tab = findViewById(R.id.home_search_type_tab);
        home_search_words_rv = findViewById(R.id.home_search_words_rv);

        // Any flag other than "pin", including none, gives "tao". This must run before setTypeTab,
        // which picks its starting tab from aType.
        aType = "pin".equals(getIntent().getStringExtra("flag")) ? "pin" : "tao";

        setTitleView();
        setTypeTab();

        initRecycleview();
        // Added first so the banner stays at the top above history and hot words.
        adapter.addAdapter(new HomeSearchBannerAdapter(this, new ArrayList<HomeSearchBannerBean>(), this));
        // readHistoryWords returns newest first and tags keeps that order, so the newest word is
        // the first tag.
        hisList.addAll(tags(readHistoryWords()));
        // Built even when there is no history, so "his_delete" always has an adapter to remove.
        hisAdapter = new HomeSearchHisAdapter(this, hisList, this);
        // The history section is only shown while there is history.
        if (!hisList.isEmpty()) {
            adapter.addAdapter(hisAdapter);
        }

        // Suggestions live in their own RecyclerView, not in the base adapter, so showing or
        // hiding them leaves the sections underneath untouched.
        home_search_words_rv.setLayoutManager(new LinearLayoutManager(this));
        assWordsAdapter = new AssWordsAdapter(this, wordsList, this);
        home_search_words_rv.setAdapter(assWordsAdapter);
        hotWordsPost.excute(false, "creat");
    }

    private void setTitleView() {
        // 设置背景色, as on the result page
        ShapeUtils.getIntance().setGradientColors(ColorUtils.getColorStringForRes(this, R.color.title_gradient_start), ColorUtils.getColorStringForRes(this, R.color.title_gradient_end)).setGradientOrien(5).initDrawable(base_search_title_view);
        base_search_title_right_tex.setTextColor(Color.parseColor("#FFFFFF"));

        base_search_title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The prefilled word is set before the watcher is added, so it does not open the
        // suggestions; only the clear button follows it.
        String searchWord = getIntent().getStringExtra("searchWord");
        if (!TexUtils.isEmpty(searchWord)) {
            base_search_title_search_edit.setText(searchWord);
            base_search_title_search_edit.setSelection(base_search_title_search_edit.getText().length());
        }
        // Makes the clear button match the prefilled word, since the watcher is not attached yet.
        setClearVisible(base_search_title_search_edit.getText().toString());

        base_search_title_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear button's setText(""), which therefore
                // also hides the button and empties the suggestions.
                setClearVisible(s.toString());
                setWords(s.toString().trim());
            }
        });
        base_search_title_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch(base_search_title_search_edit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        base_search_title_search_clear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra work here: the watcher reacts to the empty text.
                base_search_title_search_edit.setText("");
            }
        });
        base_search_title_right_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearch(base_search_title_search_edit.getText().toString().trim());
            }
        });
    }

    /**
     * 淘宝 / 拼多多
     */
    private void setTypeTab() {
        home_search_type_tab.addTab(home_search_type_tab.newTab().setText("淘宝"));
        home_search_type_tab.addTab(home_search_type_tab.newTab().setText("拼多多"));
        home_search_type_tab.setTabTextColors(SelectorUtils.initColorSelector("#ff0000", "#000000"));
        home_search_type_tab.setSelectedTabIndicatorColor(Color.parseColor("#ff0000"));
        // Selected before the listener is added, so this does not count as a change.
        home_search_type_tab.getTabAt("pin".equals(aType) ? 1 : 0).select();
        home_search_type_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is 拼多多; every other position counts as "tao".
                aType = tab.getPosition() == 1 ? "pin" : "tao";
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setClearVisible(String tex) {
        // Trimmed, so text of spaces alone hides the button, in line with toSearch rejecting an
        // empty trimmed word.
        base_search_title_search_clear_click.setVisibility(TexUtils.isEmpty(tex.trim()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Suggestions: the server's words for tex; an empty box shows none.
     */
    private void setWords(String tex) {
        // Empty text sends no request; showWords with an empty list hides the suggestion list.
        if (TexUtils.isEmpty(tex)) {
            showWords(new ArrayList<AssWordsBean>());
            return;
        }
        // A fresh post model each time, so keyWords belongs to this request only. Passing tex as
        // the flag lets the reply be matched: typing "ab" then "abc" sends two requests, and if
        // the "ab" reply comes back while the box holds "abc" it is dropped.
        assWordsPost.postModel = new HomeSearchPostModel();
        assWordsPost.postModel.keyWords = tex;
        assWordsPost.excute(false, tex);
    }

    private void showWords(List<AssWordsBean> words) {
        // Clearing and refilling keep the same list instance that the adapter was built with.
        wordsList.clear();
        wordsList.addAll(words);
        assWordsAdapter.setWords(wordsList);
        // Hidden when empty so the sections beneath show through.
        home_search_words_rv.setVisibility(wordsList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 搜索: saves word to the history and opens the result page in place of this one.
     */
    private void toSearch(String word) {
        // Box text arrives already trimmed; tag and suggestion words are used as they come.
        if (TexUtils.isEmpty(word)) {
            UtilToast.show("请输入搜索内容");
            return;
        }
        // Saved before leaving, so the word is in the history the next time this page opens.
        saveHistory(word);
        startNextActivity(HomeSearchResultActivity.class, new Intent()
                .putExtra("searchWord", word)
                .putExtra("aType", aType));
        // Finishing means going back from the results skips this page.
        finish();
    }

    /**
     * Words as the tags of HomeSearchHisAdapter and HomeSearchHotAdapter.
     */
    private static List<TabBean> tags(List<String> words) {
        List<TabBean> list = new ArrayList<>();
        for (String word : words) {
            list.add(new TabBean(word));
        }
        return list;
    }

    /**
     * The history words, newest first.
     */
    private List<String> readHistoryWords() {
        // A missing, empty or unreadable value, or JSON that parses to null, all give an empty
        // list, so broken history shows nothing and the next save overwrites it.
        String json = MyAppLication.preferences.getHistory();
        if (!TexUtils.isEmpty(json)) {
            try {
                List<String> words = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (words != null) {
                    return words;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Puts word first, dropping an older copy of it and anything past HISTORY_MAX.
     */
    private void saveHistory(String word) {
        // Reads preferences afresh rather than hisList, which only reflects the page as it was
        // opened or cleared.
        List<String> words = readHistoryWords();
        // Removing before inserting keeps at most one copy: history [a, b, c] and a search for b
        // gives [b, a, c].
        words.remove(word);
        words.add(0, word);
        // With ten words [w1..w10], searching w11 gives [w11, w1..w9]; the oldest is dropped from
        // the end.
        while (words.size() > HISTORY_MAX) {
            words.remove(words.size() - 1);
        }
        MyAppLication.preferences.setHistory(new Gson().toJson(words));
    }

    @Override
    public void getPosition(int position, String tag, Object data) {
        switch (tag) {
            case "home_search_img_click"://搜索教程
                startNextActivity(MineCourseActivity.class);
                break;
            case "his_delete"://清空历史
                // Clears the stored history, the shared list and the section together, so the page
                // and preferences stay in step.
                MyAppLication.preferences.clearHistory();
                hisList.clear();
                adapter.removeAdapter(hisAdapter);
                break;
            case "his_tag_click":
            // History and hot tags both carry a TabBean, whose cname is the word searched.
            case "hot_tag_click":
                toSearch(((TabBean) data).cname);
                break;
            case "words_click":
                // Suggestions carry an AssWordsBean; kw is the word searched.
                toSearch(((AssWordsBean) data).kw);
                break;
        }
    }
}
