/*
 * Maps every clock and wallpaper theme number to its drawable resource IDs. One shared instance
 * also records which of those themes are enabled and which were granted in the current session.
 * The static tables are indexed by theme number. buildDigitImages reads one clock row to turn an
 * hour and minute into eight image IDs, and the slot arrays use the same numbering: 67 clocks and
 * 27 wallpapers. loadPreferences must run on the instance before any slot accessor, because it is
 * the only code that fills the slot arrays from AppPreferences. rollNextTheme draws a random
 * locked clock or wallpaper, then enables and persists it; after a run of misses counted in
 * AppPreferences it grants a locked item directly.
 */
package app.clock.theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n1.AppPreferences;
import util.MathUtil;
import org.garvivo.android.mochipandigitalclock.R;

/**
 * Holds only static tables and a singleton. All mutable state lives in the two slot arrays of that
 * one instance, so every caller that goes through getInstance reads and writes the same enabled
 * and shown flags.
 */
public class ThemeManager {
    /**
     * One row per wallpaper theme: 27 rows numbered 0 to 26, matching wallpaperSlots and every
     * loop that runs to 27. Each row holds three IDs in a fixed order: column 0 the bg_ drawable,
     * column 1 the livewall_ drawable and column 2 the img_wall_thumb_ drawable. For example, row
     * 4 holds bg_005, livewall_005 and img_wall_thumb_005. Adding a wallpaper means appending a
     * row here and raising 27 in wallpaperSlots, loadPreferences, allEnabled,
     * pickDisabledWallpaper and randomWallpaperChoices. randomWallpaperIndex has its own band list
     * and returns indexes only up to 26.
     */
    public static final int[][] wallpaperResources = {
            {
                    R.drawable.bg_001,
                    R.drawable.livewall_001,
                    R.drawable.img_wall_thumb_001
            },
            {
                    R.drawable.bg_002,
                    R.drawable.livewall_002,
                    R.drawable.img_wall_thumb_002
            },
            {
                    R.drawable.bg_003,
                    R.drawable.livewall_003,
                    R.drawable.img_wall_thumb_003
            },
            {
                    R.drawable.bg_004,
                    R.drawable.livewall_004,
                    R.drawable.img_wall_thumb_004
            },
            {
                    R.drawable.bg_005,
                    R.drawable.livewall_005,
                    R.drawable.img_wall_thumb_005
            },
            {
                    R.drawable.bg_006,
                    R.drawable.livewall_006,
                    R.drawable.img_wall_thumb_006
            },
            {
                    R.drawable.bg_007,
                    R.drawable.livewall_007,
                    R.drawable.img_wall_thumb_007
            },
            {
                    R.drawable.bg_008,
                    R.drawable.livewall_008,
                    R.drawable.img_wall_thumb_008
            },
            {
                    R.drawable.bg_009,
                    R.drawable.livewall_009,
                    R.drawable.img_wall_thumb_009
            },
            {
                    R.drawable.bg_010,
                    R.drawable.livewall_010,
                    R.drawable.img_wall_thumb_010
            },
            {
                    R.drawable.bg_011,
                    R.drawable.livewall_011,
                    R.drawable.img_wall_thumb_011
            },
            {
                    R.drawable.bg_012,
                    R.drawable.livewall_012,
                    R.drawable.img_wall_thumb_012
            },
            {
                    R.drawable.bg_013,
                    R.drawable.livewall_013,
                    R.drawable.img_wall_thumb_013
            },
            {
                    R.drawable.bg_014,
                    R.drawable.livewall_014,
                    R.drawable.img_wall_thumb_014
            },
            {
                    R.drawable.bg_015,
                    R.drawable.livewall_015,
                    R.drawable.img_wall_thumb_015
            },
            {
                    R.drawable.bg_016,
                    R.drawable.livewall_016,
                    R.drawable.img_wall_thumb_016
            },
            {
                    R.drawable.bg_017,
                    R.drawable.livewall_017,
                    R.drawable.img_wall_thumb_017
            },
            {
                    R.drawable.bg_018,
                    R.drawable.livewall_018,
                    R.drawable.img_wall_thumb_018
            },
            {
                    R.drawable.bg_019,
                    R.drawable.livewall_019,
                    R.drawable.img_wall_thumb_019
            },
            {
                    R.drawable.bg_020,
                    R.drawable.livewall_020,
                    R.drawable.img_wall_thumb_020
            },
            {
                    R.drawable.bg_021,
                    R.drawable.livewall_021,
                    R.drawable.img_wall_thumb_021
            },
            {
                    R.drawable.bg_022,
                    R.drawable.livewall_022,
                    R.drawable.img_wall_thumb_022
            },
            {
                    R.drawable.bg_023,
                    R.drawable.livewall_023,
                    R.drawable.img_wall_thumb_023
            },
            {
                    R.drawable.bg_024,
                    R.drawable.livewall_024,
                    R.drawable.img_wall_thumb_024
            },
            {
                    R.drawable.bg_025,
                    R.drawable.livewall_025,
                    R.drawable.img_wall_thumb_025
            },
            {
                    R.drawable.bg_026,
                    R.drawable.livewall_026,
                    R.drawable.img_wall_thumb_026
            },
            {
                    R.drawable.bg_027,
                    R.drawable.livewall_027,
                    R.drawable.img_wall_thumb_027
            }
    };
    /**
     * One row per clock theme: 67 rows numbered 0 to 66, the same numbering used by clockSlots and
     * by the left, right and back tables. Each row holds twelve IDs. Columns 0 to 9 are the digit
     * images in digit order, so a digit value can be used directly as the column. Column 10 is the
     * colon and column 11 the thumbnail. buildDigitImages reads columns 0 to 10, and column 11 is
     * not read in this class. Row order must stay aligned with the other three clock tables,
     * because buildDigitImages uses the same clockType index in all four.
     */
    public static final int[][] clockDigitResources = {
            {
                    R.drawable.img_digital_001_0,
                    R.drawable.img_digital_001_1,
                    R.drawable.img_digital_001_2,
                    R.drawable.img_digital_001_3,
                    R.drawable.img_digital_001_4,
                    R.drawable.img_digital_001_5,
                    R.drawable.img_digital_001_6,
                    R.drawable.img_digital_001_7,
                    R.drawable.img_digital_001_8,
                    R.drawable.img_digital_001_9,
                    R.drawable.img_digital_001_colon,
                    R.drawable.img_clock_thumb_001
            },
            {
                    R.drawable.img_digital_002_0,
                    R.drawable.img_digital_002_1,
                    R.drawable.img_digital_002_2,
                    R.drawable.img_digital_002_3,
                    R.drawable.img_digital_002_4,
                    R.drawable.img_digital_002_5,
                    R.drawable.img_digital_002_6,
                    R.drawable.img_digital_002_7,
                    R.drawable.img_digital_002_8,
                    R.drawable.img_digital_002_9,
                    R.drawable.img_digital_002_colon,
                    R.drawable.img_clock_thumb_002
            },
            {
                    R.drawable.img_digital_003_0,
                    R.drawable.img_digital_003_1,
                    R.drawable.img_digital_003_2,
                    R.drawable.img_digital_003_3,
                    R.drawable.img_digital_003_4,
                    R.drawable.img_digital_003_5,
                    R.drawable.img_digital_003_6,
                    R.drawable.img_digital_003_7,
                    R.drawable.img_digital_003_8,
                    R.drawable.img_digital_003_9,
                    R.drawable.img_digital_003_colon,
                    R.drawable.img_clock_thumb_003
            },
            {
                    R.drawable.img_digital_004_0,
                    R.drawable.img_digital_004_1,
                    R.drawable.img_digital_004_2,
                    R.drawable.img_digital_004_3,
                    R.drawable.img_digital_004_4,
                    R.drawable.img_digital_004_5,
                    R.drawable.img_digital_004_6,
                    R.drawable.img_digital_004_7,
                    R.drawable.img_digital_004_8,
                    R.drawable.img_digital_004_9,
                    R.drawable.img_digital_004_colon,
                    R.drawable.img_clock_thumb_004
            },
            {
                    R.drawable.img_digital_005_0,
                    R.drawable.img_digital_005_1,
                    R.drawable.img_digital_005_2,
                    R.drawable.img_digital_005_3,
                    R.drawable.img_digital_005_4,
                    R.drawable.img_digital_005_5,
                    R.drawable.img_digital_005_6,
                    R.drawable.img_digital_005_7,
                    R.drawable.img_digital_005_8,
                    R.drawable.img_digital_005_9,
                    R.drawable.img_digital_005_colon,
                    R.drawable.img_clock_thumb_005
            },
            {
                    R.drawable.img_digital_006_0,
                    R.drawable.img_digital_006_1,
                    R.drawable.img_digital_006_2,
                    R.drawable.img_digital_006_3,
                    R.drawable.img_digital_006_4,
                    R.drawable.img_digital_006_5,
                    R.drawable.img_digital_006_6,
                    R.drawable.img_digital_006_7,
                    R.drawable.img_digital_006_8,
                    R.drawable.img_digital_006_9,
                    R.drawable.img_digital_006_colon,
                    R.drawable.img_clock_thumb_006
            },
            {
                    R.drawable.img_digital_007_0,
                    R.drawable.img_digital_007_1,
                    R.drawable.img_digital_007_2,
                    R.drawable.img_digital_007_3,
                    R.drawable.img_digital_007_4,
                    R.drawable.img_digital_007_5,
                    R.drawable.img_digital_007_6,
                    R.drawable.img_digital_007_7,
                    R.drawable.img_digital_007_8,
                    R.drawable.img_digital_007_9,
                    R.drawable.img_digital_007_colon,
                    R.drawable.img_clock_thumb_007
            },
            {
                    R.drawable.img_digital_008_0,
                    R.drawable.img_digital_008_1,
                    R.drawable.img_digital_008_2,
                    R.drawable.img_digital_008_3,
                    R.drawable.img_digital_008_4,
                    R.drawable.img_digital_008_5,
                    R.drawable.img_digital_008_6,
                    R.drawable.img_digital_008_7,
                    R.drawable.img_digital_008_8,
                    R.drawable.img_digital_008_9,
                    R.drawable.img_digital_008_colon,
                    R.drawable.img_clock_thumb_008
            },
            {
                    R.drawable.img_digital_009_0,
                    R.drawable.img_digital_009_1,
                    R.drawable.img_digital_009_2,
                    R.drawable.img_digital_009_3,
                    R.drawable.img_digital_009_4,
                    R.drawable.img_digital_009_5,
                    R.drawable.img_digital_009_6,
                    R.drawable.img_digital_009_7,
                    R.drawable.img_digital_009_8,
                    R.drawable.img_digital_009_9,
                    R.drawable.img_digital_009_colon,
                    R.drawable.img_clock_thumb_009
            },
            {
                    R.drawable.img_digital_010_0,
                    R.drawable.img_digital_010_1,
                    R.drawable.img_digital_010_2,
                    R.drawable.img_digital_010_3,
                    R.drawable.img_digital_010_4,
                    R.drawable.img_digital_010_5,
                    R.drawable.img_digital_010_6,
                    R.drawable.img_digital_010_7,
                    R.drawable.img_digital_010_8,
                    R.drawable.img_digital_010_9,
                    R.drawable.img_digital_010_colon,
                    R.drawable.img_clock_thumb_010
            },
            {
                    R.drawable.img_digital_011_0,
                    R.drawable.img_digital_011_1,
                    R.drawable.img_digital_011_2,
                    R.drawable.img_digital_011_3,
                    R.drawable.img_digital_011_4,
                    R.drawable.img_digital_011_5,
                    R.drawable.img_digital_011_6,
                    R.drawable.img_digital_011_7,
                    R.drawable.img_digital_011_8,
                    R.drawable.img_digital_011_9,
                    R.drawable.img_digital_011_colon,
                    R.drawable.img_clock_thumb_011
            },
            {
                    R.drawable.img_digital_012_0,
                    R.drawable.img_digital_012_1,
                    R.drawable.img_digital_012_2,
                    R.drawable.img_digital_012_3,
                    R.drawable.img_digital_012_4,
                    R.drawable.img_digital_012_5,
                    R.drawable.img_digital_012_6,
                    R.drawable.img_digital_012_7,
                    R.drawable.img_digital_012_8,
                    R.drawable.img_digital_012_9,
                    R.drawable.img_digital_012_colon,
                    R.drawable.img_clock_thumb_012
            },
            {
                    R.drawable.img_digital_013_0,
                    R.drawable.img_digital_013_1,
                    R.drawable.img_digital_013_2,
                    R.drawable.img_digital_013_3,
                    R.drawable.img_digital_013_4,
                    R.drawable.img_digital_013_5,
                    R.drawable.img_digital_013_6,
                    R.drawable.img_digital_013_7,
                    R.drawable.img_digital_013_8,
                    R.drawable.img_digital_013_9,
                    R.drawable.img_digital_013_colon,
                    R.drawable.img_clock_thumb_013
            },
            {
                    R.drawable.img_digital_014_0,
                    R.drawable.img_digital_014_1,
                    R.drawable.img_digital_014_2,
                    R.drawable.img_digital_014_3,
                    R.drawable.img_digital_014_4,
                    R.drawable.img_digital_014_5,
                    R.drawable.img_digital_014_6,
                    R.drawable.img_digital_014_7,
                    R.drawable.img_digital_014_8,
                    R.drawable.img_digital_014_9,
                    R.drawable.img_digital_014_colon,
                    R.drawable.img_clock_thumb_014
            },
            {
                    R.drawable.img_digital_015_0,
                    R.drawable.img_digital_015_1,
                    R.drawable.img_digital_015_2,
                    R.drawable.img_digital_015_3,
                    R.drawable.img_digital_015_4,
                    R.drawable.img_digital_015_5,
                    R.drawable.img_digital_015_6,
                    R.drawable.img_digital_015_7,
                    R.drawable.img_digital_015_8,
                    R.drawable.img_digital_015_9,
                    R.drawable.img_digital_015_colon,
                    R.drawable.img_clock_thumb_015
            },
            {
                    R.drawable.img_digital_016_0,
                    R.drawable.img_digital_016_1,
                    R.drawable.img_digital_016_2,
                    R.drawable.img_digital_016_3,
                    R.drawable.img_digital_016_4,
                    R.drawable.img_digital_016_5,
                    R.drawable.img_digital_016_6,
                    R.drawable.img_digital_016_7,
                    R.drawable.img_digital_016_8,
                    R.drawable.img_digital_016_9,
                    R.drawable.img_digital_016_colon,
                    R.drawable.img_clock_thumb_016
            },
            {
                    R.drawable.img_digital_017_0,
                    R.drawable.img_digital_017_1,
                    R.drawable.img_digital_017_2,
                    R.drawable.img_digital_017_3,
                    R.drawable.img_digital_017_4,
                    R.drawable.img_digital_017_5,
                    R.drawable.img_digital_017_6,
                    R.drawable.img_digital_017_7,
                    R.drawable.img_digital_017_8,
                    R.drawable.img_digital_017_9,
                    R.drawable.img_digital_017_colon,
                    R.drawable.img_clock_thumb_017
            },
            {
                    R.drawable.img_digital_018_0,
                    R.drawable.img_digital_018_1,
                    R.drawable.img_digital_018_2,
                    R.drawable.img_digital_018_3,
                    R.drawable.img_digital_018_4,
                    R.drawable.img_digital_018_5,
                    R.drawable.img_digital_018_6,
                    R.drawable.img_digital_018_7,
                    R.drawable.img_digital_018_8,
                    R.drawable.img_digital_018_9,
                    R.drawable.img_digital_018_colon,
                    R.drawable.img_clock_thumb_018
            },
            {
                    R.drawable.img_digital_019_0,
                    R.drawable.img_digital_019_1,
                    R.drawable.img_digital_019_2,
                    R.drawable.img_digital_019_3,
                    R.drawable.img_digital_019_4,
                    R.drawable.img_digital_019_5,
                    R.drawable.img_digital_019_6,
                    R.drawable.img_digital_019_7,
                    R.drawable.img_digital_019_8,
                    R.drawable.img_digital_019_9,
                    R.drawable.img_digital_019_colon,
                    R.drawable.img_clock_thumb_019
            },
            {
                    R.drawable.img_digital_020_0,
                    R.drawable.img_digital_020_1,
                    R.drawable.img_digital_020_2,
                    R.drawable.img_digital_020_3,
                    R.drawable.img_digital_020_4,
                    R.drawable.img_digital_020_5,
                    R.drawable.img_digital_020_6,
                    R.drawable.img_digital_020_7,
                    R.drawable.img_digital_020_8,
                    R.drawable.img_digital_020_9,
                    R.drawable.img_digital_020_colon,
                    R.drawable.img_clock_thumb_020
            },
            {
                    R.drawable.img_digital_021_0,
                    R.drawable.img_digital_021_1,
                    R.drawable.img_digital_021_2,
                    R.drawable.img_digital_021_3,
                    R.drawable.img_digital_021_4,
                    R.drawable.img_digital_021_5,
                    R.drawable.img_digital_021_6,
                    R.drawable.img_digital_021_7,
                    R.drawable.img_digital_021_8,
                    R.drawable.img_digital_021_9,
                    R.drawable.img_digital_021_colon,
                    R.drawable.img_clock_thumb_021
            },
            {
                    R.drawable.img_digital_022_0,
                    R.drawable.img_digital_022_1,
                    R.drawable.img_digital_022_2,
                    R.drawable.img_digital_022_3,
                    R.drawable.img_digital_022_4,
                    R.drawable.img_digital_022_5,
                    R.drawable.img_digital_022_6,
                    R.drawable.img_digital_022_7,
                    R.drawable.img_digital_022_8,
                    R.drawable.img_digital_022_9,
                    R.drawable.img_digital_022_colon,
                    R.drawable.img_clock_thumb_022
            },
            {
                    R.drawable.img_digital_023_0,
                    R.drawable.img_digital_023_1,
                    R.drawable.img_digital_023_2,
                    R.drawable.img_digital_023_3,
                    R.drawable.img_digital_023_4,
                    R.drawable.img_digital_023_5,
                    R.drawable.img_digital_023_6,
                    R.drawable.img_digital_023_7,
                    R.drawable.img_digital_023_8,
                    R.drawable.img_digital_023_9,
                    R.drawable.img_digital_023_colon,
                    R.drawable.img_clock_thumb_023
            },
            {
                    R.drawable.img_digital_024_0,
                    R.drawable.img_digital_024_1,
                    R.drawable.img_digital_024_2,
                    R.drawable.img_digital_024_3,
                    R.drawable.img_digital_024_4,
                    R.drawable.img_digital_024_5,
                    R.drawable.img_digital_024_6,
                    R.drawable.img_digital_024_7,
                    R.drawable.img_digital_024_8,
                    R.drawable.img_digital_024_9,
                    R.drawable.img_digital_024_colon,
                    R.drawable.img_clock_thumb_024
            },
            {
                    R.drawable.img_digital_025_0,
                    R.drawable.img_digital_025_1,
                    R.drawable.img_digital_025_2,
                    R.drawable.img_digital_025_3,
                    R.drawable.img_digital_025_4,
                    R.drawable.img_digital_025_5,
                    R.drawable.img_digital_025_6,
                    R.drawable.img_digital_025_7,
                    R.drawable.img_digital_025_8,
                    R.drawable.img_digital_025_9,
                    R.drawable.img_digital_025_colon,
                    R.drawable.img_clock_thumb_025
            },
            {
                    R.drawable.img_digital_026_0,
                    R.drawable.img_digital_026_1,
                    R.drawable.img_digital_026_2,
                    R.drawable.img_digital_026_3,
                    R.drawable.img_digital_026_4,
                    R.drawable.img_digital_026_5,
                    R.drawable.img_digital_026_6,
                    R.drawable.img_digital_026_7,
                    R.drawable.img_digital_026_8,
                    R.drawable.img_digital_026_9,
                    R.drawable.img_digital_026_colon,
                    R.drawable.img_clock_thumb_026
            },
            {
                    R.drawable.img_digital_027_0,
                    R.drawable.img_digital_027_1,
                    R.drawable.img_digital_027_2,
                    R.drawable.img_digital_027_3,
                    R.drawable.img_digital_027_4,
                    R.drawable.img_digital_027_5,
                    R.drawable.img_digital_027_6,
                    R.drawable.img_digital_027_7,
                    R.drawable.img_digital_027_8,
                    R.drawable.img_digital_027_9,
                    R.drawable.img_digital_027_colon,
                    R.drawable.img_clock_thumb_027
            },
            {
                    R.drawable.img_digital_028_0,
                    R.drawable.img_digital_028_1,
                    R.drawable.img_digital_028_2,
                    R.drawable.img_digital_028_3,
                    R.drawable.img_digital_028_4,
                    R.drawable.img_digital_028_5,
                    R.drawable.img_digital_028_6,
                    R.drawable.img_digital_028_7,
                    R.drawable.img_digital_028_8,
                    R.drawable.img_digital_028_9,
                    R.drawable.img_digital_028_colon,
                    R.drawable.img_clock_thumb_028
            },
            {
                    R.drawable.img_digital_029_0,
                    R.drawable.img_digital_029_1,
                    R.drawable.img_digital_029_2,
                    R.drawable.img_digital_029_3,
                    R.drawable.img_digital_029_4,
                    R.drawable.img_digital_029_5,
                    R.drawable.img_digital_029_6,
                    R.drawable.img_digital_029_7,
                    R.drawable.img_digital_029_8,
                    R.drawable.img_digital_029_9,
                    R.drawable.img_digital_029_colon,
                    R.drawable.img_clock_thumb_029
            },
            {
                    R.drawable.img_digital_030_0,
                    R.drawable.img_digital_030_1,
                    R.drawable.img_digital_030_2,
                    R.drawable.img_digital_030_3,
                    R.drawable.img_digital_030_4,
                    R.drawable.img_digital_030_5,
                    R.drawable.img_digital_030_6,
                    R.drawable.img_digital_030_7,
                    R.drawable.img_digital_030_8,
                    R.drawable.img_digital_030_9,
                    R.drawable.img_digital_030_colon,
                    R.drawable.img_clock_thumb_030
            },
            {
                    R.drawable.img_digital_031_0,
                    R.drawable.img_digital_031_1,
                    R.drawable.img_digital_031_2,
                    R.drawable.img_digital_031_3,
                    R.drawable.img_digital_031_4,
                    R.drawable.img_digital_031_5,
                    R.drawable.img_digital_031_6,
                    R.drawable.img_digital_031_7,
                    R.drawable.img_digital_031_8,
                    R.drawable.img_digital_031_9,
                    R.drawable.img_digital_031_colon,
                    R.drawable.img_clock_thumb_031
            },
            {
                    R.drawable.img_digital_032_0,
                    R.drawable.img_digital_032_1,
                    R.drawable.img_digital_032_2,
                    R.drawable.img_digital_032_3,
                    R.drawable.img_digital_032_4,
                    R.drawable.img_digital_032_5,
                    R.drawable.img_digital_032_6,
                    R.drawable.img_digital_032_7,
                    R.drawable.img_digital_032_8,
                    R.drawable.img_digital_032_9,
                    R.drawable.img_digital_032_colon,
                    R.drawable.img_clock_thumb_032
            },
            {
                    R.drawable.img_digital_033_0,
                    R.drawable.img_digital_033_1,
                    R.drawable.img_digital_033_2,
                    R.drawable.img_digital_033_3,
                    R.drawable.img_digital_033_4,
                    R.drawable.img_digital_033_5,
                    R.drawable.img_digital_033_6,
                    R.drawable.img_digital_033_7,
                    R.drawable.img_digital_033_8,
                    R.drawable.img_digital_033_9,
                    R.drawable.img_digital_033_colon,
                    R.drawable.img_clock_thumb_033
            },
            {
                    R.drawable.img_digital_034_0,
                    R.drawable.img_digital_034_1,
                    R.drawable.img_digital_034_2,
                    R.drawable.img_digital_034_3,
                    R.drawable.img_digital_034_4,
                    R.drawable.img_digital_034_5,
                    R.drawable.img_digital_034_6,
                    R.drawable.img_digital_034_7,
                    R.drawable.img_digital_034_8,
                    R.drawable.img_digital_034_9,
                    R.drawable.img_digital_034_colon,
                    R.drawable.img_clock_thumb_034
            },
            {
                    R.drawable.img_digital_035_0,
                    R.drawable.img_digital_035_1,
                    R.drawable.img_digital_035_2,
                    R.drawable.img_digital_035_3,
                    R.drawable.img_digital_035_4,
                    R.drawable.img_digital_035_5,
                    R.drawable.img_digital_035_6,
                    R.drawable.img_digital_035_7,
                    R.drawable.img_digital_035_8,
                    R.drawable.img_digital_035_9,
                    R.drawable.img_digital_035_colon,
                    R.drawable.img_clock_thumb_035
            },
            {
                    R.drawable.img_digital_036_0,
                    R.drawable.img_digital_036_1,
                    R.drawable.img_digital_036_2,
                    R.drawable.img_digital_036_3,
                    R.drawable.img_digital_036_4,
                    R.drawable.img_digital_036_5,
                    R.drawable.img_digital_036_6,
                    R.drawable.img_digital_036_7,
                    R.drawable.img_digital_036_8,
                    R.drawable.img_digital_036_9,
                    R.drawable.img_digital_036_colon,
                    R.drawable.img_clock_thumb_036
            },
            {
                    R.drawable.img_digital_037_0,
                    R.drawable.img_digital_037_1,
                    R.drawable.img_digital_037_2,
                    R.drawable.img_digital_037_3,
                    R.drawable.img_digital_037_4,
                    R.drawable.img_digital_037_5,
                    R.drawable.img_digital_037_6,
                    R.drawable.img_digital_037_7,
                    R.drawable.img_digital_037_8,
                    R.drawable.img_digital_037_9,
                    R.drawable.img_digital_037_colon,
                    R.drawable.img_clock_thumb_037
            },
            {
                    R.drawable.img_digital_038_0,
                    R.drawable.img_digital_038_1,
                    R.drawable.img_digital_038_2,
                    R.drawable.img_digital_038_3,
                    R.drawable.img_digital_038_4,
                    R.drawable.img_digital_038_5,
                    R.drawable.img_digital_038_6,
                    R.drawable.img_digital_038_7,
                    R.drawable.img_digital_038_8,
                    R.drawable.img_digital_038_9,
                    R.drawable.img_digital_038_colon,
                    R.drawable.img_clock_thumb_038
            },
            {
                    R.drawable.img_digital_039_0,
                    R.drawable.img_digital_039_1,
                    R.drawable.img_digital_039_2,
                    R.drawable.img_digital_039_3,
                    R.drawable.img_digital_039_4,
                    R.drawable.img_digital_039_5,
                    R.drawable.img_digital_039_6,
                    R.drawable.img_digital_039_7,
                    R.drawable.img_digital_039_8,
                    R.drawable.img_digital_039_9,
                    R.drawable.img_digital_039_colon,
                    R.drawable.img_clock_thumb_039
            },
            {
                    R.drawable.img_digital_040_0,
                    R.drawable.img_digital_040_1,
                    R.drawable.img_digital_040_2,
                    R.drawable.img_digital_040_3,
                    R.drawable.img_digital_040_4,
                    R.drawable.img_digital_040_5,
                    R.drawable.img_digital_040_6,
                    R.drawable.img_digital_040_7,
                    R.drawable.img_digital_040_8,
                    R.drawable.img_digital_040_9,
                    R.drawable.img_digital_040_colon,
                    R.drawable.img_clock_thumb_040
            },
            {
                    R.drawable.img_digital_041_0,
                    R.drawable.img_digital_041_1,
                    R.drawable.img_digital_041_2,
                    R.drawable.img_digital_041_3,
                    R.drawable.img_digital_041_4,
                    R.drawable.img_digital_041_5,
                    R.drawable.img_digital_041_6,
                    R.drawable.img_digital_041_7,
                    R.drawable.img_digital_041_8,
                    R.drawable.img_digital_041_9,
                    R.drawable.img_digital_041_colon,
                    R.drawable.img_clock_thumb_041
            },
            {
                    R.drawable.img_digital_042_0,
                    R.drawable.img_digital_042_1,
                    R.drawable.img_digital_042_2,
                    R.drawable.img_digital_042_3,
                    R.drawable.img_digital_042_4,
                    R.drawable.img_digital_042_5,
                    R.drawable.img_digital_042_6,
                    R.drawable.img_digital_042_7,
                    R.drawable.img_digital_042_8,
                    R.drawable.img_digital_042_9,
                    R.drawable.img_digital_042_colon,
                    R.drawable.img_clock_thumb_042
            },
            {
                    R.drawable.img_digital_043_0,
                    R.drawable.img_digital_043_1,
                    R.drawable.img_digital_043_2,
                    R.drawable.img_digital_043_3,
                    R.drawable.img_digital_043_4,
                    R.drawable.img_digital_043_5,
                    R.drawable.img_digital_043_6,
                    R.drawable.img_digital_043_7,
                    R.drawable.img_digital_043_8,
                    R.drawable.img_digital_043_9,
                    R.drawable.img_digital_043_colon,
                    R.drawable.img_clock_thumb_043
            },
            {
                    R.drawable.img_digital_044_0,
                    R.drawable.img_digital_044_1,
                    R.drawable.img_digital_044_2,
                    R.drawable.img_digital_044_3,
                    R.drawable.img_digital_044_4,
                    R.drawable.img_digital_044_5,
                    R.drawable.img_digital_044_6,
                    R.drawable.img_digital_044_7,
                    R.drawable.img_digital_044_8,
                    R.drawable.img_digital_044_9,
                    R.drawable.img_digital_044_colon,
                    R.drawable.img_clock_thumb_044
            },
            {
                    R.drawable.img_digital_045_0,
                    R.drawable.img_digital_045_1,
                    R.drawable.img_digital_045_2,
                    R.drawable.img_digital_045_3,
                    R.drawable.img_digital_045_4,
                    R.drawable.img_digital_045_5,
                    R.drawable.img_digital_045_6,
                    R.drawable.img_digital_045_7,
                    R.drawable.img_digital_045_8,
                    R.drawable.img_digital_045_9,
                    R.drawable.img_digital_045_colon,
                    R.drawable.img_clock_thumb_045
            },
            {
                    R.drawable.img_digital_046_0,
                    R.drawable.img_digital_046_1,
                    R.drawable.img_digital_046_2,
                    R.drawable.img_digital_046_3,
                    R.drawable.img_digital_046_4,
                    R.drawable.img_digital_046_5,
                    R.drawable.img_digital_046_6,
                    R.drawable.img_digital_046_7,
                    R.drawable.img_digital_046_8,
                    R.drawable.img_digital_046_9,
                    R.drawable.img_digital_046_colon,
                    R.drawable.img_clock_thumb_046
            },
            {
                    R.drawable.img_digital_047_0,
                    R.drawable.img_digital_047_1,
                    R.drawable.img_digital_047_2,
                    R.drawable.img_digital_047_3,
                    R.drawable.img_digital_047_4,
                    R.drawable.img_digital_047_5,
                    R.drawable.img_digital_047_6,
                    R.drawable.img_digital_047_7,
                    R.drawable.img_digital_047_8,
                    R.drawable.img_digital_047_9,
                    R.drawable.img_digital_047_colon,
                    R.drawable.img_clock_thumb_047
            },
            {
                    R.drawable.img_digital_048_0,
                    R.drawable.img_digital_048_1,
                    R.drawable.img_digital_048_2,
                    R.drawable.img_digital_048_3,
                    R.drawable.img_digital_048_4,
                    R.drawable.img_digital_048_5,
                    R.drawable.img_digital_048_6,
                    R.drawable.img_digital_048_7,
                    R.drawable.img_digital_048_8,
                    R.drawable.img_digital_048_9,
                    R.drawable.img_digital_048_colon,
                    R.drawable.img_clock_thumb_048
            },
            {
                    R.drawable.img_digital_049_0,
                    R.drawable.img_digital_049_1,
                    R.drawable.img_digital_049_2,
                    R.drawable.img_digital_049_3,
                    R.drawable.img_digital_049_4,
                    R.drawable.img_digital_049_5,
                    R.drawable.img_digital_049_6,
                    R.drawable.img_digital_049_7,
                    R.drawable.img_digital_049_8,
                    R.drawable.img_digital_049_9,
                    R.drawable.img_digital_049_colon,
                    R.drawable.img_clock_thumb_049
            },
            {
                    R.drawable.img_digital_050_0,
                    R.drawable.img_digital_050_1,
                    R.drawable.img_digital_050_2,
                    R.drawable.img_digital_050_3,
                    R.drawable.img_digital_050_4,
                    R.drawable.img_digital_050_5,
                    R.drawable.img_digital_050_6,
                    R.drawable.img_digital_050_7,
                    R.drawable.img_digital_050_8,
                    R.drawable.img_digital_050_9,
                    R.drawable.img_digital_050_colon,
                    R.drawable.img_clock_thumb_050
            },
            {
                    R.drawable.img_digital_051_0,
                    R.drawable.img_digital_051_1,
                    R.drawable.img_digital_051_2,
                    R.drawable.img_digital_051_3,
                    R.drawable.img_digital_051_4,
                    R.drawable.img_digital_051_5,
                    R.drawable.img_digital_051_6,
                    R.drawable.img_digital_051_7,
                    R.drawable.img_digital_051_8,
                    R.drawable.img_digital_051_9,
                    R.drawable.img_digital_051_colon,
                    R.drawable.img_clock_thumb_051
            },
            {
                    R.drawable.img_digital_052_0,
                    R.drawable.img_digital_052_1,
                    R.drawable.img_digital_052_2,
                    R.drawable.img_digital_052_3,
                    R.drawable.img_digital_052_4,
                    R.drawable.img_digital_052_5,
                    R.drawable.img_digital_052_6,
                    R.drawable.img_digital_052_7,
                    R.drawable.img_digital_052_8,
                    R.drawable.img_digital_052_9,
                    R.drawable.img_digital_052_colon,
                    R.drawable.img_clock_thumb_052
            },
            {
                    R.drawable.img_digital_053_0,
                    R.drawable.img_digital_053_1,
                    R.drawable.img_digital_053_2,
                    R.drawable.img_digital_053_3,
                    R.drawable.img_digital_053_4,
                    R.drawable.img_digital_053_5,
                    R.drawable.img_digital_053_6,
                    R.drawable.img_digital_053_7,
                    R.drawable.img_digital_053_8,
                    R.drawable.img_digital_053_9,
                    R.drawable.img_digital_053_colon,
                    R.drawable.img_clock_thumb_053
            },
            {
                    R.drawable.img_digital_054_0,
                    R.drawable.img_digital_054_1,
                    R.drawable.img_digital_054_2,
                    R.drawable.img_digital_054_3,
                    R.drawable.img_digital_054_4,
                    R.drawable.img_digital_054_5,
                    R.drawable.img_digital_054_6,
                    R.drawable.img_digital_054_7,
                    R.drawable.img_digital_054_8,
                    R.drawable.img_digital_054_9,
                    R.drawable.img_digital_054_colon,
                    R.drawable.img_clock_thumb_054
            },
            {
                    R.drawable.img_digital_055_0,
                    R.drawable.img_digital_055_1,
                    R.drawable.img_digital_055_2,
                    R.drawable.img_digital_055_3,
                    R.drawable.img_digital_055_4,
                    R.drawable.img_digital_055_5,
                    R.drawable.img_digital_055_6,
                    R.drawable.img_digital_055_7,
                    R.drawable.img_digital_055_8,
                    R.drawable.img_digital_055_9,
                    R.drawable.img_digital_055_colon,
                    R.drawable.img_clock_thumb_055
            },
            {
                    R.drawable.img_digital_056_0,
                    R.drawable.img_digital_056_1,
                    R.drawable.img_digital_056_2,
                    R.drawable.img_digital_056_3,
                    R.drawable.img_digital_056_4,
                    R.drawable.img_digital_056_5,
                    R.drawable.img_digital_056_6,
                    R.drawable.img_digital_056_7,
                    R.drawable.img_digital_056_8,
                    R.drawable.img_digital_056_9,
                    R.drawable.img_digital_056_colon,
                    R.drawable.img_clock_thumb_056
            },
            {
                    R.drawable.img_digital_057_0,
                    R.drawable.img_digital_057_1,
                    R.drawable.img_digital_057_2,
                    R.drawable.img_digital_057_3,
                    R.drawable.img_digital_057_4,
                    R.drawable.img_digital_057_5,
                    R.drawable.img_digital_057_6,
                    R.drawable.img_digital_057_7,
                    R.drawable.img_digital_057_8,
                    R.drawable.img_digital_057_9,
                    R.drawable.img_digital_057_colon,
                    R.drawable.img_clock_thumb_057
            },
            {
                    R.drawable.img_digital_058_0,
                    R.drawable.img_digital_058_1,
                    R.drawable.img_digital_058_2,
                    R.drawable.img_digital_058_3,
                    R.drawable.img_digital_058_4,
                    R.drawable.img_digital_058_5,
                    R.drawable.img_digital_058_6,
                    R.drawable.img_digital_058_7,
                    R.drawable.img_digital_058_8,
                    R.drawable.img_digital_058_9,
                    R.drawable.img_digital_058_colon,
                    R.drawable.img_clock_thumb_058
            },
            {
                    R.drawable.img_digital_059_0,
                    R.drawable.img_digital_059_1,
                    R.drawable.img_digital_059_2,
                    R.drawable.img_digital_059_3,
                    R.drawable.img_digital_059_4,
                    R.drawable.img_digital_059_5,
                    R.drawable.img_digital_059_6,
                    R.drawable.img_digital_059_7,
                    R.drawable.img_digital_059_8,
                    R.drawable.img_digital_059_9,
                    R.drawable.img_digital_059_colon,
                    R.drawable.img_clock_thumb_059
            },
            {
                    R.drawable.img_digital_060_0,
                    R.drawable.img_digital_060_1,
                    R.drawable.img_digital_060_2,
                    R.drawable.img_digital_060_3,
                    R.drawable.img_digital_060_4,
                    R.drawable.img_digital_060_5,
                    R.drawable.img_digital_060_6,
                    R.drawable.img_digital_060_7,
                    R.drawable.img_digital_060_8,
                    R.drawable.img_digital_060_9,
                    R.drawable.img_digital_060_colon,
                    R.drawable.img_clock_thumb_060
            },
            {
                    R.drawable.img_digital_061_0,
                    R.drawable.img_digital_061_1,
                    R.drawable.img_digital_061_2,
                    R.drawable.img_digital_061_3,
                    R.drawable.img_digital_061_4,
                    R.drawable.img_digital_061_5,
                    R.drawable.img_digital_061_6,
                    R.drawable.img_digital_061_7,
                    R.drawable.img_digital_061_8,
                    R.drawable.img_digital_061_9,
                    R.drawable.img_digital_061_colon,
                    R.drawable.img_clock_thumb_061
            },
            {
                    R.drawable.img_digital_062_0,
                    R.drawable.img_digital_062_1,
                    R.drawable.img_digital_062_2,
                    R.drawable.img_digital_062_3,
                    R.drawable.img_digital_062_4,
                    R.drawable.img_digital_062_5,
                    R.drawable.img_digital_062_6,
                    R.drawable.img_digital_062_7,
                    R.drawable.img_digital_062_8,
                    R.drawable.img_digital_062_9,
                    R.drawable.img_digital_062_colon,
                    R.drawable.img_clock_thumb_062
            },
            {
                    R.drawable.img_digital_063_0,
                    R.drawable.img_digital_063_1,
                    R.drawable.img_digital_063_2,
                    R.drawable.img_digital_063_3,
                    R.drawable.img_digital_063_4,
                    R.drawable.img_digital_063_5,
                    R.drawable.img_digital_063_6,
                    R.drawable.img_digital_063_7,
                    R.drawable.img_digital_063_8,
                    R.drawable.img_digital_063_9,
                    R.drawable.img_digital_063_colon,
                    R.drawable.img_clock_thumb_063
            },
            {
                    R.drawable.img_digital_064_0,
                    R.drawable.img_digital_064_1,
                    R.drawable.img_digital_064_2,
                    R.drawable.img_digital_064_3,
                    R.drawable.img_digital_064_4,
                    R.drawable.img_digital_064_5,
                    R.drawable.img_digital_064_6,
                    R.drawable.img_digital_064_7,
                    R.drawable.img_digital_064_8,
                    R.drawable.img_digital_064_9,
                    R.drawable.img_digital_064_colon,
                    R.drawable.img_clock_thumb_064
            },
            {
                    R.drawable.img_digital_065_0,
                    R.drawable.img_digital_065_1,
                    R.drawable.img_digital_065_2,
                    R.drawable.img_digital_065_3,
                    R.drawable.img_digital_065_4,
                    R.drawable.img_digital_065_5,
                    R.drawable.img_digital_065_6,
                    R.drawable.img_digital_065_7,
                    R.drawable.img_digital_065_8,
                    R.drawable.img_digital_065_9,
                    R.drawable.img_digital_065_colon,
                    R.drawable.img_clock_thumb_065
            },
            {
                    R.drawable.img_digital_066_0,
                    R.drawable.img_digital_066_1,
                    R.drawable.img_digital_066_2,
                    R.drawable.img_digital_066_3,
                    R.drawable.img_digital_066_4,
                    R.drawable.img_digital_066_5,
                    R.drawable.img_digital_066_6,
                    R.drawable.img_digital_066_7,
                    R.drawable.img_digital_066_8,
                    R.drawable.img_digital_066_9,
                    R.drawable.img_digital_066_colon,
                    R.drawable.img_clock_thumb_066
            },
            {
                    R.drawable.img_digital_067_0,
                    R.drawable.img_digital_067_1,
                    R.drawable.img_digital_067_2,
                    R.drawable.img_digital_067_3,
                    R.drawable.img_digital_067_4,
                    R.drawable.img_digital_067_5,
                    R.drawable.img_digital_067_6,
                    R.drawable.img_digital_067_7,
                    R.drawable.img_digital_067_8,
                    R.drawable.img_digital_067_9,
                    R.drawable.img_digital_067_colon,
                    R.drawable.img_clock_thumb_067
            }
    };
    /**
     * Back image for each clock theme, one row per clock in the same order as clockDigitResources.
     * Column 0 is the row mode that buildDigitImages reads, and the remaining columns are image
     * IDs. Every row here is mode 0 with exactly one image, so images[7] always comes from column
     * 1 of the chosen row. Extending a row to several images needs a different mode value in
     * column 0; with mode 0 the extra columns are ignored.
     */
    public static final int[][] clockBackResources = {
            {
                    0,
                    R.drawable.img_digital_001_back
            },
            {
                    0,
                    R.drawable.img_digital_002_back
            },
            {
                    0,
                    R.drawable.img_digital_003_back
            },
            {
                    0,
                    R.drawable.img_digital_004_back
            },
            {
                    0,
                    R.drawable.img_digital_005_back
            },
            {
                    0,
                    R.drawable.img_digital_006_back
            },
            {
                    0,
                    R.drawable.img_digital_007_back
            },
            {
                    0,
                    R.drawable.img_digital_008_back
            },
            {
                    0,
                    R.drawable.img_digital_009_back
            },
            {
                    0,
                    R.drawable.img_digital_010_back
            },
            {
                    0,
                    R.drawable.img_digital_011_back
            },
            {
                    0,
                    R.drawable.img_digital_012_back
            },
            {
                    0,
                    R.drawable.img_digital_013_back
            },
            {
                    0,
                    R.drawable.img_digital_014_back
            },
            {
                    0,
                    R.drawable.img_digital_015_back
            },
            {
                    0,
                    R.drawable.img_digital_016_back
            },
            {
                    0,
                    R.drawable.img_digital_017_back
            },
            {
                    0,
                    R.drawable.img_digital_018_back
            },
            {
                    0,
                    R.drawable.img_digital_019_back
            },
            {
                    0,
                    R.drawable.img_digital_020_back
            },
            {
                    0,
                    R.drawable.img_digital_021_back
            },
            {
                    0,
                    R.drawable.img_digital_022_back
            },
            {
                    0,
                    R.drawable.img_digital_023_back
            },
            {
                    0,
                    R.drawable.img_digital_024_back
            },
            {
                    0,
                    R.drawable.img_digital_025_back
            },
            {
                    0,
                    R.drawable.img_digital_026_back
            },
            {
                    0,
                    R.drawable.img_digital_027_back
            },
            {
                    0,
                    R.drawable.img_digital_028_back
            },
            {
                    0,
                    R.drawable.img_digital_029_back
            },
            {
                    0,
                    R.drawable.img_digital_030_back
            },
            {
                    0,
                    R.drawable.img_digital_031_back
            },
            {
                    0,
                    R.drawable.img_digital_032_back
            },
            {
                    0,
                    R.drawable.img_digital_033_back
            },
            {
                    0,
                    R.drawable.img_digital_034_back
            },
            {
                    0,
                    R.drawable.img_digital_035_back
            },
            {
                    0,
                    R.drawable.img_digital_036_back
            },
            {
                    0,
                    R.drawable.img_digital_037_back
            },
            {
                    0,
                    R.drawable.img_digital_038_back
            },
            {
                    0,
                    R.drawable.img_digital_039_back
            },
            {
                    0,
                    R.drawable.img_digital_040_back
            },
            {
                    0,
                    R.drawable.img_digital_041_back
            },
            {
                    0,
                    R.drawable.img_digital_042_back
            },
            {
                    0,
                    R.drawable.img_digital_043_back
            },
            {
                    0,
                    R.drawable.img_digital_044_back
            },
            {
                    0,
                    R.drawable.img_digital_045_back
            },
            {
                    0,
                    R.drawable.img_digital_046_back
            },
            {
                    0,
                    R.drawable.img_digital_047_back
            },
            {
                    0,
                    R.drawable.img_digital_048_back
            },
            {
                    0,
                    R.drawable.img_digital_049_back
            },
            {
                    0,
                    R.drawable.img_digital_050_back
            },
            {
                    0,
                    R.drawable.img_digital_051_back
            },
            {
                    0,
                    R.drawable.img_digital_052_back
            },
            {
                    0,
                    R.drawable.img_digital_053_back
            },
            {
                    0,
                    R.drawable.img_digital_054_back
            },
            {
                    0,
                    R.drawable.img_digital_055_back
            },
            {
                    0,
                    R.drawable.img_digital_056_back
            },
            {
                    0,
                    R.drawable.img_digital_057_back
            },
            {
                    0,
                    R.drawable.img_digital_058_back
            },
            {
                    0,
                    R.drawable.img_digital_059_back
            },
            {
                    0,
                    R.drawable.img_digital_060_back
            },
            {
                    0,
                    R.drawable.img_digital_061_back
            },
            {
                    0,
                    R.drawable.img_digital_062_back
            },
            {
                    0,
                    R.drawable.img_digital_063_back
            },
            {
                    0,
                    R.drawable.img_digital_064_back
            },
            {
                    0,
                    R.drawable.img_digital_065_back
            },
            {
                    0,
                    R.drawable.img_digital_066_back
            },
            {
                    0,
                    R.drawable.img_digital_067_back
            }
    };
    /**
     * Left image for each clock theme, aligned row by row with clockDigitResources. Every row is
     * mode 0 with one image except row 60 (img_digital_061). That row is mode 1 with five images
     * in columns 1 to 5, giving it a length of 6. For that clock, buildDigitImages chooses the
     * column through MathUtil.randomInt on each call instead of always using column 1.
     */
    public static final int[][] clockLeftResources = {
            {
                    0,
                    R.drawable.img_digital_001_left
            },
            {
                    0,
                    R.drawable.img_digital_002_left
            },
            {
                    0,
                    R.drawable.img_digital_003_left
            },
            {
                    0,
                    R.drawable.img_digital_004_left
            },
            {
                    0,
                    R.drawable.img_digital_005_left
            },
            {
                    0,
                    R.drawable.img_digital_006_left
            },
            {
                    0,
                    R.drawable.img_digital_007_left
            },
            {
                    0,
                    R.drawable.img_digital_008_left
            },
            {
                    0,
                    R.drawable.img_digital_009_left
            },
            {
                    0,
                    R.drawable.img_digital_010_left
            },
            {
                    0,
                    R.drawable.img_digital_011_left
            },
            {
                    0,
                    R.drawable.img_digital_012_left
            },
            {
                    0,
                    R.drawable.img_digital_013_left
            },
            {
                    0,
                    R.drawable.img_digital_014_left
            },
            {
                    0,
                    R.drawable.img_digital_015_left
            },
            {
                    0,
                    R.drawable.img_digital_016_left
            },
            {
                    0,
                    R.drawable.img_digital_017_left
            },
            {
                    0,
                    R.drawable.img_digital_018_left
            },
            {
                    0,
                    R.drawable.img_digital_019_left
            },
            {
                    0,
                    R.drawable.img_digital_020_left
            },
            {
                    0,
                    R.drawable.img_digital_021_left
            },
            {
                    0,
                    R.drawable.img_digital_022_left
            },
            {
                    0,
                    R.drawable.img_digital_023_left
            },
            {
                    0,
                    R.drawable.img_digital_024_left
            },
            {
                    0,
                    R.drawable.img_digital_025_left
            },
            {
                    0,
                    R.drawable.img_digital_026_left
            },
            {
                    0,
                    R.drawable.img_digital_027_left
            },
            {
                    0,
                    R.drawable.img_digital_028_left
            },
            {
                    0,
                    R.drawable.img_digital_029_left
            },
            {
                    0,
                    R.drawable.img_digital_030_left
            },
            {
                    0,
                    R.drawable.img_digital_031_left
            },
            {
                    0,
                    R.drawable.img_digital_032_left
            },
            {
                    0,
                    R.drawable.img_digital_033_left
            },
            {
                    0,
                    R.drawable.img_digital_034_left
            },
            {
                    0,
                    R.drawable.img_digital_035_left
            },
            {
                    0,
                    R.drawable.img_digital_036_left
            },
            {
                    0,
                    R.drawable.img_digital_037_left
            },
            {
                    0,
                    R.drawable.img_digital_038_left
            },
            {
                    0,
                    R.drawable.img_digital_039_left
            },
            {
                    0,
                    R.drawable.img_digital_040_left
            },
            {
                    0,
                    R.drawable.img_digital_041_left
            },
            {
                    0,
                    R.drawable.img_digital_042_left
            },
            {
                    0,
                    R.drawable.img_digital_043_left
            },
            {
                    0,
                    R.drawable.img_digital_044_left
            },
            {
                    0,
                    R.drawable.img_digital_045_left
            },
            {
                    0,
                    R.drawable.img_digital_046_left
            },
            {
                    0,
                    R.drawable.img_digital_047_left
            },
            {
                    0,
                    R.drawable.img_digital_048_left
            },
            {
                    0,
                    R.drawable.img_digital_049_left
            },
            {
                    0,
                    R.drawable.img_digital_050_left
            },
            {
                    0,
                    R.drawable.img_digital_051_left
            },
            {
                    0,
                    R.drawable.img_digital_052_left
            },
            {
                    0,
                    R.drawable.img_digital_053_left
            },
            {
                    0,
                    R.drawable.img_digital_054_left
            },
            {
                    0,
                    R.drawable.img_digital_055_left
            },
            {
                    0,
                    R.drawable.img_digital_056_left
            },
            {
                    0,
                    R.drawable.img_digital_057_left
            },
            {
                    0,
                    R.drawable.img_digital_058_left
            },
            {
                    0,
                    R.drawable.img_digital_059_left
            },
            {
                    0,
                    R.drawable.img_digital_060_left
            },
            {
                    1,
                    R.drawable.img_digital_061_left,
                    R.drawable.img_digital_061_left_02,
                    R.drawable.img_digital_061_left_03,
                    R.drawable.img_digital_061_left_04,
                    R.drawable.img_digital_061_left_05
            },
            {
                    0,
                    R.drawable.img_digital_062_left
            },
            {
                    0,
                    R.drawable.img_digital_063_left
            },
            {
                    0,
                    R.drawable.img_digital_064_left
            },
            {
                    0,
                    R.drawable.img_digital_065_left
            },
            {
                    0,
                    R.drawable.img_digital_066_left
            },
            {
                    0,
                    R.drawable.img_digital_067_left
            }
    };
    /**
     * Right image for each clock theme, aligned row by row with clockDigitResources. Every row is
     * mode 0 with one image except row 63 (img_digital_064). That row is mode 1 with six images in
     * columns 1 to 6, giving it a length of 7. buildDigitImages passes that length minus one, here
     * 6, as the bound to MathUtil.randomInt for this row.
     */
    public static final int[][] clockRightResources = {
            {
                    0,
                    R.drawable.img_digital_001_right
            },
            {
                    0,
                    R.drawable.img_digital_002_right
            },
            {
                    0,
                    R.drawable.img_digital_003_right
            },
            {
                    0,
                    R.drawable.img_digital_004_right
            },
            {
                    0,
                    R.drawable.img_digital_005_right
            },
            {
                    0,
                    R.drawable.img_digital_006_right
            },
            {
                    0,
                    R.drawable.img_digital_007_right
            },
            {
                    0,
                    R.drawable.img_digital_008_right
            },
            {
                    0,
                    R.drawable.img_digital_009_right
            },
            {
                    0,
                    R.drawable.img_digital_010_right
            },
            {
                    0,
                    R.drawable.img_digital_011_right
            },
            {
                    0,
                    R.drawable.img_digital_012_right
            },
            {
                    0,
                    R.drawable.img_digital_013_right
            },
            {
                    0,
                    R.drawable.img_digital_014_right
            },
            {
                    0,
                    R.drawable.img_digital_015_right
            },
            {
                    0,
                    R.drawable.img_digital_016_right
            },
            {
                    0,
                    R.drawable.img_digital_017_right
            },
            {
                    0,
                    R.drawable.img_digital_018_right
            },
            {
                    0,
                    R.drawable.img_digital_019_right
            },
            {
                    0,
                    R.drawable.img_digital_020_right
            },
            {
                    0,
                    R.drawable.img_digital_021_right
            },
            {
                    0,
                    R.drawable.img_digital_022_right
            },
            {
                    0,
                    R.drawable.img_digital_023_right
            },
            {
                    0,
                    R.drawable.img_digital_024_right
            },
            {
                    0,
                    R.drawable.img_digital_025_right
            },
            {
                    0,
                    R.drawable.img_digital_026_right
            },
            {
                    0,
                    R.drawable.img_digital_027_right
            },
            {
                    0,
                    R.drawable.img_digital_028_right
            },
            {
                    0,
                    R.drawable.img_digital_029_right
            },
            {
                    0,
                    R.drawable.img_digital_030_right
            },
            {
                    0,
                    R.drawable.img_digital_031_right
            },
            {
                    0,
                    R.drawable.img_digital_032_right
            },
            {
                    0,
                    R.drawable.img_digital_033_right
            },
            {
                    0,
                    R.drawable.img_digital_034_right
            },
            {
                    0,
                    R.drawable.img_digital_035_right
            },
            {
                    0,
                    R.drawable.img_digital_036_right
            },
            {
                    0,
                    R.drawable.img_digital_037_right
            },
            {
                    0,
                    R.drawable.img_digital_038_right
            },
            {
                    0,
                    R.drawable.img_digital_039_right
            },
            {
                    0,
                    R.drawable.img_digital_040_right
            },
            {
                    0,
                    R.drawable.img_digital_041_right
            },
            {
                    0,
                    R.drawable.img_digital_042_right
            },
            {
                    0,
                    R.drawable.img_digital_043_right
            },
            {
                    0,
                    R.drawable.img_digital_044_right
            },
            {
                    0,
                    R.drawable.img_digital_045_right
            },
            {
                    0,
                    R.drawable.img_digital_046_right
            },
            {
                    0,
                    R.drawable.img_digital_047_right
            },
            {
                    0,
                    R.drawable.img_digital_048_right
            },
            {
                    0,
                    R.drawable.img_digital_049_right
            },
            {
                    0,
                    R.drawable.img_digital_050_right
            },
            {
                    0,
                    R.drawable.img_digital_051_right
            },
            {
                    0,
                    R.drawable.img_digital_052_right
            },
            {
                    0,
                    R.drawable.img_digital_053_right
            },
            {
                    0,
                    R.drawable.img_digital_054_right
            },
            {
                    0,
                    R.drawable.img_digital_055_right
            },
            {
                    0,
                    R.drawable.img_digital_056_right
            },
            {
                    0,
                    R.drawable.img_digital_057_right
            },
            {
                    0,
                    R.drawable.img_digital_058_right
            },
            {
                    0,
                    R.drawable.img_digital_059_right
            },
            {
                    0,
                    R.drawable.img_digital_060_right
            },
            {
                    0,
                    R.drawable.img_digital_061_right
            },
            {
                    0,
                    R.drawable.img_digital_062_right
            },
            {
                    0,
                    R.drawable.img_digital_063_right
            },
            {
                    1,
                    R.drawable.img_digital_064_right,
                    R.drawable.img_digital_064_right_02,
                    R.drawable.img_digital_064_right_03,
                    R.drawable.img_digital_064_right_04,
                    R.drawable.img_digital_064_right_05,
                    R.drawable.img_digital_064_right_06
            },
            {
                    0,
                    R.drawable.img_digital_065_right
            },
            {
                    0,
                    R.drawable.img_digital_066_right
            },
            {
                    0,
                    R.drawable.img_digital_067_right
            }
    };

