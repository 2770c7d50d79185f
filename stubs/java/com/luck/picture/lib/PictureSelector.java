// Stand-in for PictureSelector 2.x (its support-library form is not served here): opens the system picker (gallery: ACTION_GET_CONTENT,
// camera: ACTION_IMAGE_CAPTURE into a new MediaStore image) for a result from an Activity or support Fragment; obtainMultipleResult
// copies each picked image into the app's cache dir and, where compress was asked, adds a compressed JPEG copy.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The last request started: its options, and for the camera the image it writes; the system picker's result lacks them. */
    static PictureSelectionModel pending;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Context getContext() {
        return activity != null ? activity : fragment.getActivity();
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked images (at most maxSelectNum) as files in the cache dir; an image that cannot be read is left out. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = pending;
        if (request == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (request.camera) {
            uris.add(request.output);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = request.context;
        String stamp = "picture_" + System.currentTimeMillis() + "_";
        for (int i = 0; i < uris.size() && result.size() < request.maxSelectNum; i++) {
            File file;
            try {
                Uri uri = uris.get(i);
                String type = context.getContentResolver().getType(uri);
                String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                        : MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                file = new File(context.getCacheDir(), stamp + i + "." + (extension == null || extension.isEmpty() ? "jpg" : extension));
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException | RuntimeException e) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            if (request.compress) {
                media.setCompressPath(compress(file, new File(context.getCacheDir(), stamp + i + "_compressed.jpg"),
                        request.minimumCompressSize));
                media.setCompressed(media.getCompressPath() != null);
            }
            result.add(media);
        }
        return result;
    }

    /**
     * A file of at most minimumCompressSize KB is kept as it is; a larger one is written as a JPEG (quality 60) halved in size
     * until its longer side is under 1280 px. Null when the file is not a readable image.
     */
    private static String compress(File source, File target, int minimumCompressSize) {
        if (source.length() <= minimumCompressSize * 1024L) {
            return source.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / options.inSampleSize >= 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            return target.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
