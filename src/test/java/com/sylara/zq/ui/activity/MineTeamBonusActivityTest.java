/*
 * Checks the team bonus screen's withdrawal form against its fixed balance of 1212. An empty
 * amount and one below 3 are refused by toast, and a larger amount is cut to the balance as it is
 * typed. The title's second right button then opens the bonus details, which are started from the
 * captured intent and list four entries.
 */
package com.sylara.zq.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Job 61: the team bonus screens (fixed values, validation only).
 */
public class MineTeamBonusActivityTest extends ScreenTest {

    @Test
    public void bonusAmountIsCheckedAndCappedAndTheDetailsListShows() throws Exception {
        MineTeamBonusActivity screen = start(MineTeamBonusActivity.class);
        RecyclerView list = screen.findViewById(R.id.base_body_rv);
        assertEquals("¥1212", text(row(list, 0), R.id.withdrawal_price_tex));
        EditText amount = row(list, 1).findViewById(R.id.team_bonus_price_edit);

        click(row(list, 1).findViewById(R.id.team_bonus_sub_btn));
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("2");
        click(row(list, 1).findViewById(R.id.team_bonus_sub_btn));
        assertEquals("最少不能低于3元", ShadowToast.getTextOfLatestToast());
        amount.setText("5000");
        // setText alone cuts 5000 down to 1212; no click is needed for the cap.
        assertEquals("1212", amount.getText().toString());

        click(screen.findViewById(R.id.base_title_right_second)); // 奖金明细
        MineTeamBonusListActivity details = start(MineTeamBonusListActivity.class, next(screen, MineTeamBonusListActivity.class));
        assertEquals(4, count(details.findViewById(R.id.base_body_rv)));
    }
}