    /**
     * Flags for one clock. enabled is mirrored to AppPreferences by setClockEnabled and read back
     * by loadPreferences. shown exists only in memory and is lost whenever loadPreferences
     * rebuilds the slots.
     */
    private static class ClockSlot {
        /**
         * Loaded from the pref_clock_enable_ key for this slot's index. The pick methods and the
         * choice lists treat a false value as a locked clock.
         */
        public boolean enabled;
        /**
         * Set together with enabled when rollNextTheme grants the clock. Only setClockShown
         * changes it afterwards, and replacing the slot object in loadPreferences is what resets
         * it.
         */
        public boolean shown;

        /**
         * Private, yet ThemeManager can still call it, because Java gives an enclosing class
         * access to the private members of its nested classes. loadPreferences is the only caller.
         */
        private ClockSlot() {
            this.enabled = false;
            this.shown = false;
        }
    }

    /**
     * Result of one rollNextTheme call. kind says which table index refers to (1 for clocks, 2 for
     * wallpapers), index is the row that was granted, and picked tells whether anything was
     * granted at all.
     */
    public static class ThemePick {
        /**
         * A row of clockDigitResources when kind is 1, or of wallpaperResources when kind is 2. It
         * stays -1 whenever picked is false.
         */
        public int index;
        /**
         * rollNextTheme sets this to 1 or 2 even on a miss, so a caller can tell which kind of
         * draw failed. The value 0 remains only on a ThemePick that rollNextTheme did not fill in.
         */
        public int kind;
        /**
         * Test this before reading index. When it is false, index is -1 and no enabled flag was
         * changed by the call.
         */
        public boolean picked;

