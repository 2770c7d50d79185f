// Stand-in for PictureSelector 2.x (its support-library form is not served here): the media kinds a picker may open.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
