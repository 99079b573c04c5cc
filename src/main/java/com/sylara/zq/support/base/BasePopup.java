package com.sylara.zq.support.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow基类: the layout is inflated in the constructor, so subclasses can call getView right
 * after super(...).
 */
public class BasePopup extends PopupWindow implements View.OnClickListener {

    protected Context context;

    public BasePopup(Context context, int layoutResId) {
        super(context);
        this.context = context;
        // Inflated without a parent, so the root's layout size is ignored. The popup's size comes
        // from setWidth and setHeight below.
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches and Back to close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable so the popup gets Back and key events before the activity does.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 在弹窗布局中查找控件
     */
    public View getView(int id) {
        return getContentView().findViewById(id);
    }

    /**
     * Does nothing here; subclasses override it and set this as the listener on their views.
     */
    @Override
    public void onClick(View v) {
    }
}
