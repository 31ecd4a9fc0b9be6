/*
 * Sorts city or station ranking entries in place by the rank field for a pollutant key, breaking
 * ties by name in Chinese collation order. sortData always puts lower ranks first, while sortDataT
 * lets isRise choose the rank direction. In both, isCity picks the parent name for the tie-break,
 * and otherwise the station name is used. Both share one static Collator for the China locale. An
 * unrecognised key makes every rank difference 0, so the whole list ends up ordered by name alone.
 */
package com.galvolin.utils;

import com.galvolin.bean.CityRankBean;
import com.galvolin.constant.Constant;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SortRankCityUtils {
    /**
     * A Collator for Locale.CHINA orders Chinese names by that locale's collation rules rather
     * than by raw char values; it is shared by both methods.
     */
    static Collator pinyincomparator = Collator.getInstance(Locale.CHINA);

    public static void sortData(List<CityRankBean.TopEntity> mList, final String sortOrder, boolean isCity) {
        Collections.sort(mList, new Comparator<CityRankBean.TopEntity>() {
            @Override
            public int compare(CityRankBean.TopEntity o1, CityRankBean.TopEntity o2) {
                int flag = 0;
                if (Constant.AQI.equals(sortOrder)) {
                    flag = o1.getIndexnumRank() - o2.getIndexnumRank();
                } else if (Constant.NO2.equals(sortOrder)) {
                    flag = o1.getNo2Rank() - o2.getNo2Rank();
                } else if (Constant.CO.equals(sortOrder)) {
                    flag = o1.getCoRank() - o2.getCoRank();
                } else if (Constant.SO2.equals(sortOrder)) {
                    flag = o1.getSo2Rank() - o2.getSo2Rank();
                } else if (Constant.PM2P5.equals(sortOrder)) {
                    flag = o1.getPm25Rank() - o2.getPm25Rank();
                } else if (Constant.PM10.equals(sortOrder)) {
                    flag = o1.getPm10Rank() - o2.getPm10Rank();
                } else if (Constant.O3.equals(sortOrder) || Constant.O3H.equals(sortOrder)) {
                    flag = o1.getO3Rank() - o2.getO3Rank();
                } else if (Constant.FINE_DAY.equals(sortOrder)) {
                    flag = o1.getGoodDayRank() - o2.getGoodDayRank();
                } else if (Constant.ZZ.equals(sortOrder)) {
                    flag = o1.getIndexnumRank() - o2.getIndexnumRank();
                }
                //排名从小到大排列
                if (flag > 0) {
                    return flag;
                } else if (flag < 0) {
                    return flag;
                }
                //如果排名相同的话，按照名称拼音进行排序
                if (isCity) {
                    String station1Name = o1.getParentName();
                    String satation2Name = o2.getParentName();
                    return pinyincomparator.compare(station1Name, satation2Name);
                } else {
                    String station1Name = o1.getStationName();
                    String satation2Name = o2.getStationName();
                    return pinyincomparator.compare(station1Name, satation2Name);
                }
            }
        });
    }

    /**
     * Same rank lookup as sortData, but isRise true puts lower ranks first and false puts higher
     * ranks first.
     */
    public static void sortDataT(List<CityRankBean.TopEntity> mList, final String sortOrder, boolean isRise, boolean isCity) {
        Collections.sort(mList, (o1, o2) -> {
            int flag = 0;
            if (Constant.AQI.equals(sortOrder)) {
                flag = o1.getIndexnumRank() - o2.getIndexnumRank();
            } else if (Constant.NO2.equals(sortOrder)) {
                flag = o1.getNo2Rank() - o2.getNo2Rank();
            } else if (Constant.CO.equals(sortOrder)) {
                flag = o1.getCoRank() - o2.getCoRank();
            } else if (Constant.SO2.equals(sortOrder)) {
                flag = o1.getSo2Rank() - o2.getSo2Rank();
            } else if (Constant.PM2P5.equals(sortOrder)) {
                flag = o1.getPm25Rank() - o2.getPm25Rank();
            } else if (Constant.PM10.equals(sortOrder)) {
                flag = o1.getPm10Rank() - o2.getPm10Rank();
            } else if (Constant.O3.equals(sortOrder) || Constant.O3H.equals(sortOrder)) {
                flag = o1.getO3Rank() - o2.getO3Rank();
            } else if (Constant.FINE_DAY.equals(sortOrder)) {
                flag = o1.getGoodDayRank() - o2.getGoodDayRank();
            } else if (Constant.ZZ.equals(sortOrder)) {
                flag = o1.getIndexnumRank() - o2.getIndexnumRank();
            }
            // The name tie-break in both branches below stays in ascending collation order, so
            // reversing the rank direction does not reverse names within a tie.
            if (isRise) {
                //排名从小到大排列
                if (flag > 0) {
                    return 1;
                } else if (flag < 0) {
                    return -1;
                }
                //如果排名相同的话，按照名称拼音进行排序
                if (isCity) {
                    String station1Name = o1.getParentName();
                    String satation2Name = o2.getParentName();
                    return pinyincomparator.compare(station1Name, satation2Name);
                } else {
                    String station1Name = o1.getStationName();
                    String satation2Name = o2.getStationName();
                    return pinyincomparator.compare(station1Name, satation2Name);
                }
            } else {
                //排名从大到小排列
                if (flag > 0) {
                    // Example: ranks 2 and 7 with isRise false give flag -5 and return 1, so rank
                    // 7 is placed before rank 2.
                    return -1;
                } else if (flag < 0) {
                    return 1;
                }
                //如果排名相同的话，按照名称拼音进行排序
                if (isCity) {
                    String station1Name = o1.getParentName();
                    String satation2Name = o2.getParentName();
                    return pinyincomparator.compare(station1Name, satation2Name);
                } else {
                    String station1Name = o1.getStationName();
                    String satation2Name = o2.getStationName();
                    return pinyincomparator.compare(station1Name, satation2Name);
                }
            }
        });
    }
}