        /**
         * These defaults mean nothing was granted. rollNextTheme returns an object still holding
         * them, apart from kind, when a draw misses.
         */
        public ThemePick() {
            this.picked = false;
            this.kind = 0;
            this.index = -1;
        }
    }

    /**
     * Same shape as ClockSlot but for wallpapers. enabled is persisted under
     * pref_wallpaper_enable_ plus the index, and shown is kept in memory only.
     */
    private static class WallpaperSlot {
        /**
         * A false value marks the wallpaper as locked for pickDisabledWallpaper,
         * randomWallpaperChoices and rollNextTheme.
         */
        public boolean enabled;
        /**
         * Set when rollNextTheme grants the wallpaper. It is never written to AppPreferences.
         */
        public boolean shown;

        /**
         * Only loadPreferences calls this, creating one new slot for each of the 27 wallpapers.
         */
        private WallpaperSlot() {
            this.enabled = false;
            this.shown = false;
        }
    }

    /**
     * Created eagerly when the class is initialised, so getInstance never returns null. Its slot
     * arrays still hold only nulls until loadPreferences runs.
     */
    private static ThemeManager instance = new ThemeManager();
    /**
     * Length 67 matches the row count of every clock table. Entries stay null until
     * loadPreferences runs, so isClockEnabled, isClockShown, allEnabled, the pick and choice
     * methods, rollNextTheme and the setClock methods throw NullPointerException if called first.
     */
    private ClockSlot[] clockSlots = new ClockSlot[67];
    /**
     * Length 27 matches wallpaperResources. The same rule applies as for clockSlots: entries stay
     * null until loadPreferences fills them.
     */
    private WallpaperSlot[] wallpaperSlots = new WallpaperSlot[27];

