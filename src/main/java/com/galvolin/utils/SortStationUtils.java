/*
 * Sorts station detail entries in place by the numeric reading for a pollutant key, smallest
 * first. Readings arrive as strings and are parsed to doubles after convertString turns the
 * no-data dash into 10000, so stations without data sink to the end. A null list is left alone. A
 * key with no matching branch compares every pair as equal, so the list keeps its order.
 */
package com.galvolin.utils;

import com.galvolin.bean.StationDetailBean;
import com.galvolin.constant.Constant;

import java.util.Collections;
import java.util.List;

public class SortStationUtils {

    public static void sortData(List<StationDetailBean> mList, final String sortOrder) {
        if (mList == null)
            return;
        Collections.sort(mList, (o1, o2) -> {
            double flag = 0;
            if (Constant.AQI.equals(sortOrder)) {
                // Any other non-numeric string makes parseDouble throw NumberFormatException,
                // which escapes from the sort.
                flag = Double.parseDouble(convertString(o1.getIndexnum()))
                        - Double.parseDouble(convertString(o2.getIndexnum()));
            } else if (Constant.NO2.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getNo2()))
                        - Double.parseDouble(convertString(o2.getNo2()));
            } else if (Constant.CO.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getCo()))
                        - Double.parseDouble(convertString(o2.getCo()));
            } else if (Constant.SO2.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getSo2()))
                        - Double.parseDouble(convertString(o2.getSo2()));
            } else if (Constant.PM2P5.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getPm25()))
                        - Double.parseDouble(convertString(o2.getPm25()));
            } else if (Constant.PM10.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getPm10()))
                        - Double.parseDouble(convertString(o2.getPm10()));
            } else if (Constant.O3.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getO3()))
                        - Double.parseDouble(convertString(o2.getO3()));
            } else if (Constant.ZZ.equals(sortOrder)) {
                flag = Double.parseDouble(convertString(o1.getIndexnum()))
                        - Double.parseDouble(convertString(o2.getIndexnum()));
            }

            // The double difference is reduced to its sign because a comparator returns an int.
            // For example, "35" against "—" gives 35 - 10000, which is negative, so 35 comes
            // first.
            if (flag > 0) {
                return 1;
            } else if (flag < 0) {
                return -1;
            }
            return 0;
        });
    }

    // 无数据（"—"）时按最大值处理，排在最后
    private static String convertString(String s) {
        // s must be non-null, since equals is called on it.
        if (s.equals("—")) {
            return "10000";
        } else
            return s;
    }
}
