/*
 * Helpers for sharing: a time-based transaction id and the PNG bytes of a bitmap.
 */
package com.bravalio.baselib.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享辅助类
 */
public class ShareUtils {
	/**
	 * 构造一个用于请求的唯一标识
	 *
	 * @param type
	 *            分享的类型
	 */
	public static String buildTransaction(final String type) {
		// A null type yields only the current milliseconds; otherwise the type is followed by
		// them.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling after compress leaves the bitmap unusable for the caller.
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
