/*
 * Shows one fan's profile from the given FansBean right away, then requests that member's amounts
 * through MineFansDetailsPost and fills the two price fields from the reply. The request object is
 * created before initView runs, because initView sets its member id and executes it. Both price
 * fields read "¥ 0" until the reply arrives, and again if the reply carries no data.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.FansBean;
import com.sylara.zq.model.FansModel;
import com.sylara.zq.post.MineFansDetailsPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BasePopup;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

public class MineFansInfoPop extends BasePopup{
    private MineFansDetailsPost mineFansDetailsPost;

    public MineFansInfoPop(Context context, FansBean fansBean, OnItemClickListener onItemClickListener) {
        super(context, R.layout.popup_fans_info_layout);

        mineFansDetailsPost = new MineFansDetailsPost(this.context, new HttpDataCallBack<FansModel>() {
            @Override
            public void onSuccess(FansModel bean, String msg, String type) {
                if(bean.data != null){
                    // An empty amount is written back as "0" before formatting, so getPrice never
                    // gets an empty value. For example, a missing memberLastMonth becomes "0", and
                    // the field shows "¥ " followed by getPrice of "0".
                    if(TexUtils.isEmpty(bean.data.memberLastMonth))
                        bean.data.memberLastMonth = "0";
                    String monthPrice = TexUtils.getPrice(bean.data.memberLastMonth);
                    ((TextView)getView(R.id.fans_info_month_price_tex)).setText("¥ " + monthPrice);

                    if(TexUtils.isEmpty(bean.data.memberSumTwo))
                        bean.data.memberSumTwo = "0";
                    String allPrice = TexUtils.getPrice(bean.data.memberSumTwo);
                    ((TextView)getView(R.id.fans_info_all_price_tex)).setText("¥ " + allPrice);
                }else {
                    UtilToast.show("获取信息失败,请重试");
                    ((TextView)getView(R.id.fans_info_month_price_tex)).setText("¥ 0");
                    ((TextView)getView(R.id.fans_info_all_price_tex)).setText("¥ 0");

                }
            }

            @Override
            public void error(String msg, String code, String type) {
                // On error only the message is shown, and the price fields keep their current
                // text.
                UtilToast.show(msg);
            }
        });

        initView(fansBean, onItemClickListener);
    }

    private void initView(FansBean fansBean, OnItemClickListener onItemClickListener){
        GlideUtils.init().setImgCircle(context, (ImageView)getView(R.id.fans_info_avatar_img), fansBean.memberImage);
        ((TextView)getView(R.id.fans_info_name_tex)).setText(fansBean.memberName);

        String zhuceTime = TexUtils.longDateToString(fansBean.memberRegisterTime);
        ((TextView)getView(R.id.fans_info_time_tex)).setText("注册时间："+ zhuceTime);

        ((TextView)getView(R.id.fans_info_in_code_tex)).setText("邀请ID："+ fansBean.memberReferenceNumber);
        ((TextView)getView(R.id.fans_info_month_price_tex)).setText("¥ 0");
        ((TextView)getView(R.id.fans_info_all_price_tex)).setText("¥ 0");

        getView(R.id.fans_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The request's postModel is created here if it is still null. Only member_id is set on
        // it.
        if(mineFansDetailsPost.postModel == null)
            mineFansDetailsPost.postModel = new BasePostModel();

        mineFansDetailsPost.postModel.member_id = fansBean.memberId;
        Log.e("initView: ", fansBean.memberId);
        Log.e("initView: ", mineFansDetailsPost.postModel.member_id);
        // Runs at construction time, so each new popup makes one excute call, with false.
        mineFansDetailsPost.excute(false);
    }

    /**
     * Empty on purpose: every control in this popup has its own listener.
     */
    @Override
    public void onClick(View v) {

    }
}
