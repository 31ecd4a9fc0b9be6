/*
 * Groups independent static helpers for file bytes, the phone dialer, view lookup, Chinese weekday
 * and level labels, date formatting, the stored login user, rank-list splitting, password fields
 * and the app's signing fingerprint. They keep no state of their own, so they can be called in any
 * order; getUser only reads a value saved to Hawk elsewhere.
 */
package com.galvolin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.orhanobut.hawk.Hawk;
import com.galvolin.bean.CityRankBean;
import com.galvolin.bean.LoginDataBean;
import com.galvolin.constant.Constant;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalUtils {

    /**
     * FilePath 也可以是String类型
     */
    public static byte[] getFileByteArray(String filePath) {
        return FileIOUtils.readFile2BytesByMap(filePath);
    }

    public static byte[] getFileByteArray(File file) {
        return FileIOUtils.readFile2BytesByMap(file);
    }


    public static void call(String phone) {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call.
        String uriStr = "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriStr));
        // NEW_TASK lets the intent start even when the launching context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Depth-first search returning the first DatePicker met in child order, descending into nested
     * groups; returns null for a null group or when none exists.
     */
    private static DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Keys 1 to 6 map Monday to Saturday and 0 maps Sunday, so getWeek(0) gives "周日"; any other
     * count, such as 7, returns an empty string.
     */
    public static String getWeek(int count) {
        SparseArray<String> array = new SparseArray<>();
        array.put(0x01, "周一");
        array.put(0x02, "周二");
        array.put(0x03, "周三");
        array.put(0x04, "周四");
        array.put(0x05, "周五");
        array.put(0x06, "周六");
        array.put(0x00, "周日");

        return array.get(count, "");
    }

    public static String getLevel(String level) {
        String s = "";

        switch (level) {
            case "I":
                s = "优";
                break;
            case "II":
                s = "良";
                break;
            case "III":
                s = "轻度";
                break;
            case "IV":
                s = "中度";
                break;
            case "V":
                s = "重度";
                break;
            case "VI":
                s = "严重";
                break;
        }

        return s;
    }


    public static String getTimeStyle(String string) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


        // The input is parsed with yyyy-MM-dd and reformatted with a span of 0 days (unit of one
        // day in milliseconds), so no offset is applied and the date is returned in that format.
        return TimeUtils.getString(string, format, 0, 60 * 60 * 24 * 1000);
    }

    public static LoginDataBean getUser() {
        // Returns whatever LoginDataBean was last saved under Constant.USER_INFO.
        return Hawk.get(Constant.USER_INFO);
    }

    /**
     * endList is cleared first, so anything it held before is dropped. The entries list itself is
     * not modified.
     */
    public static List<CityRankBean.TopEntity> remove(List<CityRankBean.TopEntity> entries, List<CityRankBean.TopEntity> endList) {
        endList.clear();
        // Relative order is kept in both lists: ranks [3, -1, 5, -2] return [3, 5] and leave [-1,
        // -2] in endList.
        List<CityRankBean.TopEntity> keepList = new ArrayList<>();
        for (CityRankBean.TopEntity entry : entries) {
            // entries ranked -2 or -1 go to endList, the rest are kept
            if (entry.getRank() == -2 || entry.getRank() == -1) {
                endList.add(entry);
            } else {
                keepList.add(entry);
            }
        }
        return keepList;
    }

    public static void setEditState(boolean isEdit, EditText mPasswordView) {
        if (isEdit) {
            mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character once the input type has changed.
        mPasswordView.setSelection(mPasswordView.getText().length());
    }

    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit bytes so every byte prints as two characters, for example 0x0A
                // becomes "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon; a 20-byte SHA-1 digest yields 59 characters, 40 hex digits
            // and 19 colons.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup or SHA1 digest fails, so callers get null.
        return null;
    }

    public interface DateDialogCallBack {
        public void onChooseFinished(String date);
    }


}
