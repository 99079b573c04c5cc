/*
 * Tests withdrawal to Alipay, the records screen and adding an account. open() logs in, launches
 * the screen through an ActivityController kept in a field and waits for three rows: balance,
 * account list and amount form. The later pause().resume() calls need that controller to reload
 * the screen. The row helpers reach the amount field, submit button and first account entry
 * through list, so list must be set first. 13800000000 has one account and a balance; 13800000001
 * has none.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 55–57: withdraw to Alipay, the withdrawal records, and adding the Alipay account the
 * withdrawal needs.
 */
public class MineWithdrawActivityTest extends ScreenTest {
    private ActivityController<MineWithdrawActivity> controller;
    private MineWithdrawActivity screen;
    private RecyclerView list;

    private void open(String phone) throws InterruptedException {
        logIn(phone);
        controller = launch(MineWithdrawActivity.class, new Intent());
        screen = controller.get();
        list = screen.findViewById(R.id.base_body_rv);
        waitFor(() -> count(list) == 3);
    }

    private EditText amount() {
        return row(list, 2).findViewById(R.id.withdraw_way_price_edit);
    }

    private void submit(String money) {
        amount().setText(money);
        click(row(list, 2).findViewById(R.id.withdraw_sub_btn));
    }

    private View account() {
        // The first entry of the nested account list is the selected account, or the add row when
        // the user has none.
        return row(row(list, 1).findViewById(R.id.mine_withdraw_way_rv), 0);
    }

    @Test
    public void withdrawalIsSubmittedAndListedInTheRecords() throws Exception {
        open("13800000000");
        click(screen.findViewById(R.id.base_title_right_second)); // 提现记录
        // The records screen is opened before submitting, so a pull after the withdrawal can show
        // the new record.
        MineWithdrawListActivity records = start(MineWithdrawListActivity.class, next(screen, MineWithdrawListActivity.class));
        RecyclerView rows = records.findViewById(R.id.base_body_rv);
        waitFor(() -> count(rows) == 1);

        assertEquals("13800000000 张三", text(account(), R.id.way_name));
        assertTrue(account().findViewById(R.id.way_select).isSelected());
        submit("5");
        awaitToast("提现申请已提交，预计1-3个工作日到账");
        // A successful submit toasts and finishes the withdrawal screen.
        assertTrue(screen.isFinishing());

        ((SmartRefreshLayout) records.findViewById(R.id.base_refresh)).autoRefresh(); // pull down
        waitFor(() -> count(rows) == 2);
        // The records list then has two rows: a total reading ¥5元, and one record of 5.00元 under
        // review.
        assertEquals("¥5元", text(row(rows, 0), R.id.team_bonus_price_tex));
        View record = row(rows, 1);
        assertEquals("5.00元", text(record, R.id.withdrawal_record_price));
        assertEquals("审核中", text(record, R.id.withdrawal_record_status));
    }

    @Test
    public void amountMustBeGivenAtLeast3AndIsCappedAtTheBalance() throws Exception {
        open("13800000000");
        submit("");
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        submit("2");
        assertEquals("最少不能低于3元", ShadowToast.getTextOfLatestToast());

        String balance = text(row(list, 0), R.id.withdrawal_balance_tex); // "¥ 1234.56"
        // Taking the text from index 2 to the point drops the ¥, its space and the decimals: ¥
        // 1234.56 gives 1234, the whole part that the field caps to.
        String whole = balance.substring(2, balance.indexOf('.'));
        amount().setText("9999999");
        assertEquals(whole, amount().getText().toString());
        amount().setText("");
        click(row(list, 2).findViewById(R.id.withdraw_way_all_click));
        // The all button fills the same whole part that a too-large typed amount is cut to.
        assertEquals(whole, amount().getText().toString());
    }

    @Test
    public void withoutAnAccountOneIsAddedAndTheScreenReloadsOnReturn() throws Exception {
        open("13800000001");
        submit("");
        // This user has no account, so even an empty amount first gets the choose-an-account
        // toast: the account check comes before the amount check.
        assertEquals("请选择提现账号", ShadowToast.getTextOfLatestToast());

        click(account()); // 添加账号
        AlipayAddActivity form = start(AlipayAddActivity.class, next(screen, AlipayAddActivity.class));
        assertEquals("添加支付宝账号", text(form.getWindow().getDecorView(), R.id.base_title_tex));
        EditText name = form.findViewById(R.id.alipay_add_name_ed), number = form.findViewById(R.id.alipay_add_num_ed);
        click(form.findViewById(R.id.alipay_add_commit_tv));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("小鱼");
        number.setText("xiaoyu");
        click(form.findViewById(R.id.alipay_add_commit_tv));
        awaitToast("支付宝账号格式不正确");
        number.setText("xiaoyu@example.com");
        click(form.findViewById(R.id.alipay_add_commit_tv));
        awaitToast("添加成功");
        assertTrue(form.isFinishing());

        // Pausing and resuming reloads the withdrawal screen, which now shows the new account as
        // number then name.
        controller.pause().resume();
        waitFor(() -> account().findViewById(R.id.way_name) != null);
        assertEquals("xiaoyu@example.com 小鱼", text(account(), R.id.way_name));
        assertTrue(text(row(list, 0), R.id.withdrawal_balance_tex).startsWith("¥ "));
        submit("");
        // With an account present, an empty amount is now the first error reported.
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the first loads of both screens refused, the records' failed pull ends and the next one
     * fills the list; the withdrawal screen fills when the user comes back to it.
     */
    @Test
    public void screensWhoseFirstLoadFailedFillOnTheNextLoad() throws Exception {
        logIn("13800000000");
        String me = MyAppLication.preferences.getUserId();
        // -1 is the id that logout stores; the logged-in id is kept in me to restore later.
        MyAppLication.preferences.setUserId("-1"); // logged out: the server refuses both screens
        controller = launch(MineWithdrawActivity.class, new Intent());
        screen = controller.get();
        list = screen.findViewById(R.id.base_body_rv);
        awaitToast("请先登录");
        MineWithdrawListActivity records = start(MineWithdrawListActivity.class);
        RecyclerView rows = records.findViewById(R.id.base_body_rv);
        SmartRefreshLayout refresh = records.findViewById(R.id.base_refresh);
        TextView header = (TextView) refresh.getChildAt(0);
        refresh.autoRefresh(); // pull down
        // The first pull is refused but still ends with the header reading 刷新完成.
        waitFor(() -> "刷新完成".equals(header.getText().toString()));

        MyAppLication.preferences.setUserId(me);
        // A refused reply still on its way can end this pull before it starts: pull again then.
        waitFor(() -> {
            refresh.autoRefresh();
            return count(rows) == 1; // the total; 13800000000 has no records yet
        });
        // The withdrawal screen, refused at launch, loads its three rows on resume now that the id
        // is back.
        controller.pause().resume();
        waitFor(() -> count(list) == 3);
        assertEquals("13800000000 张三", text(account(), R.id.way_name));
    }
}
