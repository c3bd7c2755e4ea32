/*
 * Lets the user choose a photo source and turns the chosen image into a smaller JPEG file.
 * showTakePhoto shows a two-item sheet. The camera item calls startCamera with one fixed file
 * under external storage, and the gallery item starts a system image pick. The calling activity
 * gets the file or content Uri in onActivityResult and passes it to setPicToFile. That method
 * reads the image twice through decode, first for its size and then scaled down, and writes it to
 * the cache directory. startCamera is package-private so TakePhotosCommonUtil can reuse it with
 * its own file and request code.
 */
package com.sybenex.lgjc.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;

import com.sybenex.lgjc.constant.Constant;
import com.sybenex.lgjc.constant.NetURL;
import com.sybenex.lgjc.spinerwidget.ActionSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照 / 相册选图，以及把选到的图片压缩保存成本地文件
 */
public class PhotoUtils {

    /**
     * 选择照片来源。拍照：照片写到外部存储根目录的 image_jicai.jpg，请求码 1；
     * 相册：请求码 2，结果在 data.getData()。结果由调用方的 onActivityResult 处理。
     */
    public static void showTakePhoto(final Activity activity) {
        new ActionSheetDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The file name never changes, so each new photo replaces the previous one
                        // at the same path.
                        startCamera(activity, new File(Environment.getExternalStorageDirectory(), Constant.IMAGE_FILE_NAME),
                                Constant.SELECT_PIC_BY_TACK_PHOTO);
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        activity.startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                }).show();
    }

    /**
     * 打开相机，照片写入 file（7.0 以上通过 FileProvider）。没有相机权限时先申请权限并返回 false，
     * 授权后需要再点一次。
     */
    static boolean startCamera(Activity activity, File file, int requestCode) {
        // Only the camera permission is checked, though the request also asks for storage write.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, NetURL.CAMERA_PERMISSIONS_REQUEST_CODE);
            MyToastUtils.showToast("请允许打开相机！", activity);
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, "com.sybenex.lgjc.fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * 把 uri 指向的图片按屏幕大小缩小解码，以 JPEG（质量 75）保存到应用缓存目录下的 name.jpg，
     * 返回文件路径；同名文件会被覆盖。图片读不出来或写入失败时返回 null。
     */
    public static String setPicToFile(Activity activity, String name, Uri uri) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;//只读取图片的大小
        // The bounds pass returns no bitmap; it only fills outWidth and outHeight in opt.
        decode(activity.getContentResolver(), uri, opt);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        opt.inSampleSize = 1;
        // Only the longer side is compared with the matching screen dimension, and a square image
        // takes the height branch. Example: a 4000x3000 photo on a 1080-pixel-wide screen gives
        // 4000 / 1080 = 3, which the decoder lowers to the power of two 2. Because of integer
        // division, an image less than twice the screen size keeps sample size 1.
        if (opt.outWidth > opt.outHeight) {
            if (opt.outWidth > dm.widthPixels) {
                opt.inSampleSize = opt.outWidth / dm.widthPixels;//压缩比
            }
        } else if (opt.outHeight > dm.heightPixels) {
            opt.inSampleSize = opt.outHeight / dm.heightPixels;
        }
        // Without this reset, the second call would again return only the size.
        opt.inJustDecodeBounds = false;
        Bitmap bm = decode(activity.getContentResolver(), uri, opt);
        if (bm == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 拍照得到的是 file:// 地址，相册和 FileProvider 是 content:// 地址
     */
    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options opt) {
        // Any scheme other than file, including gallery and FileProvider Uris, goes through the
        // resolver. Each call opens a fresh stream, so both passes in setPicToFile read from the
        // start.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath(), opt);
        }
        // A missing file raises FileNotFoundException, which is an IOException, so it ends in the
        // same null return as a read error.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, opt);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
