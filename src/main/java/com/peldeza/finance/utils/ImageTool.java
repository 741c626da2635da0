/*
 * Prepares photos for the app. It shrinks and re-encodes a picture into the cache directory,
 * decodes small thumbnails, and resolves picker Uris to file paths. Both bitmap entry points share
 * decode, which reads only the image size first and picks a power-of-two sample size before the
 * real decode.
 */
package com.peldeza.finance.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTool {

    /**
     * 压缩图片到缓存目录，返回压缩后的路径，无法解码时返回""
     */
    public static String getSmallBitmap(String filePath) {
        Bitmap bitmap = decode(filePath, 480, 800);
        if (bitmap == null) {
            return "";
        }
        // The output name comes from the source file name alone. Two sources with the same name in
        // different folders therefore write to the same cache file.
        File file = new File(MyApplication.getAppContext().getCacheDir(), "small_" + new File(filePath).getName());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Always re-encodes as JPEG at quality 60, even though the name keeps the source's
            // extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    public static Bitmap createImageThumbnail(String filePath) {
        return decode(filePath, 200, 200);
    }

    private static Bitmap decode(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // The sample size doubles while halving once more still leaves both sides at least the
        // requested size. Example: a 4000x3000 image against 480x800 gives 2, since the next
        // halving to 1000x750 is below 800 in height. If the bounds could not be read, the
        // condition fails at once and the second decode returns null.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 相册返回的Uri转为文件路径
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Media document ids have the form type:id. The part after the colon is the row id looked
        // up in the external images table.
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        // Other content Uris are queried directly for their data column. Anything else, such as a
        // file Uri, yields its own path.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return uri.getPath();
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when the query finds no row. getColumnIndexOrThrow throws if the
            // provider has no data column, and the finally block still closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
