/*
 * Starts the PictureSelector library for images only, from the camera or the gallery, with
 * compression enabled. Results arrive in the caller's onActivityResult under a request code: 188
 * for the Activity variants and the Fragment camera variant, the caller's own code for the
 * requestCode overloads, and 1 for both Fragment gallery variants. The gallery shows three images
 * per row and allows one pick, except where the caller passes its own maximum.
 */
package com.telbevo.probus.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtil {

    /**
     * 拍照选照片
     */
    public static void openCamera(Activity activity) {
        // The same camera setup appears in all three openCamera variants; they differ only in the
        // caller type and the request code.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * 拍照选照片
     */
    public static void openCamera(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    /**
     * 拍照选照片
     */
    public static void openCamera(Fragment fragment) {
        // A fragment camera result comes back under 188, while its gallery results use 1, so the
        // fragment must handle both codes.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * 从相册选照片
     */
    public static void openGallery(Activity activity) {
        // maxSelectNum(1) limits the gallery to a single picture.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3) //每行显示几张图片
                .maxSelectNum(1) //最大选择数量
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * 从相册选照片
     */
    public static void openGallery(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3) //每行显示几张图片
                .maxSelectNum(1) //最大选择数量
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    /**
     * 从相册选照片
     */
    public static void openGallery(Fragment fragment) {
        // Returns under request code 1, unlike the Activity gallery variant, which uses 188.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3) //每行显示几张图片
                .maxSelectNum(1) //最大选择数量
                .compress(true)
                .minimumCompressSize(100)
                .forResult(1);
    }

    /**
     * 从相册选照片
     */
    public static void openGallery(Fragment fragment, int maxSelectNum) {
        // Uses the same code 1 as the single-pick variant, so the fragment cannot tell the two
        // apart by request code; it has to count the returned items.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3) //每行显示几张图片
                .maxSelectNum(maxSelectNum) //最大选择数量
                .compress(true)
                .minimumCompressSize(100)
                .forResult(1);
    }
}