    /**
     * Protected rather than private, so a subclass or another class in app.clock.theme can build a
     * separate instance with its own slot arrays. getInstance still returns only the shared one.
     */
    protected ThemeManager() {}

    // Row mode in the left/right/back tables: 0 = single image, 1 = random image,
    // 2 and 3 = image chosen by hour of day.
    public static int[] buildDigitImages(int clockType, boolean is24h, int hour, int minute) {
        // Builds the eight image IDs for one clock face, all read from row clockType of the tables
        // above. Slots 0 and 1 are the hour digits, 2 and 3 the minute digits, 4 the colon, 5 the
        // left image, 6 the right image and 7 the back image. The method reads only static tables
        // and never touches the slot arrays, so it works before loadPreferences. Slots 5 to 7
        // start at 0 and stay 0 when the row's mode or length yields no image. A negative
        // clockType, hour or minute, or a clockType of 67 or more, indexes outside the tables.
        int[] images = {0, 0, 0, 0, 0, 0, 0, 0};
        // 24-hour mode splits the hour as given. For example, hour 23 gives columns 2 and 3, so
        // the images for digits 2 and 3 are used.
        if (is24h) {
            images[0] = clockDigitResources[clockType][hour / 10];
            images[1] = clockDigitResources[clockType][hour % 10];
        } else {
            // 12-hour mode reduces the hour modulo 12 before splitting it. Hour 13 becomes 1,
            // giving columns 0 and 1; hour 9 stays 9, giving columns 0 and 9. The tens digit is
            // set in both modes, so a leading zero image is part of the result.
            images[0] = clockDigitResources[clockType][(hour % 12) / 10];
            images[1] = clockDigitResources[clockType][(hour % 12) % 10];
        }
        // Minute 47 gives column 4 for the tens digit and column 7 for the ones digit.
        images[2] = clockDigitResources[clockType][minute / 10];
        images[3] = clockDigitResources[clockType][minute % 10];
        // Column 10 of every digit row is the colon image.
        images[4] = clockDigitResources[clockType][10];
        // The length includes the mode column. A single-image row therefore has length 2, and row
        // 60 with five images has length 6.
        int leftCount = clockLeftResources[clockType].length;
        // A row with fewer than two entries has no image column at all, so images[5] keeps its
        // initial 0.
        if (leftCount >= 2) {
            // Column 0 holds the mode, not an image ID.
            int leftMode = clockLeftResources[clockType][0];
            if (leftMode == 0) {
                // Mode 0 always uses the first image column, whatever the hour.
                images[5] = clockLeftResources[clockType][1];
            } else if (leftMode == 1) {
                // The draw comes from MathUtil.randomInt with leftCount - 1 and -1 as its
                // arguments. Adding 1 moves the result past column 0, so the mode value itself is
                // never used as an image. For row 60, leftCount is 6 and the bound passed is 5,
                // the number of image columns in that row.
                images[5] = clockLeftResources[clockType][MathUtil.randomInt(leftCount - 1, -1) + 1];
            } else if (leftMode == 2) {
                // Mode 2 needs the mode column plus three images. With fewer, images[5] stays 0
                // instead of reading past the end of the row.
                if (leftCount >= 4) {
                    // hour here is the raw value passed in, not the 12-hour reduction, so hours 5
                    // and 17 select different images even in 12-hour mode. Hours 0 to 5 and 19 to
                    // 23 both use column 3.
                    if (hour <= 5) {
                        images[5] = clockLeftResources[clockType][3];
                    } else if (hour <= 15) {
                        // Hours 6 to 15 use column 1.
                        images[5] = clockLeftResources[clockType][1];
                    } else if (hour <= 18) {
                        // Hours 16 to 18 use column 2. Every hour from 19 upward falls through to
                        // column 3 in the final branch.
                        images[5] = clockLeftResources[clockType][2];
                    } else {
                        images[5] = clockLeftResources[clockType][3];
                    }
                }
            } else if (leftMode == 3 && leftCount >= 5) {
                // Mode 3 splits the day into four bands and needs five entries. Hours 0 to 4 and
                // 22 to 23 share column 4.
                if (hour <= 4) {
                    images[5] = clockLeftResources[clockType][4];
                } else if (hour <= 10) {
                    // Hours 5 to 10 use column 1.
                    images[5] = clockLeftResources[clockType][1];
                } else if (hour <= 17) {
                    // Hours 11 to 17 use column 2.
                    images[5] = clockLeftResources[clockType][2];
                } else if (hour <= 21) {
                    // Hours 18 to 21 use column 3; for example, hour 20 selects column 3.
                    images[5] = clockLeftResources[clockType][3];
                } else {
                    // Hours 22 and 23 wrap back to the same column as the early-morning band.
                    images[5] = clockLeftResources[clockType][4];
                }
            }
        }
        // The right image follows exactly the same mode rules as the left one, reading
        // clockRightResources into images[6]. Any change to the band boundaries has to be repeated
        // in all three blocks to keep them matching.
        int rightCount = clockRightResources[clockType].length;
        // A row with fewer than two entries leaves images[6] at 0.
        if (rightCount >= 2) {
            int rightMode = clockRightResources[clockType][0];
            if (rightMode == 0) {
                images[6] = clockRightResources[clockType][1];
            } else if (rightMode == 1) {
                // For row 63, rightCount is 7, so the bound passed is 6, the number of image
                // columns in that row.
                images[6] = clockRightResources[clockType][MathUtil.randomInt(rightCount - 1, -1) + 1];
            } else if (rightMode == 2) {
                // Same hour bands as the left block: 0 to 5 and 19 to 23 use column 3, 6 to 15 use
                // column 1, and 16 to 18 use column 2.
                if (rightCount >= 4) {
                    if (hour <= 5) {
                        images[6] = clockRightResources[clockType][3];
                    } else if (hour <= 15) {
                        images[6] = clockRightResources[clockType][1];
                    } else if (hour <= 18) {
                        images[6] = clockRightResources[clockType][2];
                    } else {
                        images[6] = clockRightResources[clockType][3];
                    }
                }
            } else if (rightMode == 3 && rightCount >= 5) {
                // Same four bands as the left block: 0 to 4 and 22 to 23 use column 4, 5 to 10
                // column 1, 11 to 17 column 2, and 18 to 21 column 3.
                if (hour <= 4) {
                    images[6] = clockRightResources[clockType][4];
                } else if (hour <= 10) {
                    images[6] = clockRightResources[clockType][1];
                } else if (hour <= 17) {
                    images[6] = clockRightResources[clockType][2];
                } else if (hour <= 21) {
                    images[6] = clockRightResources[clockType][3];
                } else {
                    images[6] = clockRightResources[clockType][4];
                }
            }
        }
        // The back image goes through the same mode rules again into images[7]. With the current
        // table every row is mode 0, so only the first branch below runs.
        int backCount = clockBackResources[clockType].length;
        if (backCount >= 2) {
            int backMode = clockBackResources[clockType][0];
            if (backMode == 0) {
                images[7] = clockBackResources[clockType][1];
            } else if (backMode == 1) {
                // A randomised back row would pass backCount - 1 as the bound, exactly as the left
                // and right blocks do.
                images[7] = clockBackResources[clockType][MathUtil.randomInt(backCount - 1, -1) + 1];
            } else if (backMode == 2) {
                // Same three-band split as the other mode 2 blocks, needing at least four entries.
                if (backCount >= 4) {
                    if (hour <= 5) {
                        images[7] = clockBackResources[clockType][3];
                    } else if (hour <= 15) {
                        images[7] = clockBackResources[clockType][1];
                    } else if (hour <= 18) {
                        images[7] = clockBackResources[clockType][2];
                    } else {
                        images[7] = clockBackResources[clockType][3];
                    }
                }
            } else if (backMode == 3 && backCount >= 5) {
                // Same four-band split as the other mode 3 blocks, needing at least five entries.
                if (hour <= 4) {
                    images[7] = clockBackResources[clockType][4];
                } else if (hour <= 10) {
                    images[7] = clockBackResources[clockType][1];
                } else if (hour <= 17) {
                    images[7] = clockBackResources[clockType][2];
                } else if (hour <= 21) {
                    images[7] = clockBackResources[clockType][3];
                } else {
                    images[7] = clockBackResources[clockType][4];
                }
            }
        }
        // A new array is built on every call, so a caller may keep or modify it without affecting
        // later results.
        return images;
    }

