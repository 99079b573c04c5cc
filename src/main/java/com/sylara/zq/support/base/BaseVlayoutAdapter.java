/*
 * Base adapter for one vlayout DelegateAdapter section: each instance hands its LayoutHelper to
 * vlayout and reports one fixed view type for every position, while subclasses supply the layout
 * resource, item count and binding through three abstract hooks. View creation inflates the
 * subclass layout into a BaseViewHolder, and binding forwards straight to bindViewData. The
 * constructor zeroes grid gaps (grid helpers only) and margins on the shared layoutHelper, so
 * setters called afterwards override those defaults. Helper methods convert dp to pixels with the
 * adapter's context and resolve color resources.
 */
package com.sylara.zq.support.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.ShapeUtils;

/**
 * vlayout适配器的基类
 */

public abstract class BaseVlayoutAdapter<B extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<BaseViewHolder> {

    public Context context;
    public BaseLayoutHelper layoutHelper;//vlayout布局辅助类
    /**viewType标识符*/
    private int viewType=0;//标识不同的item样式
    public int getViewType() {
        return viewType;
    }

    /**
     * layoutHelper must be non-null, because setHelperMargin below dereferences it right away.
     */
    public BaseVlayoutAdapter(Context context, BaseLayoutHelper layoutHelper, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.viewType=viewType;
        setVInterval(0,0);
        setHelperMargin(0, 0, 0, 0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType received here is whatever getItemViewType returned, which is always the
        // constructor's value; attachToRoot is false so the RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindViewData(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one adapter renders one item style.
        return viewType;
    }


    /**
     * 设置viewType的背景色
     */
    public void setBackColor(int color) {
        layoutHelper.setBgColor(color);
    }

    /**
     * 设置 viewType的 Padding
     */
    public void setHelperPadding(float l, float t, float r, float b) {
        // Arguments are in dp and each side is converted to pixels separately, e.g. 8dp on a
        // density-2 screen becomes 16px.
        layoutHelper.setPadding(ShapeUtils.dp2px(context, l), ShapeUtils.dp2px(context, t), ShapeUtils.dp2px(context, r), ShapeUtils.dp2px(context, b));
    }
    /**
     * 设置 viewType的 margin
     */
    public void setHelperMargin(float l, float t, float r, float b) {
        layoutHelper.setMargin(ShapeUtils.dp2px(context, l), ShapeUtils.dp2px(context, t), ShapeUtils.dp2px(context, r), ShapeUtils.dp2px(context, b));
    }

    /**
     * 设置item 间隔
     */
    public void setVInterval(float hInv, float vInv) {
        // Gaps apply only when the helper is a GridLayoutHelper; for any other helper this call
        // changes nothing. The grid branch also turns auto-expand off each time it runs.
        if (layoutHelper instanceof GridLayoutHelper) {
            ((GridLayoutHelper) layoutHelper).setVGap(ShapeUtils.dp2px(context, vInv));
            ((GridLayoutHelper) layoutHelper).setHGap(ShapeUtils.dp2px(context, hInv));
            ((GridLayoutHelper) layoutHelper).setAutoExpand(false);
        }
    }

    abstract protected void bindViewData(BaseViewHolder holder, int position);

    abstract protected int getLayoutId(int viewType);

    abstract protected int itemCount();

    /**
     * 根据资源id获取颜色值
     */
    public String getColor(int colorRes) {
        return ColorUtils.getColorStringForRes(context, colorRes);
    }

    /**
     * @param dpValue dip转像素
     * @return px
     */
    public int getPX(int dpValue) {
        // Same dp-to-pixel conversion as the padding and margin setters, but limited to whole dp
        // values.
        return ShapeUtils.dp2px(context, dpValue);
    }

    /**
     * 返回图片完整路径
     *
     * @param url 不完整的地址
     * @return String
     */
    protected String getUrl(String url) {
        return url.indexOf("http") == -1 ? "http:" + url : url;
    }

}
