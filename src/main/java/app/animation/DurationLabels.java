/*
 * Holds a fixed list of 42 duration labels in ascending order, from 1min to 10h, for display.
 */
package app.animation;

public class DurationLabels {

    /**
     * The array is public and static, so every caller indexes into this one shared array.
     */
    public static final String[] DURATIONS = new String[]{"1min", "2min", "3min", "4min", "5min", "10min", "15min", "20min", "25min",
            "30min", "35min", "45min", "50min", "55min", "1h", "1h 10min",
            "1h 20min", "1h 30min", "1h 40min", "1h 50min", "2h", "2h 10min", "2h 20min",
            "2h 30min", "2h 40min", "2h 50min", "3h", "3h 15min", "3h 30min",
            "3h 45min", "4h", "4h 15min", "4h 30min", "4h 45min", "5h",
            "5h 30min", "6h", "6h 30min", "7h", "8h", "9h", "10h"};

}
