/*
 * Walks the bank card list from one seeded card through adding a second card and deleting the
 * first, and separately checks a list whose early loads are refused. The add flow runs from the
 * add row to the form, the bank picker, field checks and the server save; the list picks up the
 * new card after the activity is paused and resumed.
 */
package com.sylara.zq.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 59–60: the bank card list and adding a card with the bank picker. 13800000000 has one card.
 */
public class MineBankCardListActivityTest extends ScreenTest {

    @Test
    public void cardIsAddedWithThePickedBankThenDeleted() throws Exception {
        logIn("13800000000");
        ActivityController<MineBankCardListActivity> controller = launch(MineBankCardListActivity.class, new Intent());
        MineBankCardListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.base_body_rv);
        waitFor(() -> count(list) == 2); // the card and the add row
        assertEquals("招商银行", text(row(list, 0), R.id.tv_bankname));

        // The last row is the add row; its tap starts the add form, which the test then starts
        // itself from that intent so it runs as its own screen.
        click(row(list, 1));
        BankCardAddActivity form = start(BankCardAddActivity.class, next(screen, BankCardAddActivity.class));
        click(form.findViewById(R.id.bank_card_add_commit_tv));
        // Committing before a bank is picked is refused straight away with the pick-bank toast.
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        RecyclerView banks = form.findViewById(R.id.base_body_rv);
        // The picker list holds five banks; it becomes visible when the bank row is tapped and
        // hides again once a bank is picked.
        waitFor(() -> count(banks) == 5);
        click(form.findViewById(R.id.bank_card_add_bank_click));
        assertEquals(View.VISIBLE, banks.getVisibility());
        click(row(banks, 0));
        assertEquals("中国工商银行", text(form.getWindow().getDecorView(), R.id.bank_card_add_bank_tv));
        assertEquals(View.GONE, banks.getVisibility());

        ((EditText) form.findViewById(R.id.bank_card_add_name_ed)).setText("张三");
        ((EditText) form.findViewById(R.id.bank_card_add_idcard_ed)).setText("11010119900101");
        ((EditText) form.findViewById(R.id.bank_card_add_number_ed)).setText("6222 0200 1234 5678");
        ((EditText) form.findViewById(R.id.bank_card_add_opening_ed)).setText("工行北京分行");
        // The id number here has only 14 characters, so the commit fails with the id-format toast;
        // the 18-character number ending in X then passes.
        click(form.findViewById(R.id.bank_card_add_commit_tv));
        awaitToast("身份证号格式不正确");
        ((EditText) form.findViewById(R.id.bank_card_add_idcard_ed)).setText("11010119900101123X");
        click(form.findViewById(R.id.bank_card_add_commit_tv));
        awaitToast("添加成功");
        assertTrue(form.isFinishing());

        // Pausing and resuming the list makes it reload; the new card then sits at position 1,
        // before the add row, with the spaces removed, so 6222 0200 1234 5678 reads
        // 6222020012345678.
        controller.pause().resume();
        waitFor(() -> count(list) == 3);
        assertEquals("6222020012345678", text(row(list, 1), R.id.tv_cardnumber));

        // A long press on the first card asks for confirmation; once confirmed the list drops back
        // to two rows and the newly added bank moves to the top.
        row(list, 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirm_ok));
        waitFor(() -> count(list) == 2);
        assertEquals("中国工商银行", text(row(list, 0), R.id.tv_bankname));
    }

    /** Job 59: a refused first load, then a refused pull, then a pull that brings the cards in. */
    @Test
    public void failedLoadsEndTheRefreshAndALaterPullShowsTheCards() throws Exception {
        RecyclerView list = refusedThenPulled(MineBankCardListActivity.class, 2); // the card and the add row
        assertEquals("招商银行", text(row(list, 0), R.id.tv_bankname));
    }
}