    /**
     * The lock covers only this read of an instance that the static initialiser has already
     * created. The other instance methods are not synchronized, so this lock does not cover reads
     * or writes of the slot flags.
     */
    public static synchronized ThemeManager getInstance() {
        return instance;
    }

    /**
     * Draws a clock index for rollNextTheme from a fixed band table and never looks at the slot
     * flags. It can therefore return an index that is already enabled, which rollNextTheme treats
     * as a miss. It never returns 0 or 1, the two clocks that loadPreferences enables by default.
     */
    private int randomClockIndex() {
        // r is a whole number from 0 to 899, because Math.random() is below 1.0.
        int r = (int) (Math.random() * 900.0d);
        // The first band covers 0 to 10, eleven values, so index 2 has a chance of 11 in 900. Each
        // later band covers ten values, so indexes 3 to 66 each have a chance of 10 in 900.
        if (r <= 10) {
            return 2;
        }
        // The band for index i ends at 10 * (i - 1). For example, r = 25 fails r <= 20 and passes
        // r <= 30, so it returns 4.
        if (r <= 20) {
            return 3;
        }
        if (r <= 30) {
            return 4;
        }
        if (r <= 40) {
            return 5;
        }
        if (r <= 50) {
            return 6;
        }
        if (r <= 60) {
            return 7;
        }
        if (r <= 70) {
            return 8;
        }
        if (r <= 80) {
            return 9;
        }
        if (r <= 90) {
            return 10;
        }
        if (r <= 100) {
            return 11;
        }
        if (r <= 110) {
            return 12;
        }
        if (r <= 120) {
            return 13;
        }
        if (r <= 130) {
            return 14;
        }
        if (r <= 140) {
            return 15;
        }
        if (r <= 150) {
            return 16;
        }
        if (r <= 160) {
            return 17;
        }
        if (r <= 170) {
            return 18;
        }
        if (r <= 180) {
            return 19;
        }
        if (r <= 190) {
            return 20;
        }
        if (r <= 200) {
            return 21;
        }
        if (r <= 210) {
            return 22;
        }
        if (r <= 220) {
            return 23;
        }
        if (r <= 230) {
            return 24;
        }
        if (r <= 240) {
            return 25;
        }
        if (r <= 250) {
            return 26;
        }
        if (r <= 260) {
            return 27;
        }
        if (r <= 270) {
            return 28;
        }
        if (r <= 280) {
            return 29;
        }
        if (r <= 290) {
            return 30;
        }
        // For example, r = 295 falls in the band 291 to 300 and returns 31.
        if (r <= 300) {
            return 31;
        }
        if (r <= 310) {
            return 32;
        }
        if (r <= 320) {
            return 33;
        }
        if (r <= 330) {
            return 34;
        }
        if (r <= 340) {
            return 35;
        }
        if (r <= 350) {
            return 36;
        }
        if (r <= 360) {
            return 37;
        }
        if (r <= 370) {
            return 38;
        }
        if (r <= 380) {
            return 39;
        }
        if (r <= 390) {
            return 40;
        }
        if (r <= 400) {
            return 41;
        }
        if (r <= 410) {
            return 42;
        }
        if (r <= 420) {
            return 43;
        }
        if (r <= 430) {
            return 44;
        }
        if (r <= 440) {
            return 45;
        }
        if (r <= 450) {
            return 46;
        }
        if (r <= 460) {
            return 47;
        }
        if (r <= 470) {
            return 48;
        }
        if (r <= 480) {
            return 49;
        }
        if (r <= 490) {
            return 50;
        }
        if (r <= 500) {
            return 51;
        }
        if (r <= 510) {
            return 52;
        }
        if (r <= 520) {
            return 53;
        }
        if (r <= 530) {
            return 54;
        }
        if (r <= 540) {
            return 55;
        }
        if (r <= 550) {
            return 56;
        }
        if (r <= 560) {
            return 57;
        }
        if (r <= 570) {
            return 58;
        }
        if (r <= 580) {
            return 59;
        }
        if (r <= 590) {
            return 60;
        }
        if (r <= 600) {
            return 61;
        }
        if (r <= 610) {
            return 62;
        }
        if (r <= 620) {
            return 63;
        }
        if (r <= 630) {
            return 64;
        }
        if (r <= 640) {
            return 65;
        }
        // The last band, 641 to 650, returns 66, the highest clock row.
        if (r <= 650) {
            return 66;
        }
        // Values of r from 651 to 899, 249 of the 900 possible, end up here. The -1 fails the
        // index >= 2 test in rollNextTheme and counts as a miss, so about 28 percent of clock
        // draws miss before the enabled check is even made.
        return -1;
    }

