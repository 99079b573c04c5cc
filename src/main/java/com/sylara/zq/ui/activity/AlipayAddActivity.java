/*
 * Form for an Alipay account holder name and account number, used both to add a new account and to
 * edit one passed in through the extras. The commit button checks both fields, fills a single
 * reused request model and sends it through AddAliPayPost. The callback shows the server message
 * and closes the screen only on success. After an error the form stays filled so it can be sent
 * again.
 */
package com.sylara.zq.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.post.AddAliPayPost;
import com.sylara.zq.postmodel.AddZfbPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

/**
 * <p/>
 * 描述:
 * 添加/编辑支付宝账号: with the extras zfbId, zfbName and zfbNum the account is edited (the fields
 * are prefilled and zfbId is sent along), without them a new one is added. Callers reload their
 * lists in onResume, so this screen only finishes on success.
 */
public class AlipayAddActivity extends BaseActivity {

    private EditText alipay_add_name_ed, alipay_add_num_ed;
    private TextView alipay_add_commit_tv;
    /**
     * Id of the edited account; empty when adding.
     */
    private String zfbId;

    /** 保存支付宝账号网络请求 **/
    private AddAliPayPost addAliPayPost = new AddAliPayPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String type) {
            // The server message is shown before closing, so the result stays visible on the
            // screen underneath.
            UtilToast.show(msg);
            finish();
        }

        @Override
        public void error(String msg, String code, String type) {
            UtilToast.show(msg);
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_alipay_add_layout;
    }

    @Override
    protected void initView() {
        // Read first, since its presence picks both the title and whether the fields are
        // prefilled.
        zfbId = getIntent().getStringExtra("zfbId");
        initBaseTitle();
        setTitleTex(TexUtils.isEmpty(zfbId) ? "添加支付宝账号" : "编辑支付宝账号");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        alipay_add_name_ed = findViewById(R.id.alipay_add_name_ed);
        alipay_add_num_ed = findViewById(R.id.alipay_add_num_ed);
        alipay_add_commit_tv = findViewById(R.id.alipay_add_commit_tv);
        // 编辑时回填
        if (!TexUtils.isEmpty(zfbId)) {
            setEditText(alipay_add_name_ed, getIntent().getStringExtra("zfbName"));
            setEditText(alipay_add_num_ed, getIntent().getStringExtra("zfbNum"));
        }

        alipay_add_commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = alipay_add_name_ed.getText().toString().trim();
                String num = alipay_add_num_ed.getText().toString().trim();
                if (TexUtils.isEmpty(name)) {
                    UtilToast.show("请输入真实姓名");
                    return;
                }
                if (TexUtils.isEmpty(num)) {
                    UtilToast.show("请输入支付宝账号");
                    return;
                }
                // Built on the first commit and then reused, so every field is overwritten on each
                // send.
                if (addAliPayPost.postModel == null) {
                    addAliPayPost.postModel = new AddZfbPostModel();
                }
                addAliPayPost.postModel.zfbName = name;
                addAliPayPost.postModel.zfbNum = num;
                // An empty id is sent as null, so a screen opened without zfbId adds rather than
                // edits.
                addAliPayPost.postModel.zfbId = TexUtils.isEmpty(zfbId) ? null : zfbId;
                addAliPayPost.excute(true);
            }
        });
    }

    /**
     * A null or empty extra leaves the field as it is; otherwise the cursor goes after the text,
     * so a six-character name puts the cursor at 6.
     */
    private void setEditText(EditText editText, String text) {
        if (!TexUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
