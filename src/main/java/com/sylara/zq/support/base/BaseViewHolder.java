package com.sylara.zq.support.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Holder shared by the vlayout and RecyclerView adapters; looked-up views are cached by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private Context context;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * 根据id获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null result is stored too, but null reads as a miss, so the lookup simply runs again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
        // where the caller assigns it.
        return (T) view;
    }

    /**
     * 设置文字
     */
    public void setTextValue(CharSequence text, int viewId) {
        // An id that is not in the item gives null here and a NullPointerException on setText.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    /**
     * 设置图片: img may be a drawable res id, a url string or anything else Glide can load.
     */
    public void setImgValue(Object img, int viewId) {
        ImageView imageView = getView(viewId);
        // Loading into an ImageView again cancels its earlier request, so a recycled row does not
        // show the previous row's image.
        Glide.with(getGlideContext()).load(img).into(imageView);
    }

    /**
     * 设置圆角图片, all four corners rounded by radiusPx.
     */
    public void setRoundImgValue(Object img, int viewId, int radiusPx) {
        ImageView imageView = getView(viewId);
        // CenterCrop runs first, so the corners are cut from the cropped bitmap. The 0 is the
        // margin.
        Glide.with(getGlideContext()).load(img)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(radiusPx, 0))))
                .into(imageView);
    }

    /**
     * 设置圆角图片, only the corners named by type rounded.
     */
    public void setRoundImgValue(String url, int viewId, int radiusPx, RoundedCornersTransformation.CornerType type) {
        ImageView imageView = getView(viewId);
        Glide.with(getGlideContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(radiusPx, 0, type))))
                .into(imageView);
    }

    /**
     * 显示或隐藏控件: true is VISIBLE, false is GONE.
     */
    public void setViewVisible(boolean visible, int viewId) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private Context getGlideContext() {
        // Falls back to the item view's own context when the holder was built with a null context.
        return context != null ? context : itemView.getContext();
    }
}
