/*
 * Lets the user request recovery of an order by typing its order number and submitting it.
 * initView wires the views, then intiType fills a five-column grid of shopping platforms. Taps on
 * a platform come back through getPosition and set appType, which the help button passes to a
 * popup when it opens. The submit button trims the typed text and rejects it when empty; otherwise
 * it sends the text as tradeParentId through a request object shared across submits. On both
 * success and error the reply's message is shown as a toast.
 */
package com.sylara.zq.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.GetBackOrderPost;
import com.sylara.zq.postmodel.GetBackOrderPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.MineOrderAppAdapter;
import com.sylara.zq.ui.pop.GetOrderNumPop;

import java.util.ArrayList;
import java.util.List;

public class MineBackOrderActivity extends BaseActivity {

    private RecyclerView mine_back_order_type_rv;
    private LinearLayout back_order_help_click;
    private EditText back_order_num_edit;
    private Button back_order_sub_click;
    /**
     * Starts as the first grid entry, so the help popup has a platform even before any tap.
     */
    private TypeEnum appType = TypeEnum.APP_TAOBO;
    private List<TabBean> apps;
    private ImageView back_order_help_img;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_back_order_layout;
    }

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_zhao_hui_ding_dan);
        setTitleTextColor(R.color.white);
        mine_back_order_type_rv = findViewById(R.id.mine_back_order_type_rv);
        back_order_help_click = findViewById(R.id.back_order_help_click);
        back_order_sub_click = findViewById(R.id.back_order_sub_click);
        back_order_num_edit = findViewById(R.id.back_order_num_edit);
        back_order_help_img = findViewById(R.id.back_order_help_img);
        // Tints the help icon a fixed gray in code instead of relying on the drawable's own color.
        back_order_help_img.setColorFilter(0xFF555555);
        intiType();
        initBody();

    }

    /**
     * Builds the platform list once; its order sets the grid order, and the span count of 5
     * matches the five entries, so they fill a single row.
     */
    private void intiType() {
        apps = new ArrayList<>();
        apps.add(new TabBean("淘宝", TypeEnum.APP_TAOBO));
        apps.add(new TabBean("拼多多", TypeEnum.APP_PINDUODUO));
        apps.add(new TabBean("京东", TypeEnum.APP_JINDONG));
        apps.add(new TabBean("苏宁", TypeEnum.APP_SUNING));
        apps.add(new TabBean("唯品会", TypeEnum.APP_WEIPINHUI));
        mine_back_order_type_rv.setLayoutManager(new GridLayoutManager(this, 5));
        // The activity is passed as the listener, so taps on a platform arrive in getPosition.
        mine_back_order_type_rv.setAdapter(new MineOrderAppAdapter(this, apps, this));

    }

    private void initBody() {
        back_order_help_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on each click, so it reads appType at that moment; picking
                // another platform afterwards affects only the next popup.
                GetOrderNumPop getOrderNumPop = new GetOrderNumPop(getContext(), appType);
                getOrderNumPop.showAtLocation(title, Gravity.CENTER, 0, 0);
            }
        });

        back_order_sub_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            String txt = back_order_num_edit.getText().toString().trim();
            if (TexUtils.isEmpty(txt)) {
                UtilToast.show("请输入订单号");
                return;
            }
            // The model is created on the first submit and reused afterwards, so each later submit
            // only overwrites tradeParentId.
            if (getBackOrderPost.postModel==null){
                getBackOrderPost.postModel = new GetBackOrderPostModel();
            }
            getBackOrderPost.postModel.tradeParentId = txt;
            getBackOrderPost.excute();
            }
        });
    }
    //获取订单
    private GetBackOrderPost getBackOrderPost = new GetBackOrderPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String message, String type) {
            UtilToast.show(message);
        }

        @Override
        public void error(String msg, String code, String type) {
            UtilToast.show(msg);

        }
    });


    @Override
    public void getPosition(int position, String objectName, Object object) {
        // Only the "order_app_tex" event is handled; other names, or an object that is not a
        // TabBean, leave appType unchanged.
        switch (objectName) {
            case "order_app_tex":
                if (object instanceof TabBean) {
                    appType = ((TabBean) object).type;
                }
                break;
        }
    }
}
