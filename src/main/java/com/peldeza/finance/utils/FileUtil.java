/*
 * Builds the absolute path of a PNG named after a file id, inside the app's picture directory.
 */
package com.peldeza.finance.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 签名图片的保存路径
     */
    public static String getImgpath(String fileId) {
        Context context = MyApplication.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files directory is used instead. mkdirs does nothing if the directory already exists.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "sign_" + fileId + ".png").getAbsolutePath();
    }
}
