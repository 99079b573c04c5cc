/*
 * Collects feedback text and up to three images and submits them through MineFeedbackPost. Picked
 * image paths are added to uris and to the AddImgView. Deleting removes the same index from both,
 * and tapping an image opens ShowImgActivity with all paths. On submit, the trimmed text and the
 * paths at positions 0 to 2, as Files, are set on the post object before it runs. Success toasts
 * the server message and closes the screen.
 */
package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.ShowImgModel;
import com.sylara.zq.post.MineFeedbackPost;
import com.sylara.zq.support.base.BasePictureActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.imgloader.MyImgLoader;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.support.view.AddImgView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineFeedbackActivity extends BasePictureActivity {
    private EditText feedback_context_edit;
    private AddImgView feedback_content_img;
    private TextView feedback_submit_click;
    /**
     * Picked image paths in display order. The list must stay index-aligned with
     * feedback_content_img, because clicks and deletes use one position for both.
     */
    private List<String> uris = new ArrayList<>();
    private MineFeedbackPost mineFeedbackPost = new MineFeedbackPost(this,new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String tag) {
            UtilToast.show(msg);
            // The screen closes only on success, so after a failed submit the text and images are
            // still there to send again.
            finish();
        }

        @Override
        public void error(String msg, String err, String tag) {
            UtilToast.show(msg);
        }
    });

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_yi_jian_fan_kui);
        setBaseTitleColor();
        setTitleTextColor(R.color.white);
        feedback_context_edit = findViewById(R.id.feedback_context_edit);
        feedback_content_img = findViewById(R.id.feedback_content_img);
        feedback_submit_click = findViewById(R.id.feedback_submit_click);
        setBody();
    }
    private void setBody() {
        feedback_content_img.setOnlineImageLoader(new AddImgView.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String url) {
                Log.d("ZzImageBox", "url=" + url);
                Glide.with((Activity) getContext()).load(url).into(imageView);
            }
        });
        // Rebuilds the image box from uris. When called from initView the list is still empty, so
        // this only clears the box.
        feedback_content_img.removeAllImages();
        for (int i=0;i<uris.size();i++){
            feedback_content_img.addImage(uris.get(i));
        }
        feedback_content_img.setOnImageClickListener(new AddImgView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String uri, String pos, int state, ImageView imageView) {
                ShowImgModel showImgModel = new ShowImgModel();
                // The viewer gets every path plus the tapped index, serialized with Gson under
                // "imgsList".
                showImgModel.imgs.addAll(uris);
                showImgModel.index = position;
                startNextActivity(ShowImgActivity.class, new Intent().putExtra("imgsList", new Gson().toJson(showImgModel)));
            }

            @Override
            public void onDeleteClick(int position, String uri, String pos, int state) {
                // Removes the same position from uris and from the view so the two stay in step.
                uris.remove(position);
                feedback_content_img.removeImage(position);
            }

            @Override
            public void onAddClick() {
                selectPics();
            }
        });
        feedback_submit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String talkEditTex = feedback_context_edit.getText().toString().trim();
                if (TexUtils.isEmpty(talkEditTex)) {
                    UtilToast.show("请输入您的意见和问题反馈");
                    return;
                }
                mineFeedbackPost.individualQuestion = talkEditTex;
                // The three image fields are reset first, so images from an earlier attempt are
                // not resent after the user deleted them.
                mineFeedbackPost.pic = null;
                mineFeedbackPost.pic1 = null;
                mineFeedbackPost.pic2 = null;
                if(uris.size()>0){
                    // Positions 0, 1 and 2 map to pic, pic1 and pic2. An empty path is skipped but
                    // keeps its slot: paths ["", a, b] set only pic1 and pic2 and leave pic null.
                    for (int i=0;i<uris.size();i++){
                        if(TexUtils.isEmpty(uris.get(i))){
                            continue;
                        }
                        Log.e(TAG, "feedback_imgPath: "+uris.get(i));
                        File file = new File(uris.get(i));
                        if(i==0){
                            mineFeedbackPost.pic = file;
                        }else if(i==1){
                            mineFeedbackPost.pic1 = file;
                        }else if(i==2){
                            mineFeedbackPost.pic2 = file;
                        }
                    }
                }
                mineFeedbackPost.excute();
            }
        });

    }

    private void selectPics() {
        // Limits the picker to the slots left out of three: with one image already added, 3 - 1 =
        // 2 more can be chosen. The result comes back to onActivityResult with request code 0x067.
        ImagePicker.getInstance()
                .setTitle("选择")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setMaxCount(3-uris.size())// 设置最大选择图片数目(默认为1，单选)
                .setImageLoader(new MyImgLoader(this))//设置自定义图片加载器
                .start(this, 0x067);//REQUEST_CODE为Intent调用的requestCode
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker's 0x067 request with RESULT_OK are used, so a cancelled pick
        // leaves uris unchanged.
        if (requestCode == 0x067 && resultCode== Activity.RESULT_OK) {
            List<String> images = data.getStringArrayListExtra("selectItems");
            // Paths are added to uris and to the view in the same order, which keeps their
            // positions aligned.
            uris.addAll(images);
            for (int i=0;i<images.size();i++){
                feedback_content_img.addImage(images.get(i));
            }
        }
    }

    /**
     * Decodes the file at half its width and height, re-encodes it as PNG and returns the bytes as
     * Base64 text. PNG is lossless, so compress ignores the quality value 80.
     */
    private String getImgString(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;   //这个参数代表，缩小为原来的1/2,越大，缩的越厉害
        Bitmap bm = BitmapFactory.decodeFile(imgPath, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] bt = baos.toByteArray();
        String file = new String(Base64.encodeToString(bt, Base64.DEFAULT));
        return file == null ? "" : file;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_layout;
    }
}
