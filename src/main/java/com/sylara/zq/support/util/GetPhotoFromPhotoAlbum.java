package com.sylara.zq.support.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.sylara.zq.support.base.BasePictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * description ：GetPhotoFromPhotoAlbum，拍照/相册返回结果转成图片路径
 * <p>
 * The picture base classes start the camera with request code 101 (TAKE_PHOTO) and the album with
 * 102 (CHOOSE_PHOTO). For the camera they get the output file from newCameraFile and pass it as
 * MediaStore.EXTRA_OUTPUT; getPhotoPath then returns that file's path.
 */
public class GetPhotoFromPhotoAlbum {
    /**
     * The file handed to the camera by the last newCameraFile call.
     */
    public static File cameraFile;

    /**
     * Makes a new, not yet existing jpg file for the camera to write to and remembers it as
     * cameraFile. It lives in the app's external pictures dir, or the external / internal cache dir
     * when that is unavailable.
     */
    public static File newCameraFile(Context context) {
        // An app-specific dir, so writing there needs no storage permission from Android 4.4 on.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp in the name gives every shot a new file, so earlier photos are not
        // overwritten.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return cameraFile;
    }

    /**
     * The picture's file path for a camera (101) or album (102) result, or null for any other
     * request code, a result other than RESULT_OK, or a picture that cannot be resolved.
     */
    public static String getPhotoPath(int requestCode, int resultCode, Context context, Intent data) {
        // Cancelling the camera or the picker gives RESULT_CANCELED and so null.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == BasePictureActivity.TAKE_PHOTO) {
            // The camera writes to EXTRA_OUTPUT and usually returns no data.
            if (cameraFile != null && cameraFile.exists() && cameraFile.length() > 0) {
                return cameraFile.getAbsolutePath();
            }
            return null;
        } else if (requestCode == BasePictureActivity.CHOOSE_PHOTO) {
            if (data == null || data.getData() == null) {
                return null;
            }
            return getPathFromUri(context, data.getData());
        }
        return null;
    }

    private static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // e.g. "image:123"
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            // Looks up that _ID among external images to read its DATA path.
            path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A path that exists but cannot be read counts as no path.
        if (path == null || !new File(path).canRead()) {
            // No readable file behind the Uri (other providers, scoped storage): copy it.
            path = copyToCache(context, uri);
        }
        return path;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // The DATA column may be absent, which gives index -1 and so null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Query failures such as SecurityException give null, and the caller then falls back
            // to copying.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider gives no stream.
            if (in == null) {
                return null;
            }
            // Each copy is a new file in the internal cache dir, which
            // CleanDataUtils.clearAllCache empties.
            File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, and only len bytes of each chunk are
            // written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
