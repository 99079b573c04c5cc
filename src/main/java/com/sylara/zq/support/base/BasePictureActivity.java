package com.sylara.zq.support.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sylara.zq.support.util.GetPhotoFromPhotoAlbum;
import com.sylara.zq.support.util.UtilToast;

import java.io.File;

/**
 * Activity基类 for screens that take a photo or pick one from the album. The result arrives in the
 * subclass's onActivityResult with request code TAKE_PHOTO or CHOOSE_PHOTO, where
 * GetPhotoFromPhotoAlbum.getPhotoPath turns it into a file path.
 */
public abstract class BasePictureActivity extends BaseActivity {

    /**
     * 拍照 request code; the photo is written to GetPhotoFromPhotoAlbum.newCameraFile(context).
     */
    public static final int TAKE_PHOTO = 101;
    /**
     * 相册 request code; the picked image's content Uri comes back as the result Intent's data.
     */
    public static final int CHOOSE_PHOTO = 102;

    /**
     * @param fromAlbum true opens the album, false the camera
     */
    protected void getPicture(boolean fromAlbum) {
        Intent intent = getPictureIntent(this, fromAlbum);
        try {
            // The request code is what tells GetPhotoFromPhotoAlbum.getPhotoPath whether to read
            // the camera file or the returned Uri.
            startActivityForResult(intent, fromAlbum ? CHOOSE_PHOTO : TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // No app handles the intent, so a toast is shown instead of letting
            // startActivityForResult throw.
            UtilToast.show(fromAlbum ? "没有找到相册" : "没有找到相机");
        }
    }

    /**
     * Camera intent writing to a new GetPhotoFromPhotoAlbum.newCameraFile (shared through the
     * FileProvider from Android 7 on), or the album picker.
     */
    static Intent getPictureIntent(Context context, boolean fromAlbum) {
        if (fromAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            return intent;
        }
        // Also stores the file as GetPhotoFromPhotoAlbum.cameraFile, which getPhotoPath reads once
        // the camera returns.
        File file = GetPhotoFromPhotoAlbum.newCameraFile(context);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