    /**
     * Used only by the fallback in rollNextTheme. Unlike randomClockIndex, it reads the slot
     * flags, so its result is always a clock that is still disabled, chosen with equal chance
     * among them. Indexes 0 and 1 are included if setClockEnabled has disabled them.
     */
    private int pickDisabledClock() {
        List<Integer> disabled = new ArrayList<>();
        // The bound 67 must match the length of clockSlots. Every slot must already exist, so
        // loadPreferences must have run.
        for (int i = 0; i < 67; i++) {
            if (!this.clockSlots[i].enabled) {
                disabled.add(i);
            }
        }
        int size = disabled.size();
        // Every clock is enabled, so -1 tells rollNextTheme there is nothing left to grant.
        if (size == 0) {
            return -1;
        }
        // Math.random() * size lies in [0, size), so the cast always gives a valid list position.
        // For example, with 3 disabled clocks, a random value of 0.7 gives 2.1 and position 2.
        return disabled.get((int) (Math.random() * size));
    }

    /**
     * Wallpaper counterpart of randomClockIndex, but over a 500-value range: r is a whole number
     * from 0 to 499. It never returns 0 or 1.
     */
    private int randomWallpaperIndex() {
        int r = (int) (Math.random() * 500.0d);
        // Values 0 to 10 give 2 (eleven values). After that each index takes ten values, up to 250
        // for index 26, so indexes 3 to 26 each have a chance of 10 in 500.
        if (r <= 10) {
            return 2;
        }
        if (r <= 20) {
            return 3;
        }
        if (r <= 30) {
            return 4;
        }
        if (r <= 40) {
            return 5;
        }
        if (r <= 50) {
            return 6;
        }
        if (r <= 60) {
            return 7;
        }
        if (r <= 70) {
            return 8;
        }
        if (r <= 80) {
            return 9;
        }
        if (r <= 90) {
            return 10;
        }
        if (r <= 100) {
            return 11;
        }
        if (r <= 110) {
            return 12;
        }
        if (r <= 120) {
            return 13;
        }
        if (r <= 130) {
            return 14;
        }
        if (r <= 140) {
            return 15;
        }
        // For example, r = 147 falls in the band 141 to 150 and returns 16.
        if (r <= 150) {
            return 16;
        }
        if (r <= 160) {
            return 17;
        }
        if (r <= 170) {
            return 18;
        }
        if (r <= 180) {
            return 19;
        }
        if (r <= 190) {
            return 20;
        }
        if (r <= 200) {
            return 21;
        }
        if (r <= 210) {
            return 22;
        }
        if (r <= 220) {
            return 23;
        }
        if (r <= 230) {
            return 24;
        }
        if (r <= 240) {
            return 25;
        }
        if (r <= 250) {
            return 26;
        }
        // Values of r from 251 to 499 land here, 249 of 500, so nearly half of all wallpaper draws
        // miss before the enabled check is made.
        return -1;
    }

