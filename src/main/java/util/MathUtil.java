package util;

public class MathUtil {
    /**
     * Returns a random int in 0..n-1 other than except; an except outside that range (such as -1)
     * excludes none.
     */
    public static int randomInt(int n, int except) {
        if (except < 0 || except >= n) {
            return (int) (Math.random() * n);
        }
        // Example: n=5, except=2: r is 0..3, and values 2 and 3 shift up to 3 and 4, giving 0, 1,
        // 3 or 4.
        int r = (int) (Math.random() * (n - 1));
        return r >= except ? r + 1 : r;
    }
}
