/*
 * Reads a whole file into memory and returns its Base64 text, taking either a File or a path, or
 * null when reading fails. Both methods size the buffer from available() and close the stream in
 * finally.
 */
package com.github.welvorix.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 根据文件路径转成base64
 */
public class ToBase64Util {
    //FileInputStream 输入文件流 把文件以流的方式读入
    public static String fileToBase64(File file){
        FileInputStream inputStream = null;
        String result = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read; len is what was
            // actually read and limits the encoded range.
            byte[] buff = new byte[inputStream.available()];
            int len = inputStream.read(buff);
            // Flags 0 is Base64.DEFAULT, which inserts line breaks into long output.
            result = Base64.encodeToString(buff,0,len,0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String imageToBase64(String imgPath) {
        // A null or empty path returns null without opening anything.
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        FileInputStream in = null;
        byte[] data = null;
        String base64 = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgPath);
            data = new byte[in.available()];
            // The count from read is ignored, so the whole buffer is encoded.
            in.read(data);
            base64 = Base64.encodeToString(data, Base64.DEFAULT);//转base64编码
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
}
