/*
 * Runs one camera round trip and turns the shot into a stamped JPEG in the cache dir. initViews
 * subscribes to RxBus before starting location updates, then creates an empty MediaStore image
 * entry for the camera to write into. onActivityResult hands that entry to watermark on an io
 * thread, and watermark calls place for the caption text. lastLocation is shared between the bus
 * subscriber and that worker thread. photoUri goes through onSaveInstanceState so a recreated
 * instance can still read the shot, and onDestroy undoes the subscription and the location start.
 */
package com.telbevo.probus.view.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.baidu.location.BDLocation;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.LocationHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Watermark camera with no screen of its own. It takes a photo with the system camera, writes the
 * time and place onto it, saves it in the cache dir and posts EventBean(1, path) on RxBus for
 * DailyCheckAddActivity and OrderFormActivity, then finishes. A cancelled shot posts nothing.
 * The place is the latest fix LocationHelper posts (type 2) while this screen is open.
 */
public class WaterCameraActivity extends BaseActivity {

    /**
     * The MediaStore entry the camera writes into. It is null when insert failed, and
     * onActivityResult then ignores any result.
     */
    private Uri photoUri;
    /**
     * Volatile because the bus subscriber writes it and watermark reads it through place on an io
     * thread. It stays null until the first fix arrives.
     */
    private volatile BDLocation lastLocation;
    private Disposable mLocationDisposable;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WaterCameraActivity.class));
    }

    @Override
    protected int setLayoutId() {
        // No layout id, since the activity's work is the camera round trip and the photo
        // processing.
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered ahead of startLocation so that a fix posted straight away is still caught.
        // Events of any other type are ignored.
        mLocationDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(bean -> {
                    if (bean.getType() == EventBean.HANDLER_LOCATION) {
                        lastLocation = bean.getLocation();
                    }
                });
        LocationHelper.getInstance().startLocation();
        // Recreated while the camera was open: its result still comes to onActivityResult.
        if (savedInstanceState != null) {
            // Returns early so that a second camera is not launched over the one whose result is
            // still pending.
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        // The camera writes into a MediaStore entry, which needs no FileProvider; the entry is
        // removed once the photo is copied out.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert may return null, and that case falls through to the error toast below.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (photoUri != null) {
            try {
                // Request code 1 is the one onActivityResult checks. EXTRA_OUTPUT makes the camera
                // write the full-size image to photoUri instead of returning a small bitmap in the
                // result intent.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), 1);
                return;
            } catch (ActivityNotFoundException e) {
                // No app handles the capture intent, so the empty entry is dropped before the
                // failure is reported.
                getContentResolver().delete(photoUri, null, null);
            }
        }
        // Reached when insert returned null or no camera app exists.
        toast("无法打开相机");
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and the case where no entry was ever created.
        if (requestCode != 1 || photoUri == null) return;
        if (resultCode != RESULT_OK) {
            // A cancelled or failed shot deletes the unused entry and closes the screen without
            // posting anything.
            getContentResolver().delete(photoUri, null, null);
            finish();
            return;
        }
        // Decoding and re-encoding run on io, and the path comes back on main.
        // bindUntilEvent(DESTROY) ends the stream if the activity is destroyed first, so nothing
        // is posted then.
        Observable.fromCallable(() -> watermark(photoUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(path -> {
                    RxBus.getInstance().post(new EventBean(EventBean.HANDLER_WATERMARK_PHONE, path));
                    finish();
                }, e -> {
                    // Any IOException from watermark ends up here, including an undecodable image.
                    // The screen closes with nothing posted.
                    toast("照片保存失败");
                    finish();
                });
    }

    /**
     * Copies the shot into the cache dir, scales it to at most 1920 px on its long side, turns it
     * upright, draws the time and place at the bottom left and saves it back as JPEG.
     */
    private String watermark(Uri uri) throws IOException {
        // The millisecond timestamp keeps successive shots apart in the cache dir.
        File file = new File(getCacheDir(), "water_" + System.currentTimeMillis() + ".jpg");
        // The bytes are copied to a plain file because decodeFile and ExifInterface below both
        // work from a path.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        // The MediaStore entry is removed as soon as its bytes are copied, so the raw shot does
        // not stay in shared storage.
        getContentResolver().delete(uri, null, null);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > 1920) opts.inSampleSize *= 2;
        opts.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(file.getPath(), opts);
        // A file that is not a decodable image gives null here, which leads to the error path in
        // onActivityResult.
        if (src == null) throw new IOException("no image");

        Matrix matrix = new Matrix();
        // The rotation comes from the EXIF tag of the copied file, since the decoded bitmap
        // carries none. Values other than the three turns, such as mirrored ones, leave the matrix
        // as identity.
        switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        // With an identity matrix, createBitmap can return src itself, which decodeFile gave back
        // immutable. That is why the mutability check follows.
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // A Canvas can only draw into a mutable bitmap.
        if (!bitmap.isMutable()) bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size is 1/20 of the short side. For a 1000x750 image that gives 37.5 px text
        // and a 22.5 px margin.
        paint.setTextSize(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 20f);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        float margin = paint.getTextSize() * 0.6f;
        Canvas canvas = new Canvas(bitmap);
        // Both lines are drawn on baselines measured from the bottom edge, with the time one font
        // spacing above the place.
        canvas.drawText(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                margin, bitmap.getHeight() - margin - paint.getFontSpacing(), paint);
        canvas.drawText(place(), margin, bitmap.getHeight() - margin, paint);

        // Overwrites the copied original with the stamped JPEG at quality 85, and that same path
        // is returned.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return file.getPath();
    }

    /**
     * The latest fix as longitude/latitude, else the driver's city, else "位置未知".
     */
    private String place() {
        // Read once into a local so the null check and both coordinates come from the same fix,
        // even if the bus replaces it in the meantime.
        BDLocation location = lastLocation;
        if (location != null) {
            // Locale.CHINA keeps the decimal point as a dot, and six decimals are used for each
            // coordinate.
            return String.format(Locale.CHINA, "经度:%.6f 纬度:%.6f", location.getLongitude(), location.getLatitude());
        }
        DriverBean driver = SpUtils.getDriver();
        return driver != null && driver.cityName != null ? driver.cityName : "位置未知";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This subscription is not bound to the lifecycle, unlike the watermark job, so it is
        // disposed here.
        if (mLocationDisposable != null) mLocationDisposable.dispose();
        // Pairs with startLocation in initViews.
        LocationHelper.getInstance().stopLocation();
    }
}
