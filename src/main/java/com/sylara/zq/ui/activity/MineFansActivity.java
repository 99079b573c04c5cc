/*
 * Builds the my-fans screen: a transparent search bar over a three-tab pager of fan lists, the
 * user's invitation code with a copy button, and a fan total fetched from the server. initView
 * binds every view, then initTitle styles the search bar and wires its buttons, then initBody
 * builds the tabs and sends the count request. The request's callback writes the total into
 * mine_fans_count_tex. Searches are not filtered here: the trimmed query and a type string chosen
 * from the pager's current page are handed to KeywordManager's doSearch.
 */
package com.sylara.zq.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.MineFansModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.MineFansPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.manager.KeywordManager;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.StatusBarUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.support.view.CustomViewPager;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.sylara.zq.ui.fragment.MineFansGoldFragment;
import com.sylara.zq.ui.fragment.MineFansPotentialFragment;
import com.sylara.zq.ui.fragment.MineFansSilverFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的粉丝
 */

public class MineFansActivity extends BaseActivity {

    private LinearLayout base_search_title_view;
    private ImageView base_search_title_back_img;
    private TextView base_search_title_right_tex;
    private TextView base_search_status_tv;
    private ImageView base_search_icon;
    private LinearLayout base_search_title_search_ll;
    private EditText base_search_title_search_edit;
    private RelativeLayout base_search_title_search_clear_click;
    private LinearLayout base_search_title_right_click;

    private CustomTabLayout mine_fans_type_ctl;
    private CustomViewPager mine_fans_content_vp;

    private TextView mine_fans_count_tex;
    private TextView mine_fans_incode_tex;
    private TextView mine_fans_incode_copy_click;

