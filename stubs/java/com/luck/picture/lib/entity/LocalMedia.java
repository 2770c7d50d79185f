// Stand-in for PictureSelector 2.x (its support-library form is not served here): one picked file, with its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path, compressPath;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
