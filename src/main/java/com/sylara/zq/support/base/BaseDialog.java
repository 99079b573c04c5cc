package com.sylara.zq.support.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sylara.zq.R;

/**
 * The layout is set and initView runs on the first show(), after the subclass fields are assigned.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Every dialog uses the BaseDialog style; no other theme can be passed in.
        super(context, R.style.BaseDialog);
    }

    /**
     * layoutResId is the same layout getLayoutId() returns; it is not a theme.
     */
    public BaseDialog(Context context, int layoutResId) {
        this(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView, so findViewById works inside initView.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
