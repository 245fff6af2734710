/*
 * Tests the design unlock rolls and the digit image builder. A roll either picks a locked clock or
 * wallpaper and unlocks it persistently, or misses and raises a miss counter that stops at 10. At
 * 10 misses, a roll grants a locked item of the kind it rolled and resets the counter.
 * buildDigitImages maps an hour and minute to eight image resources for one clock design.
 */
package org.garvivo.android.mochipandigitalclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.clock.theme.ThemeManager;
import app.clock.theme.ThemeManager.ThemePick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import n1.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private final ThemeManager themes = ThemeManager.getInstance();
    private final AppPreferences prefs = AppPreferences.getInstance();

    private void unlockAll() {
        // 67 clocks and 27 wallpapers are the ranges these tests treat as every design.
        for (int i = 0; i < 67; i++) {
            themes.setClockEnabled(i, true);
        }
        for (int i = 0; i < 27; i++) {
            themes.setWallpaperEnabled(i, true);
        }
    }

    private boolean isEnabled(ThemePick pick) {
        // Kind 1 is checked as a clock; any other kind is checked as a wallpaper.
        return pick.kind == 1 ? themes.isClockEnabled(pick.index) : themes.isWallpaperEnabled(pick.index);
    }

    @Test
    public void rolledUnlockSurvivesReload() {
        ThemePick pick = themes.rollNextTheme();
        // A single roll can miss, so up to 21 rolls are allowed before the test requires a pick.
        for (int i = 0; i < 20 && !pick.picked; i++) {
            pick = themes.rollNextTheme();
        }
        assertTrue(pick.picked);
        // A successful pick leaves the miss counter at 0.
        assertEquals(0, prefs.getMissCount());

        // Reloading from preferences shows the unlock was stored, not only held in memory.
        themes.loadPreferences();

        assertTrue(isEnabled(pick));
        assertFalse(themes.allEnabled());
    }

    @Test
    public void tenMissesGrantTheLockedItemOfTheRolledKind() {
        unlockAll();
        // Rolls never return index 0, so every roll misses.
        themes.setClockEnabled(0, false);
        themes.setWallpaperEnabled(0, false);
        // At the limit of 10, the forced grant must land on index 0, the only locked item of
        // either kind.
        prefs.setMissCount(10);

        ThemePick pick = themes.rollNextTheme();

        assertTrue(pick.picked);
        assertEquals(0, pick.index);
        assertTrue(isEnabled(pick));
        assertEquals(0, prefs.getMissCount());
    }

    @Test
    public void missesCountUpToTenAndStayWhenNothingIsLocked() {
        unlockAll();
        assertTrue(themes.allEnabled());
        prefs.setMissCount(9);

        assertFalse(themes.rollNextTheme().picked);
        // A miss from 9 reaches 10, and a further miss leaves it at 10.
        assertEquals(10, prefs.getMissCount());
        assertFalse(themes.rollNextTheme().picked);
        assertEquals(10, prefs.getMissCount());
    }

    @Test
    public void digitsFollowTwelveOrTwentyFourHours() {
        int[] digits = ThemeManager.clockDigitResources[3];

        // 13:07 gives digits 0,1,0,7 in 12-hour form and 1,3,0,7 in 24-hour form; slot 4, the
        // colon view, takes column 10, and slots 5 to 7 take column 1 of the left, right and back
        // rows.
        int[] twelve = ThemeManager.buildDigitImages(3, false, 13, 7);
        assertArrayEquals(new int[] {digits[0], digits[1], digits[0], digits[7], digits[10]},
                Arrays.copyOf(twelve, 5));
        int[] twentyFour = ThemeManager.buildDigitImages(3, true, 13, 7);
        assertArrayEquals(new int[] {digits[1], digits[3], digits[0], digits[7], digits[10]},
                Arrays.copyOf(twentyFour, 5));
        assertEquals(ThemeManager.clockLeftResources[3][1], twelve[5]);
        assertEquals(ThemeManager.clockRightResources[3][1], twelve[6]);
        assertEquals(ThemeManager.clockBackResources[3][1], twelve[7]);
    }

    @Test
    public void randomRowPicksAmongItsImagesOnly() {
        // For design 60, repeated builds must show every left image in columns 1 onward of its row
        // and nothing else; 300 builds give each one the chance to appear.
        int[] row = ThemeManager.clockLeftResources[60];
        Set<Integer> images = new HashSet<>();
        for (int i = 1; i < row.length; i++) {
            images.add(row[i]);
        }
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            seen.add(ThemeManager.buildDigitImages(60, false, 10, 0)[5]);
        }
        assertEquals(images, seen);
    }
}
