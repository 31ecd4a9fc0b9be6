/*
 * Sorts city ranking entries in place by the change-rank field that matches the chosen pollutant
 * key, with isRise choosing the direction. The comparator takes the rank difference for the key,
 * then maps it to -1 or 1. The good-day key is mapped the opposite way from the others. An
 * unrecognised key gives 0 for every pair, and because Collections.sort is stable, the list keeps
 * its order.
 */
package com.galvolin.utils;

import com.galvolin.bean.CityRankBean;
import com.galvolin.constant.Constant;

import java.util.Collections;
import java.util.List;

public class SortIncRankCityUtils {

    public static void sortData(List<CityRankBean.TopEntity> mList, final String sortOrder, boolean isRise) {
        Collections.sort(mList, (o1, o2) -> {
            int flag = 0;
            if (Constant.AQI.equals(sortOrder)) {
                // ZZ uses this same index change rank further down, and O3 and O3H share one ozone
                // rank.
                flag = o1.getIndexnumIncRank() - o2.getIndexnumIncRank();
            } else if (Constant.NO2.equals(sortOrder)) {
                flag = o1.getNo2IncRank() - o2.getNo2IncRank();
            } else if (Constant.CO.equals(sortOrder)) {
                flag = o1.getCoIncRank() - o2.getCoIncRank();
            } else if (Constant.SO2.equals(sortOrder)) {
                flag = o1.getSo2IncRank() - o2.getSo2IncRank();
            } else if (Constant.PM2P5.equals(sortOrder)) {
                flag = o1.getPm25IncRank() - o2.getPm25IncRank();
            } else if (Constant.PM10.equals(sortOrder)) {
                flag = o1.getPm10IncRank() - o2.getPm10IncRank();
            } else if (Constant.O3.equals(sortOrder) || Constant.O3H.equals(sortOrder)) {
                flag = o1.getO3IncRank() - o2.getO3IncRank();
            } else if (Constant.FINE_DAY.equals(sortOrder)) {
                flag = o1.getGoodDayPercentRank() - o2.getGoodDayPercentRank();
            } else if (Constant.ZZ.equals(sortOrder)) {
                flag = o1.getIndexnumIncRank() - o2.getIndexnumIncRank();
            }
            //优良天数排序方向与其他项相反
            if (Constant.FINE_DAY.equals(sortOrder)) {
                if (isRise) {
                    if (flag > 0) {
                        return -1;
                    } else if (flag < 0) {
                        return 1;
                    }
                } else {
                    if (flag > 0) {
                        return 1;
                    } else if (flag < 0) {
                        return -1;
                    }
                }
            } else {
                if (isRise) {
                    //排名从小到大排列
                    if (flag > 0) {
                        return 1;
                    } else if (flag < 0) {
                        return -1;
                    }
                } else {
                    //排名从大到小排列
                    if (flag > 0) {
                        return -1;
                    } else if (flag < 0) {
                        return 1;
                    }
                }
            }
            // Reached only when flag is 0, so equal ranks compare equal and keep their input
            // order.
            return flag;
        });
    }
}
