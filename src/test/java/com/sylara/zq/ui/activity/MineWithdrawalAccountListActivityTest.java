/*
 * Tests the Alipay account list, which shows account rows plus an add row, so one account gives a
 * count of 2. The edit icon passes the account to AlipayAddActivity. Its save shows up after the
 * list screen is paused and resumed, and a long click then confirm deletes the row. The second
 * test passes the expected count 2 to refusedThenPulled and checks only the account row that comes
 * in.
 */
package com.sylara.zq.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 57–58: the Alipay account list, editing an account in AlipayAddActivity, and deleting one.
 */
public class MineWithdrawalAccountListActivityTest extends ScreenTest {

    @Test
    public void accountIsEditedThenDeleted() throws Exception {
        logIn("13800000000");
        ActivityController<MineWithdrawalAccountListActivity> controller =
                launch(MineWithdrawalAccountListActivity.class, new Intent());
        MineWithdrawalAccountListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.base_body_rv);
        waitFor(() -> count(list) == 2); // the account and the add row
        assertEquals("张三", text(row(list, 0), R.id.tv_zfbname));

        click(row(list, 0).findViewById(R.id.iv_zfbedit));
        Intent edit = next(screen, AlipayAddActivity.class);
        // zfbNum carries the account number, here 13800000000; the form fills in the name and is
        // titled as an edit.
        assertEquals("13800000000", edit.getStringExtra("zfbNum"));
        AlipayAddActivity form = start(AlipayAddActivity.class, edit);
        assertEquals("编辑支付宝账号", text(form.getWindow().getDecorView(), R.id.base_title_tex));
        EditText name = form.findViewById(R.id.alipay_add_name_ed);
        assertEquals("张三", name.getText().toString());
        name.setText("张三丰");
        click(form.findViewById(R.id.alipay_add_commit_tv));
        awaitToast("修改成功");

        controller.pause().resume();
        waitFor(() -> text(row(list, 0), R.id.tv_zfbname).equals("张三丰"));
        // The count stays 2 after the reload, so saving the edit added no row.
        assertEquals(2, count(list));

        row(list, 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirm_ok));
        // After the delete only the add row is left; clicking it must open the form again.
        waitFor(() -> count(list) == 1);
        click(row(list, 0)); // 添加账号
        next(screen, AlipayAddActivity.class);
    }

    /** Job 57: a refused first load, then a refused pull, then a pull that brings the account in. */
    @Test
    public void failedLoadsEndTheRefreshAndALaterPullShowsTheAccount() throws Exception {
        RecyclerView list = refusedThenPulled(MineWithdrawalAccountListActivity.class, 2); // the account and the add row
        assertEquals("张三", text(row(list, 0), R.id.tv_zfbname));
    }
}
