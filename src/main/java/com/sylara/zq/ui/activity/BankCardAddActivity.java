/*
 * Form that adds a bank card. The bank comes from a server list shown in the base RecyclerView,
 * and the other four fields are typed in. The list is fetched once at start and kept in banks; the
 * bank row toggles the list and fetches again only while it is still empty. A tap in the list sets
 * selectBank, which commit needs along with every text field before AddBankCardPost is sent;
 * success closes the screen.
 */
package com.sylara.zq.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.BankListBean;
import com.sylara.zq.model.BankListModel;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.post.AddBankCardPost;
import com.sylara.zq.post.BankListPost;
import com.sylara.zq.postmodel.AddBankCardPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.BankListItemAdpater;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述:
 * 添加银行卡: the bank is picked from the BankListPost list, which opens over the form (base_body_rv)
 * when the bank row is tapped; holder name, ID card, card number and opening branch are typed in.
 * Callers reload their lists in onResume, so this screen only finishes on success.
 */
public class BankCardAddActivity extends BaseActivity {

    private TextView bank_card_add_bank_tv, bank_card_add_commit_tv;
    private EditText bank_card_add_name_ed, bank_card_add_idcard_ed, bank_card_add_number_ed, bank_card_add_opening_ed;

    /**
     * The same list object is handed to the adapter; it is cleared and refilled on each successful
     * list load.
     */
    private List<BankListBean> banks = new ArrayList<>();
    private BankListItemAdpater bankListItemAdpater;
    /**
     * The bank picked from the list; null until one is tapped.
     */
    private BankListBean selectBank;

    /**
     * 银行列表: loaded quietly on start ("init"); a tap on the bank row before it arrived asks again
     * with the loading dialog ("show") and opens the list when it comes.
     */
    private BankListPost bankListPost = new BankListPost(this, new HttpDataCallBack<BankListModel>() {
        @Override
        public void onSuccess(BankListModel model, String msg, String type) {
            // Clearing before adding means two answers arriving (the start-up load and a tap's
            // retry) leave one copy of each bank, not duplicates.
            banks.clear();
            banks.addAll(model.data);
            bankListItemAdpater.setList(banks);
            if ("show".equals(type)) {
                if (banks.isEmpty()) {
                    UtilToast.show("暂无可选银行");
                } else {
                    setBankListVisible(true);
                }
            }
        }

        @Override
        public void error(String msg, String code, String type) {
            // Start-up failures stay silent; because banks stays empty, the next tap on the bank
            // row asks again.
            if ("show".equals(type)) {
                UtilToast.show(msg);
            }
        }
    });

    /** 添加银行卡网络请求 **/
    private AddBankCardPost addBankCardPost = new AddBankCardPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String type) {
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
        return R.layout.activity_bank_card_add_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex("添加银行卡");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        bank_card_add_bank_tv = findViewById(R.id.bank_card_add_bank_tv);
        bank_card_add_name_ed = findViewById(R.id.bank_card_add_name_ed);
        bank_card_add_idcard_ed = findViewById(R.id.bank_card_add_idcard_ed);
        bank_card_add_number_ed = findViewById(R.id.bank_card_add_number_ed);
        bank_card_add_opening_ed = findViewById(R.id.bank_card_add_opening_ed);
        bank_card_add_commit_tv = findViewById(R.id.bank_card_add_commit_tv);

        initRecycleview();
        // Created before the start-up request at the end of initView, so the list callback always
        // finds the adapter set.
        bankListItemAdpater = new BankListItemAdpater(this, banks, this);
        adapter.addAdapter(bankListItemAdpater);

        findViewById(R.id.bank_card_add_bank_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three cases: an open list closes, an unloaded list is fetched and then opened by
                // the callback, and a loaded list opens at once.
                if (mRecyclerview.getVisibility() == View.VISIBLE) {
                    setBankListVisible(false);
                } else if (banks.isEmpty()) {
                    bankListPost.excute(true, "show");
                } else {
                    setBankListVisible(true);
                }
            }
        });

        bank_card_add_commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });

        bankListPost.excute(false, "init");
    }

    /**
     * Checks stop at the first one that fails, so each tap shows one prompt, and the bank is
     * checked before any text field.
     */
    private void commit() {
        String name = bank_card_add_name_ed.getText().toString().trim();
        String idCard = bank_card_add_idcard_ed.getText().toString().trim();
        // Every space is removed, not just the ends, so a number typed in groups such as "6222
        // 0200 1234" is sent as "622202001234".
        String number = bank_card_add_number_ed.getText().toString().replace(" ", "");
        String opening = bank_card_add_opening_ed.getText().toString().trim();
        if (selectBank == null) {
            UtilToast.show("请选择银行");
            return;
        }
        if (TexUtils.isEmpty(name)) {
            UtilToast.show("请输入持卡人姓名");
            return;
        }
        if (TexUtils.isEmpty(idCard)) {
            UtilToast.show("请输入身份证号");
            return;
        }
        if (TexUtils.isEmpty(number)) {
            UtilToast.show("请输入银行卡号");
            return;
        }
        if (TexUtils.isEmpty(opening)) {
            UtilToast.show("请输入开户支行");
            return;
        }
        // Built on the first commit and reused; each send overwrites all five fields, so no value
        // from an earlier attempt is left over.
        if (addBankCardPost.postModel == null) {
            addBankCardPost.postModel = new AddBankCardPostModel();
        }
        // Only the bank's id is sent; its name is used just for the row label.
        addBankCardPost.postModel.bank = selectBank.id;
        addBankCardPost.postModel.accountName = name;
        addBankCardPost.postModel.identityCard = idCard;
        addBankCardPost.postModel.accountNumber = number;
        addBankCardPost.postModel.openingBank = opening;
        addBankCardPost.excute(true);
    }

    /**
     * The bank list lies over the form while it is shown.
     */
    private void setBankListVisible(boolean visible) {
        // The row click reads this same visibility to decide whether to open or close the list.
        mRecyclerview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getPosition(int position, String tag, Object data) {
        // Tags other than "banklist_click" are ignored, and the instanceof check skips events that
        // carry no BankListBean.
        switch (tag) {
            case "banklist_click":
                if (data instanceof BankListBean) {
                    selectBank = (BankListBean) data;
                    // Picking a bank fills the row label and closes the list at once, so the next
                    // commit finds selectBank set.
                    bank_card_add_bank_tv.setText(selectBank.name);
                    setBankListVisible(false);
                }
                break;
        }
    }

    /**
     * While the list is open, back only hides it and the screen stays; the null check covers a
     * RecyclerView that is not set up.
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open bank list.
        if (mRecyclerview != null && mRecyclerview.getVisibility() == View.VISIBLE) {
            setBankListVisible(false);
            return;
        }
        super.onBackPressed();
    }
}