    /**
     * Wallpaper counterpart of pickDisabledClock. It chooses with equal chance among the disabled
     * wallpapers and returns -1 when all 27 are enabled.
     */
    private int pickDisabledWallpaper() {
        List<Integer> disabled = new ArrayList<>();
        // The bound 27 must match the length of wallpaperSlots, and loadPreferences must already
        // have filled it.
        for (int i = 0; i < 27; i++) {
            if (!this.wallpaperSlots[i].enabled) {
                disabled.add(i);
            }
        }
        int size = disabled.size();
        if (size == 0) {
            return -1;
        }
        // Same scaling as in pickDisabledClock: the cast of a value in [0, size) always gives a
        // valid position.
        return disabled.get((int) (Math.random() * size));
    }

    /**
     * Offers four distinct disabled clocks in random order. They are taken from the slot flags
     * rather than the band table, so every disabled index from 0 to 66 has the same chance.
     */
    public List<Integer> randomClockChoices() {
        List<Integer> candidates = new ArrayList<>();
        for (int i = 0; i < 67; i++) {
            if (!isClockEnabled(i)) {
                candidates.add(i);
            }
        }
        // When fewer than five clocks are disabled the method returns null rather than a shorter
        // list; with exactly four disabled, as with none, the result is null. Callers must check
        // for null before using the list.
        if (candidates.size() < 5) {
            return null;
        }
        // Shuffling the whole candidate list and then taking the first four gives four different
        // indexes with no repeats.
        Collections.shuffle(candidates);
        // A new list, separate from candidates. It holds exactly four entries even when many more
        // clocks are disabled.
        List<Integer> copy = new ArrayList<>();
        copy.add(candidates.get(0));
        copy.add(candidates.get(1));
        copy.add(candidates.get(2));
        copy.add(candidates.get(3));
        return copy;
    }

