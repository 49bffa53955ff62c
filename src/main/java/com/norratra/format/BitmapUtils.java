/*
 * Decodes a Base64 string into bytes and builds a Bitmap from them.
 */
package com.norratra.format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap工具操作类
 */
public class BitmapUtils {

    /**
     * 把Base64转换成byte[]，再由byte[]转换成Bitmap。
     * @param input - Base64 base64String
     */
    public static Bitmap decodeBase64Bitmap(String input) {

        // Flag 0 is Base64.DEFAULT.
        byte[] decodedByte = Base64.decode(input, 0);
        // Returns whatever BitmapFactory returns for bytes that are not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte,0, decodedByte.length);
        return bitmap;
    }
}
