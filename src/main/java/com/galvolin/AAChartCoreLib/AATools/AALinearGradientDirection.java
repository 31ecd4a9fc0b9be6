/*
 * Lists eight constants, four single directions and then four corner combinations.
 */
package com.galvolin.AAChartCoreLib.AATools;

public enum AALinearGradientDirection {
        ToTop,
        ToBottom,
        ToLeft,
        ToRight,

        ToTopLeft,      //左上
        ToTopRight,     //右上

        ToBottomLeft,   //左下
        ToBottomRight,  //右下
}