    /**
     * Same selection for wallpapers: four distinct disabled wallpaper indexes from 0 to 26, in
     * random order.
     */
    public List<Integer> randomWallpaperChoices() {
        List<Integer> candidates = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            if (!isWallpaperEnabled(i)) {
                candidates.add(i);
            }
        }
        // Returns null when fewer than five wallpapers are disabled, so callers must check for it.
        if (candidates.size() < 5) {
            return null;
        }
        // Same shuffle-then-take-four step as for clocks.
        Collections.shuffle(candidates);
        List<Integer> copy = new ArrayList<>();
        copy.add(candidates.get(0));
        copy.add(candidates.get(1));
        copy.add(candidates.get(2));
        copy.add(candidates.get(3));
        return copy;
    }

    /**
     * Must run once before any slot accessor, because it is the only place the slot arrays are
     * filled. Each call replaces every slot with a new object. That reloads enabled from
     * AppPreferences and resets every shown flag to false, so calling it again mid-session
     * discards which items were just granted.
     */
    public void loadPreferences() {
        AppPreferences prefs = AppPreferences.getInstance();
        for (int i = 0; i < 67; i++) {
            this.clockSlots[i] = new ClockSlot();
            // Indexes 0 and 1 default to enabled when nothing has been stored for them, so a fresh
            // install starts with two clocks. Every other index defaults to disabled.
            if (i < 2) {
                // The key is pref_clock_enable_ plus the index, e.g. pref_clock_enable_5.
                // setClockEnabled writes the same key format, so the two must change together.
                this.clockSlots[i].enabled = prefs.getBoolean("pref_clock_enable_" + i, true);
            } else {
                this.clockSlots[i].enabled = prefs.getBoolean("pref_clock_enable_" + i, false);
            }
        }
        for (int i = 0; i < 27; i++) {
            this.wallpaperSlots[i] = new WallpaperSlot();
            // Same default rule for wallpapers: 0 and 1 enabled, and 2 to 26 disabled until
            // granted.
            if (i < 2) {
                // The key format must match the one written by setWallpaperEnabled.
                this.wallpaperSlots[i].enabled = prefs.getBoolean("pref_wallpaper_enable_" + i, true);
            } else {
                this.wallpaperSlots[i].enabled = prefs.getBoolean("pref_wallpaper_enable_" + i, false);
            }
        }
    }

    /**
     * The index must be 0 to 66, and loadPreferences must already have run.
     */
    public boolean isClockEnabled(int clockIndex) {
        return this.clockSlots[clockIndex].enabled;
    }

    /**
     * True only for a clock granted by rollNextTheme, or set through setClockShown, since the last
     * loadPreferences.
     */
    public boolean isClockShown(int index) {
        return this.clockSlots[index].shown;
    }

    /**
     * Checks all 67 clocks before the 27 wallpapers and returns false at the first disabled item
     * found. It returns true only when all 94 items are enabled.
     */
    public boolean allEnabled() {
        for (int i = 0; i < 67; i++) {
            if (!this.clockSlots[i].enabled) {
                return false;
            }
        }
        for (int i = 0; i < 27; i++) {
            if (!this.wallpaperSlots[i].enabled) {
                return false;
            }
        }
        return true;
    }

    /**
     * The index must be 0 to 26, and loadPreferences must already have run.
     */
    public boolean isWallpaperEnabled(int index) {
        return this.wallpaperSlots[index].enabled;
    }

    /**
     * In-memory only, like isClockShown, and reset by loadPreferences.
     */
    public boolean isWallpaperShown(int index) {
        return this.wallpaperSlots[index].shown;
    }

    /**
     * Makes one random attempt to enable a locked clock or wallpaper and reports the outcome in a
     * ThemePick. Enabled flags are written through to AppPreferences. The miss count stored there
     * is raised on a miss or reset to 0 on a grant, so a call can change stored state even when it
     * grants nothing.
     */
    public ThemePick rollNextTheme() {
        ThemePick result = new ThemePick();
        // Math.random() * 2.0 lies in [0, 2), so the cast gives 0 or 1. type is therefore 1
        // (clock) or 2 (wallpaper), each with equal chance.
        int type = ((int) (Math.random() * 2.0d)) + 1;
        if (type == 1) {
            // kind is set before the draw, so even a miss reports which kind was tried.
            result.kind = type;
            int clockIndex = randomClockIndex();
            // A -1 from the draw fails the >= 2 test. An index that is already enabled also counts
            // as a miss, so direct hits become rarer as more clocks are unlocked.
            if (clockIndex >= 2 && !isClockEnabled(clockIndex)) {
                result.picked = true;
                result.index = clockIndex;
                // Persists the unlock first, then marks the clock shown for this session.
                setClockEnabled(clockIndex, true);
                setClockShown(clockIndex, true);
            }
        } else if (type == 2) {
            result.kind = type;
            int index = randomWallpaperIndex();
            // Same test for wallpapers: a -1 or an already enabled wallpaper counts as a miss.
            if (index >= 2 && !isWallpaperEnabled(index)) {
                result.picked = true;
                result.index = index;
                setWallpaperEnabled(index, true);
                setWallpaperShown(index, true);
            }
        }
        // Reached after a miss from either branch.
        if (!result.picked) {
            // After ten missed rolls, a still-locked item is granted directly.
            int missCount = AppPreferences.getInstance().getMissCount();
            // Stored counts from 0 to 9 are raised by one and the miss is returned as it is; for
            // example, a stored count of 3 becomes 4. Once the count has reached 10, meaning ten
            // misses in a row since the last reset, the code goes on to a direct grant instead.
            if (missCount < 10) {
                AppPreferences.getInstance().setMissCount(missCount + 1);
                return result;
            }
            if (type == 1) {
                // The fallback stays on the same kind as the failed roll. It chooses among the
                // disabled items with equal chance rather than by the band table.
                int pickIndex = pickDisabledClock();
                // Every clock is already enabled, so the miss is returned with the count neither
                // raised nor reset. The next missed roll therefore goes straight to a fallback
                // again.
                if (pickIndex == -1) {
                    return result;
                }
                // kind already holds this value, so the assignment leaves it unchanged.
                result.kind = type;
                result.picked = true;
                result.index = pickIndex;
                // Same enable-then-show steps as a direct hit.
                setClockEnabled(pickIndex, true);
                setClockShown(pickIndex, true);
            } else if (type == 2) {
                // Wallpaper fallback, with the same rules as the clock one.
                int pickIndex = pickDisabledWallpaper();
                // Every wallpaper is already enabled, so the result comes back unpicked and the
                // count is left untouched.
                if (pickIndex == -1) {
                    return result;
                }
                result.kind = type;
                result.picked = true;
                result.index = pickIndex;
                setWallpaperEnabled(pickIndex, true);
                setWallpaperShown(pickIndex, true);
            } else {
                return result;
            }
        }
        // Reached after either a direct hit or a fallback grant. Resetting the count here starts
        // the next run of ten misses from zero.
        AppPreferences.getInstance().setMissCount(0);
        return result;
    }

    /**
     * Updates memory and writes the key that loadPreferences reads, so the flag survives a
     * restart. The index must be 0 to 66.
     */
    public void setClockEnabled(int clockIndex, boolean enabled) {
        this.clockSlots[clockIndex].enabled = enabled;
        AppPreferences.getInstance().putBoolean("pref_clock_enable_" + clockIndex, enabled);
    }

    /**
     * Memory only. It is not written to AppPreferences, so loadPreferences clears it.
     */
    public void setClockShown(int clockIndex, boolean shown) {
        this.clockSlots[clockIndex].shown = shown;
    }

    /**
     * Wallpaper counterpart of setClockEnabled, using the key pref_wallpaper_enable_ plus the
     * index. The index must be 0 to 26.
     */
    public void setWallpaperEnabled(int index, boolean enabled) {
        this.wallpaperSlots[index].enabled = enabled;
        AppPreferences.getInstance().putBoolean("pref_wallpaper_enable_" + index, enabled);
    }

    /**
     * Memory only, and reset by loadPreferences.
     */
    public void setWallpaperShown(int index, boolean shown) {
        this.wallpaperSlots[index].shown = shown;
    }
}
