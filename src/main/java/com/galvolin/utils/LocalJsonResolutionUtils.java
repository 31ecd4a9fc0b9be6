/*
 * Reads a text file from the app's assets as UTF-8 and returns its whole contents as one string.
 */
package com.galvolin.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtils {
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            // readLine strips line terminators and none are appended back, so the returned text
            // has no newlines.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or read error the trace is printed and whatever was read so far is
            // returned, an empty string if open failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
