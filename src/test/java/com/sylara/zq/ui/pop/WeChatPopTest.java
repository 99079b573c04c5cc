package com.sylara.zq.ui.pop;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.MineMenuBean;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.ScreenTest;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.activity.navigation.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat ids from the Mine tools (#73 customer service, #74 material group, #75 tutor): the id
 * comes in the reply's msg and shows in WeChatPop, whose 复制 copies it.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class WeChatPopTest extends ScreenTest {

    private FragmentNavigationActivity openMine() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentNavigationActivity.class)
                .putExtra("flag", FragmentNavigationActivity.START_MINE_FLAG);
        FragmentNavigationActivity main = start(FragmentNavigationActivity.class, intent);
        waitFor(() -> tool(main.getWindow().getDecorView(), "客服") != null);
        return main;
    }

    /** The tools grid cell whose name is this text. */
    private static View tool(View view, String name) {
        if (view.getId() == R.id.mine_tools_name_tex && name.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tool(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(PopupWindow pop, int id) {
        return text(pop.getContentView(), id);
    }

    @Test
    public void customerServiceIdIsShownAndCopied() throws Exception {
        logIn("13800000000");
        FragmentNavigationActivity main = openMine();
        click(tool(main.getWindow().getDecorView(), "客服"));
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow pop = popup();
        assertEquals("联系客服", text(pop, R.id.wechart_title_tex));
        assertEquals("微信号: zq_kefu01", text(pop, R.id.wechart_code_tex));

        click(pop.getContentView().findViewById(R.id.wechart_copy_click));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zq_kefu01", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
    }

    @Test
    public void materialGroupIdIsShown() throws Exception {
        logIn("13800000000");
        FragmentNavigationActivity main = openMine();
        click(tool(main.getWindow().getDecorView(), "素材群"));
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("加入素材群", text(popup(), R.id.wechart_title_tex));
        assertEquals("微信号: zq_sucai88", text(popup(), R.id.wechart_code_tex));
        click(popup().getContentView().findViewById(R.id.wechart_cancle_click));
        assertFalse(popup().isShowing());
    }

    @Test
    public void tutorIsTheInvitersWeChatId() throws Exception {
        logIn("13800000001"); // invited by 13800000000, WeChat id zq_demo
        FragmentNavigationActivity main = openMine();
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // MINE_CALL_TEACHER is not in the tools list; this is the tap its cell would report.
        mine.getPosition(0, "mine_tools_item_click", new MineMenuBean(TypeEnum.MINE_CALL_TEACHER, 0, "导师"));
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("联系导师", text(popup(), R.id.wechart_title_tex));
        assertEquals("微信号: zq_demo", text(popup(), R.id.wechart_code_tex));
    }

    @Test
    public void withoutALoginTheToolOpensLogin() throws Exception {
        FragmentNavigationActivity main = openMine();
        click(tool(main.getWindow().getDecorView(), "客服"));
        next(main, LoginActivity.class);
        assertNull(popup());
    }
}
