package com.galvolin.AAChartCoreLib.AATools;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds gradient fills usable wherever the options take a colour.
 */
public class AAGradientColor {

    /**
     * A linear gradient from startColor to endColor running toward direction, as the page reads
     * it: {"linearGradient": {x1, y1, x2, y2} in 0..1 of the box, "stops": [[0, start], [1, end]]}.
     */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        int[] line;
        switch (direction) {
            case ToTop:
                line = new int[]{0, 1, 0, 0};
                break;
            case ToBottom:
                line = new int[]{0, 0, 0, 1};
                break;
            case ToLeft:
                line = new int[]{1, 0, 0, 0};
                break;
            case ToRight:
                line = new int[]{0, 0, 1, 0};
                break;
            case ToTopLeft:
                line = new int[]{1, 1, 0, 0};
                break;
            case ToTopRight:
                line = new int[]{0, 1, 1, 0};
                break;
            case ToBottomLeft:
                line = new int[]{1, 0, 0, 1};
                break;
            default:
                line = new int[]{0, 0, 1, 1};
                break;
        }
        Map<String, Object> linearGradient = new HashMap<>();
        linearGradient.put("x1", line[0]);
        linearGradient.put("y1", line[1]);
        linearGradient.put("x2", line[2]);
        linearGradient.put("y2", line[3]);
        Map<String, Object> gradient = new HashMap<>();
        gradient.put("linearGradient", linearGradient);
        gradient.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return gradient;
    }
}
