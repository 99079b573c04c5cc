/*
 * A dialog that displays a text and offers to act on it. The search control passes the text to an
 * OnSearchPopClickListener, and cancel just closes. The constructor stores the text and the
 * listener for initView to use. Every dismiss, whichever control caused it, first hands an empty
 * string to TexUtils.copyToClip.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseDialog;
import com.sylara.zq.support.util.TexUtils;

public class NewHomeRecommendGoodsPop extends BaseDialog {
    private String tex;
    private OnSearchPopClickListener onItemClickListener;

    public NewHomeRecommendGoodsPop(Context context, String tex, OnSearchPopClickListener onItemClickListener) {
        super(context);
        this.tex = tex;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_new_home_recommend_goods_layout;
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.new_home_tex)).setText(tex);

        findViewById(R.id.new_hoe_pop_search_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so copyToClip has already been called by the
                // time onSearchPopClick receives the text.
                dismiss();
                onItemClickListener.onSearchPopClick(tex);
            }
        });
        findViewById(R.id.new_home_pop_cancle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        TexUtils.copyToClip(getContext(), "");
        super.dismiss();
    }

    /**
     * Receives the displayed text when the search control is tapped.
     */
    public interface OnSearchPopClickListener{
        void onSearchPopClick(String tex);
    }
}
