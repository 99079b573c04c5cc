package com.sylara.zq.support.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sylara.zq.support.util.GetPhotoFromPhotoAlbum;
import com.sylara.zq.support.util.UtilToast;

/**
 * Fragment基类 for screens that take a photo or pick one from the album; uses the request codes of
 * BasePictureActivity, and the result comes back to this fragment's onActivityResult.
 */
public abstract class BasePictureFragment extends BaseFragment {

    public BasePictureFragment(Context context) {
        super(context);
    }

    /**
     * @param fromAlbum true opens the album, false the camera
     */
    protected void getPicture(boolean fromAlbum) {
        Intent intent = BasePictureActivity.getPictureIntent(context, fromAlbum);
        try {
            // The fragment's own startActivityForResult, so the result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(intent, fromAlbum ? BasePictureActivity.CHOOSE_PHOTO : BasePictureActivity.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            UtilToast.show(fromAlbum ? "没有找到相册" : "没有找到相机");
        }
    }

    /**
     * The taken or picked picture's path, or null when the result is not a picture result.
     */
    protected String getPhotoPath(int requestCode, int resultCode, Context context, Intent data) {
        // The request codes are the same as the activity's, so one helper reads results for both.
        return GetPhotoFromPhotoAlbum.getPhotoPath(requestCode, resultCode, context, data);
    }
}
