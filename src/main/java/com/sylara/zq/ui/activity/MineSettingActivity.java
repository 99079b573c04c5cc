/*
 * Loads the signed-in member's profile, builds the settings list from it and handles the item tags
 * that its sections and pop-ups send back through getPosition. userInfoPost fetches the profile
 * with a flag. On "creat" setViewAdapter builds and adds five section adapters. On any other flag
 * it updates the sections that hold data. The gender and avatar posts, and sub-screens that return
 * result 1 for request 2, each trigger a quiet "ref" re-fetch, so the list shows the change.
 * Setting an avatar takes two activity results: the picked photo goes to ClipImageActivity, and
 * the clipped file is uploaded.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.view.Gravity;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.UpAvatarModel;
import com.sylara.zq.model.UserBean;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.ChangeSexPost;
import com.sylara.zq.post.UpAvatarPost;
import com.sylara.zq.post.UserInfoPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.postmodel.ChangeSexPostModel;
import com.sylara.zq.support.base.BasePictureActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.GetPhotoFromPhotoAlbum;
import com.sylara.zq.support.util.TaobaoUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.SettingExitAdapter;
import com.sylara.zq.ui.adapter.SettingInfoAdapter;
import com.sylara.zq.ui.adapter.SettingTaobaoAdapter;
import com.sylara.zq.ui.adapter.SettingWechatAdapter;
import com.sylara.zq.ui.adapter.SettintAvatarAdapter;
import com.sylara.zq.ui.dialog.ConfirmDialog;
import com.sylara.zq.ui.pop.ChoiceGenderPop;
import com.sylara.zq.ui.pop.ChoiceImgPop;

import java.io.File;

public class MineSettingActivity extends BasePictureActivity {
    private SettintAvatarAdapter avatarAdapter;
    private SettingInfoAdapter infoAdapter;
    private SettingWechatAdapter wechatAdapter;
    private SettingTaobaoAdapter taobaoAdapter;
    private SettingExitAdapter exitAdapter;
    private UserBean infoBean;
    /**
     * Cached from the latest successful profile reply and passed as extras to ChangeInfoActivity;
     * they stay null until the first reply arrives.
     */
    private String phone,wei_num,nickname;
    /**
     * On a reply with data, it caches phone, WeChat id and name, then hands the reply's flag to
     * setViewAdapter, where "creat" means first build. A reply with no data, or an error, falls
     * back to showState instead.
     */
    private UserInfoPost userInfoPost=new UserInfoPost(this, new HttpDataCallBack<UserModel>() {
        @Override
        public void onSuccess(UserModel model,String msg, String flag) {
            if(model!=null&&model.data!=null){
                phone=model.data.menberPhone;
                wei_num=model.data.memberWeixin;
                nickname=model.data.memberName;
                setViewAdapter(model.data,flag);
            }else {
                showState();
            }
        }

        @Override
        public void error(String msg, String code, String extra) {
            showState();
        }
    });
    /**
     * On success it re-fetches the profile quietly with "ref" so the info section shows the new
     * gender, then toasts the server message; on error it only toasts.
     */
    private ChangeSexPost changeSexPost=new ChangeSexPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String type) {
            getData("ref",false);
            UtilToast.show(msg);
        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);
        }
    });
    /**
     * Same pattern as the gender post: the server message is toasted, then a quiet "ref" re-fetch
     * refreshes the avatar section with the stored image.
     */
    private UpAvatarPost upAvatarPost=new UpAvatarPost(this, new HttpDataCallBack<UpAvatarModel>() {
        @Override
        public void onSuccess(UpAvatarModel model, String msg, String type) {
            UtilToast.show(msg);
            getData("ref",false);
        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex("设置");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        initRecycleview();
        initSmartRefreshLayout(false,false);
        // The first load passes "creat", so the reply builds the adapters, with isShow true; later
        // loads use "ref" with isShow false.
        getData("creat",true);
    }

    /**
     * The post model is created once and reused; member_id is re-read from preferences on every
     * call, so each request uses the current user id.
     */
    private void getData(String tag,boolean isShow) {
        if(userInfoPost.postModel==null){
            userInfoPost.postModel=new BasePostModel();
        }
        userInfoPost.postModel.member_id= MyAppLication.preferences.getUserId();
        userInfoPost.excute(isShow,tag);
    }

    /**
     * Each tag comes from an adapter or pop-up that was given this activity as its listener.
     * Screens opened here with request code 2 are refreshed in onActivityResult when they return
     * result code 1.
     */
    @Override
    public void getPosition(int position, String itemTag, Object obj) {
        switch (itemTag){
            case "setting_avatar_click"://头像点击
                // The pop-up is anchored to the bottom of the title view; its two choices come
                // back here as the choice_img_* tags.
                new ChoiceImgPop(this,this).showAtLocation(title, Gravity.BOTTOM,0,0);
                break;
            case "choice_img_shoot_click"://拍摄
                // Per the tags, getPicture(false) is for shooting a photo and getPicture(true) for
                // the album; the picked image comes back through onActivityResult.
                getPicture(false);
                break;
            case "choice_img_choice_click"://相册
                getPicture(true);
                break;
            case "setting_info_nickname_click"://昵称
                startNextActivity(ChangeInfoActivity.class,new Intent()
                        .putExtra("type", TypeEnum.MINE_CHANGE_NICKNAME)
                        .putExtra("nickname",nickname),
                        2);
                break;
            case "setting_info_password_click"://密码
                startNextActivity(ChangeInfoActivity.class,new Intent()
                        .putExtra("type",TypeEnum.MINE_CHANGE_PASSWORD)
                        .putExtra("phone",phone),
                        2);
                break;
            case "setting_info_gender_click"://性别
                new ChoiceGenderPop(this,this).showAtLocation(title, Gravity.BOTTOM,0,0);
                break;
            case "choice_gender_nan_click":// 男
                uploadGender("男");
                break;
            case "choice_gender_nv_click"://女
                uploadGender("女");
                break;
            case "setting_info_incode_click"://邀请码

                break;
            case "setting_wechat_num_click"://微信号
                startNextActivity(ChangeInfoActivity.class,new Intent()
                                .putExtra("type",TypeEnum.MINE_CHANGE_WECHAT_NUM),
                        2);
                break;
            case "setting_wechat_cancle_click"://注销微信
                // The cancel screen opens only when both the cached phone and WeChat id are
                // non-empty; otherwise the tap does nothing.
                if(!TexUtils.isEmpty(phone)&&!TexUtils.isEmpty(wei_num)){
                    startNextActivity(ChangeInfoActivity.class,new Intent()
                                    .putExtra("type", TypeEnum.MINE_CHANGE_WECHAT_CANCLE)
                                    .putExtra("phone",phone),
                            2);
                }
                break;
            case "setting_wechat_phone_click"://微信更换手机号
                startNextActivity(ChangeInfoActivity.class,new Intent()
                                .putExtra("type", TypeEnum.MINE_CHANGE_AUTH_PHONE)
                                .putExtra("use",TypeEnum.MINE_CHANGE_NEW_PNONE)
                                .putExtra("phone",phone),
                        2);
                break;
            case "setting_taobao_switch"://淘宝开关
                UtilToast.show("敬请期待");
                break;
            case "setting_exit_click"://退出登录
                // On confirm, the user id is set to "-1" and the stored history and profile values
                // are cleared. The Taobao unbinding is started with empty callbacks, so its result
                // is ignored, and the login screen (flag "exit") opens without waiting for it.
                new ConfirmDialog(this,"您确定退出么?"){

                    @Override
                    public void onConfrimClick() {
                        MyAppLication.preferences.setUserId("-1");
                        MyAppLication.preferences.clearHistory();
                        MyAppLication.preferences.setRid("");
                        MyAppLication.preferences.setInCode("");
                        MyAppLication.preferences.setIsAuth("");
                        MyAppLication.preferences.setVipLevel("");
                        MyAppLication.preferences.setNickname("");
                        MyAppLication.preferences.setHeadPortrait("");
                        TaobaoUtils.unregisterTaoBao(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int code, String openId, String nick) {

                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });
                        startNextActivity(LoginActivity.class,new Intent().putExtra("flag","exit"));
                        finish();
                    }
                }.show();
                break;
            case "invicode_copy_click"://邀请码复制
                // Only a String payload is copied; the toast reports whether copyToClip returned
                // true.
                if(obj instanceof String){
                    if(TexUtils.copyToClip(this, (String) obj)){
                        UtilToast.show("复制成功");
                    }else {
                        UtilToast.show("复制失败,请重试!");
                    }
                }
                break;
        }
    }

    /**
     * 修改性别
     */
    private void uploadGender(String gender) {
        // The model is created once and reused; the gender is sent as the same Chinese label the
        // pop-up tag stands for, and the reply is handled by changeSexPost's callback.
        if(changeSexPost.postModel==null){
            changeSexPost.postModel=new ChangeSexPostModel();
        }
        changeSexPost.postModel.menberSex=gender;
        changeSexPost.postModel.member_id=MyAppLication.preferences.getUserId();
        changeSexPost.excute();
    }

    /**
     * 上传头像
     */
    private void uploadHead(File file) {
        // The file is the clipped image whose path ClipImageActivity returned; member_id is read
        // fresh from preferences.
        upAvatarPost.pic=file;
        upAvatarPost.member_id=MyAppLication.preferences.getUserId();
        upAvatarPost.excute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stage one: GetPhotoFromPhotoAlbum turns a camera or album result into a path, or null. A
        // path is sent to ClipImageActivity with request code 104.
        String photoPath = GetPhotoFromPhotoAlbum.getPhotoPath(requestCode, resultCode, this, data);
        if (photoPath != null) {
            Intent intent = new Intent(getContext(), ClipImageActivity.class);
            intent.putExtra("path", photoPath);
            startActivityForResult(intent, 104);
        }
        // Stage two: a clip result (request 104, result 104) carries result_path, which is
        // uploaded. A sub-screen that returns 1 for request 2, such as ChangeInfoActivity after an
        // edit, triggers a quiet "ref" reload instead.
        if(requestCode==104&&resultCode==104){
            String result=data.getStringExtra("result_path");
            uploadHead(new File(result));
        }else if(requestCode==2&&resultCode==1){
            getData("ref",false);
        }

    }

    /**
     * 设置列表数据
     */
    private void setViewAdapter(UserBean bean, String flag) {
        // An empty image value is replaced by "" so the avatar adapter always gets a non-null
        // string.
        if(TexUtils.isEmpty(bean.memberImage)){
            bean.memberImage="";
        }
        // "creat" builds the five sections and adds them in the order avatar, info, WeChat,
        // Taobao, exit. Other flags update the four sections that hold data; the exit section has
        // none. The Taobao section is marked bound when memberAccount is non-empty.
        if("creat".equals(flag)){
            avatarAdapter=new SettintAvatarAdapter(this,bean.memberImage,this);
            infoAdapter=new SettingInfoAdapter(this,bean,this);
            wechatAdapter=new SettingWechatAdapter(this,bean,this);
            taobaoAdapter=new SettingTaobaoAdapter(this,!TexUtils.isEmpty(bean.memberAccount),this);
            exitAdapter=new SettingExitAdapter(this,this);
            adapter.addAdapter(avatarAdapter);
            adapter.addAdapter(infoAdapter);
            adapter.addAdapter(wechatAdapter);
            adapter.addAdapter(taobaoAdapter);
            adapter.addAdapter(exitAdapter);
        }else {
            avatarAdapter.setImg(bean.memberImage);
            infoAdapter.setInfoBean(bean);
            wechatAdapter.setInfoBean(bean);
            taobaoAdapter.setTaobao(!TexUtils.isEmpty(bean.memberAccount));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
