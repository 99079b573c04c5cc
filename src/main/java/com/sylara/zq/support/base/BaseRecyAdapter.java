package com.sylara.zq.support.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView适配器的基类
 */
public abstract class BaseRecyAdapter<B extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;

    public BaseRecyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the item keeps the parent's layout params, and RecyclerView adds
        // it itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        // Every holder gets the adapter's context for its Glide loads.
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

    abstract protected void bindViewData(BaseViewHolder holder, int position);

    abstract protected int getLayoutId(int viewType);

    abstract protected int itemCount();
}
