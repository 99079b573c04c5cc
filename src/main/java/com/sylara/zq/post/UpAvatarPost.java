package com.sylara.zq.post;

import android.content.Context;

import com.sylara.zq.model.UpAvatarModel;
import com.sylara.zq.support.base.BasePost;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.http.OkHttpUtils;
import com.sylara.zq.support.util.TexUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传头像
 */
public class UpAvatarPost extends BasePost<UpAvatarModel> {
    /**
     * Both are set by the caller before sending: the cropped image and the stored user id.
     */
    public File pic;
    public String member_id;

    public UpAvatarPost(Context context, HttpDataCallBack<UpAvatarModel> httpDataCallBack) {
        super(context, httpDataCallBack);
    }

    /**
     * Sends a multipart form (member_id, file part pic) instead of the encrypted JSON string, so
     * setParam is not used for this request.
     */
    @Override
    public void excute(boolean isShow, String type) {
        try {
            // ks and vs are paired by index, as are keys and files.
            List<String> ks = new ArrayList<>();
            List<String> vs = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            List<File> files = new ArrayList<>();
            // member_id is always sent, even when null; only the file part is optional.
            ks.add("member_id");
            vs.add(member_id);
            // The image goes out only if the File is non-null with a non-empty name.
            if (pic != null && !TexUtils.isEmpty(pic.getName())) {
                keys.add("pic");
                files.add(pic);
            }
            // This post is the callback for the reply; isShow and type pass through unchanged.
            OkHttpUtils.getInstance().post(setUrl(), ks, vs, keys, files, this, isShow, type);
        } catch (Exception e) {
            // Any failure while building or sending is reported through the callback.
            httpDataCallBack.error("", "no", type);
            // The error carries an empty message, "no", and the type that was passed in.
            e.printStackTrace();
        }
    }

    @Override
    public String setParam() {
        // Unused, because excute builds the form itself.
        return null;
    }

    @Override
    protected String setUrl() {
        // The endpoint is built the same way as for the JSON posts; only the body format differs.
        return getUrl("/change/avatar");
    }

    @Override
    protected UpAvatarModel preseData(String data) {
        return getData(data, UpAvatarModel.class);
    }
}
