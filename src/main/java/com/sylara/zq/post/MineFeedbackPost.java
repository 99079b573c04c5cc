/*
 * Submits feedback text with up to three optional images: excute skips the encrypted setParam
 * path, puts the user id and individualQuestion into key/value lists and the usable pic files into
 * key/file lists, then hands them with this object to OkHttpUtils for "/instrument/opinion"; the
 * reply is read as DataModel.
 */
package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.http.OkHttpUtils;
import com.sylara.zq.support.util.TexUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 更多-意见反馈
 */
public class MineFeedbackPost extends BasePost<DataModel> {
    public String individualQuestion;
    /**
     * Optional attachments; each is sent under its own field name only when it is non-null and
     * TexUtils.isEmpty reports its file name as non-empty.
     */
    public File pic, pic1, pic2;

    public MineFeedbackPost(Context context, HttpDataCallBack<DataModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    @Override
    public void excute(boolean isShow, String type) {
        try {
            // ks/vs and keys/files are parallel lists, paired by index, so adds must stay in step;
            // with only pic2 set, keys is ["pic2"] and files holds pic2.
            List<String> ks = new ArrayList<>();
            List<String> vs = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            List<File> files = new ArrayList<>();
            ks.add("member_id");
            ks.add("individualQuestion");
            vs.add(MyAppLication.preferences.getUserId());
            vs.add(individualQuestion);
            if (pic != null && !TexUtils.isEmpty(pic.getName())) {
                keys.add("pic");
                files.add(pic);
            }
            if (pic1 != null && !TexUtils.isEmpty(pic1.getName())) {
                keys.add("pic1");
                files.add(pic1);
            }
            if (pic2 != null &&  !TexUtils.isEmpty(pic2.getName())) {
                keys.add("pic2");
                files.add(pic2);
            }
            OkHttpUtils.getInstance().post(setUrl(), ks, vs, keys, files, this, isShow, type);
        } catch (Exception e) {
            // Any exception here reaches the callback as an error, with type passed through.
            httpDataCallBack.error("", "no", type);
            e.printStackTrace();
        }
    }

    @Override
    public String setParam() {
        // Returns null; excute above never calls it and sends plain form values instead.
        return null;
    }


    @Override
    protected String setUrl() {
        return getUrl("/instrument/opinion");
    }


    @Override
    protected DataModel preseData(String data) {
        return getData(data, DataModel.class);
    }


}