    /**
     * Created along with the activity, but its callback writes to mine_fans_count_tex, which is
     * only assigned in initView. The request must therefore not be sent before initView has run,
     * which initBody ensures by being called last.
     */
    private MineFansPost mineFansPost = new MineFansPost(this,new HttpDataCallBack<MineFansModel>() {
        @Override
        public void onSuccess(MineFansModel model, String msg, String tag) {
            // Concatenating with "" makes the value a String, so setText shows it as text instead
            // of, for an int, reading it as a resource id.
            mine_fans_count_tex.setText(""+model.data.sum);
        }

        @Override
        public void error(String msg, String err, String tag) {
            // Failure only shows a toast, so the count view keeps whatever text the layout gave
            // it.
            UtilToast.show(msg);
        }
    });

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initView() {
        base_search_title_view = findViewById(R.id.base_search_title_view);
        base_search_title_back_img = findViewById(R.id.base_search_title_back_img);
        base_search_title_right_tex = findViewById(R.id.base_search_title_right_tex);
        base_search_status_tv = findViewById(R.id.base_search_status_tv);
        base_search_title_search_ll = findViewById(R.id.base_search_title_search_ll);
        base_search_icon = findViewById(R.id.base_search_icon);
        base_search_title_search_edit = findViewById(R.id.base_search_title_search_edit);
        base_search_title_search_clear_click = findViewById(R.id.base_search_title_search_clear_click);
        base_search_title_right_click = findViewById(R.id.base_search_title_right_click);
        mine_fans_type_ctl = findViewById(R.id.mine_fans_type_ctl);
        mine_fans_content_vp = findViewById(R.id.mine_fans_content_vp);
        mine_fans_count_tex = findViewById(R.id.mine_fans_count_tex);
        mine_fans_incode_tex = findViewById(R.id.mine_fans_incode_tex);
        mine_fans_incode_copy_click = findViewById(R.id.mine_fans_incode_copy_click);

        // initTitle must come after the lookups above because it styles and wires those title
        // views.
        initTitle();

        // The label and the copy listener are set up only when an invitation code is stored.
        // Otherwise the copy button gets no listener and the label keeps its layout text.
        if (!TexUtils.isEmpty(MyAppLication.preferences.getInCode())) {
            mine_fans_incode_tex.setText("我的邀请码: "+MyAppLication.preferences.getInCode());
            mine_fans_incode_copy_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code is read again at click time rather than captured, so an empty value
                    // at that moment makes the click do nothing.
                    if (TexUtils.isEmpty(MyAppLication.preferences.getInCode())) {
                        return;
                    }
                    // The boolean returned by copyToClip chooses between the success and failure
                    // toast.
                    if (TexUtils.copyToClip(getContext(), MyAppLication.preferences.getInCode())) {
                        UtilToast.show("复制成功");
                    } else {
                        UtilToast.show("复制失败");
                    }
                }
            });
        }


        // Runs last because it sends the count request, whose callback writes to a view bound
        // above.
        initBody();
    }

    private void initTitle() {
        base_search_title_view.setBackgroundResource(R.color.tran_all);
        base_search_title_search_ll.setGravity(Gravity.CENTER);
        // Rounded background for the search box. The fill #4cffffff is white with alpha 0x4c,
        // which is 76 of 255, about 30% opaque. The 20dp corner radius is converted to pixels for
        // this screen's density.
        ShapeUtils.getIntance()
                .setFullColor("#4cffffff")
                .setAllRadiusSize(ShapeUtils.dp2px(this, 20))
                .initDrawable(base_search_title_search_ll);
        base_search_icon.setColorFilter(Color.WHITE);
        base_search_title_search_edit.setTextColor(ContextCompat.getColor(this, R.color.white));
        base_search_title_search_edit.setHintTextColor(ContextCompat.getColor(this, R.color.white));
        base_search_title_search_edit.setHint(R.string.search_fans_hint);
        base_search_title_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the trimmed text is non-empty, so a field
                // holding only spaces keeps it hidden.
                if (TexUtils.isEmpty(s.toString().trim())) {
                    base_search_title_search_clear_click.setVisibility(View.GONE);
                } else {
                    base_search_title_search_clear_click.setVisibility(View.VISIBLE);
                }
            }
        });
        base_search_title_search_clear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged above, which then hides this clear
                // button again.
                base_search_title_search_edit.setText("");
            }
        });
        base_search_title_right_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or whitespace-only input is rejected with a toast before any search is
                // started.
                if(TexUtils.isEmpty(base_search_title_search_edit.getText().toString().trim())){
                    UtilToast.show("请输入用户名或者手机号码");
                    return;
                }
                String type = "";
                // Maps the visible page to a search type in the order initBody adds the fragments:
                // page 0 is potential, page 1 is goldFan and any other page is silverFan. On the
                // default page 1, for example, a query goes out as goldFan.
                if(mine_fans_content_vp.getCurrentItem()==0){
                    type = "potential";
                }else if(mine_fans_content_vp.getCurrentItem()==1){
                    type = "goldFan";
                }else {
                    type = "silverFan";
                }
                KeywordManager.getManager().doSearch(type,base_search_title_search_edit.getText().toString().trim());
            }
        });

        // The keyboard action repeats the search-button logic, so pressing the action key and
        // tapping the button run the same search.
        base_search_title_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(TexUtils.isEmpty(base_search_title_search_edit.getText().toString().trim())){
                    UtilToast.show("请输入用户名或者手机号码");
                    return false;
                }
                String type = "";
                if(mine_fans_content_vp.getCurrentItem()==0){
                    type = "potential";
                }else if(mine_fans_content_vp.getCurrentItem()==1){
                    type = "goldFan";
                }else {
                    type = "silverFan";
                }
                KeywordManager.getManager().doSearch(type,base_search_title_search_edit.getText().toString().trim());
                // Returning false leaves the action unconsumed, so the editor's own handling of it
                // still runs.
                return false;
            }
        });

        // Gives the spacer view the status bar's height, so the title content starts below the
        // status bar.
        base_search_status_tv.setHeight(StatusBarUtils.instense().getStatusBarHeight(this));
    }

    private void initBody() {
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length. The page-to-type mapping in initTitle also relies on this order.
        List<TabBean> typeList = new ArrayList<>();
        typeList.add(new TabBean("潜在粉丝"));
        typeList.add(new TabBean("金粉"));
        typeList.add(new TabBean("银粉"));

        List<Fragment> fgList = new ArrayList<>();
        fgList.add(new MineFansPotentialFragment(this));
        fgList.add(new MineFansGoldFragment(this));
        fgList.add(new MineFansSilverFragment(this));

        // The pager adapter receives both lists. The tab layout is then given the same titles and
        // linked to the pager so that tabs and pages stay in step.
        mine_fans_content_vp.setAdapter(new RankVPAdapter(getSupportFragmentManager(), this, fgList, typeList));

        mine_fans_type_ctl.setDataList(typeList);
        mine_fans_type_ctl.setupWithViewPager(mine_fans_content_vp);

        // Opens on the gold-fan tab at index 1 rather than on the first tab.
        mine_fans_content_vp.setCurrentItem(1);
        // The request needs a post model, so a plain BasePostModel is created only when none is
        // set. A model set earlier is kept.
        if(mineFansPost.postModel==null){
            mineFansPost.postModel = new BasePostModel();
        }
        mineFansPost.excute(false);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_fans_layout;
    }
}
