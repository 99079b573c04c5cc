/*
 * A lazily created singleton that builds empty-state UI in two forms: a NoDataAdapter for vlayout
 * lists, or a plain View inflated from the same nodata_layout. setNoDataView fills a view the
 * caller already holds instead of inflating one. Both view paths show the button only for a
 * non-empty label, load the image through GlideUtils, set the tip and send button taps to the
 * listener with the tag "noDataClick".
 */
package com.sylara.zq.ui.nodata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.TexUtils;

public class NoDataFactory {
    private static NoDataFactory noDataFactory;

    private NoDataFactory() {}

    /**
     * The check and the creation both run under the class lock, so concurrent first calls share
     * one instance.
     */
    public static NoDataFactory init() {
        synchronized (NoDataFactory.class) {
            if (noDataFactory == null) {
                noDataFactory = new NoDataFactory();
            }
            return noDataFactory;
        }
    }

  public NoDataAdapter getNoInternetAdapter(Context context, OnItemClickListener onItemClickListener){
      // Uses a color resource id as the image, plus string resources for the tip and the button
      // label. The label is non-empty, so the retry button is shown.
      return new NoDataAdapter(context, R.color.black_h40, context.getString(R.string.wang_luo_gu_zhang), context.getString(R.string.dian_ji_chong_shi), onItemClickListener);
  }

    public NoDataAdapter getNoDataAdapter(Context context,int img, String tex){
        // Passes no button label and a null listener, so the button stays hidden.
        return new NoDataAdapter(context, img, tex, null);

    }

    public View getNoDataView(Context context, int img, String tex, String buttonText, OnItemClickListener onItemClickListener) {
        // Inflating with a null parent means the root's layout parameters are applied only once
        // the caller adds the view to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.nodata_layout, null);

        //重新加载的显示
        view.findViewById(R.id.nodata_button_click).setVisibility(!TexUtils.isEmpty(buttonText) ? View.VISIBLE : View.GONE);
        //重新加载按钮点击事件
        view.findViewById(R.id.nodata_button_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                // The listener is called directly, so callers that show a button must pass a
                // non-null one.
                onItemClickListener.getPosition(1, "noDataClick", "");
            }
        });
        GlideUtils.init().setImg(context, view.findViewById(R.id.nodata_img), img);
        ((TextView) view.findViewById(R.id.nodata_tips_tex)).setText(tex);
        return view;
    }

    public View getNoInterentView(Context context, OnItemClickListener onItemClickListener) {
        return getNoDataView(context, R.mipmap.ic_launcher, "网络连接失败!", "重新加载", onItemClickListener);
    }

    public void setNoInterentView(Context context, View view, OnItemClickListener onItemClickListener) {
        setNoDataView(context, view, R.mipmap.ic_launcher, "网络连接失败!", "重新加载", onItemClickListener);
    }

    public void setNoDataView(Context context, View view, int img, String tex, String buttonText, OnItemClickListener onItemClickListener) {
        // A null view is ignored, so a lookup that found nothing can be passed straight in.
        if(view == null)
            return;
        //重新加载的显示
        view.findViewById(R.id.nodata_button_click).setVisibility(!TexUtils.isEmpty(buttonText) ? View.VISIBLE : View.GONE);
        //重新加载按钮点击事件
        view.findViewById(R.id.nodata_button_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(1, "noDataClick", "");
            }
        });
       GlideUtils.init().setImg(context, view.findViewById(R.id.nodata_img), img);
        ((TextView) view.findViewById(R.id.nodata_tips_tex)).setText(tex);
    }


}
