/*
 * Rounds, truncates, rounds up or floors int, long, float and double values at a digit position
 * given by ndigits. A negative ndigits names a place left of the decimal point (-2 means
 * hundreds), and a positive one counts decimal places. The rounding methods split off the sign,
 * work on the magnitude with a unit of 10 to the power |ndigits|, and reapply the sign, so halves
 * round away from zero. floor reuses ceil or trunc, getValue dispatches on the mode codes, and the
 * double versions pass scaled values through adjustDouble before casting them to long.
 */
package com.quadebex.common.util;

public class NumberUtil {
    /**
     * Numerator of the half-unit threshold: round compares the dropped remainder with base * unit
     * / 10, which is 50 when unit is 100.
     */
    private static final int base = 5;

    /**
     * 四舍五入
     */
    public static final int ROUND = 1;
    /**
     * 截断
     */
    public static final int TRUNC = 2;
    /**
     * 进位
     */
    public static final int CEIL = 3;
    /**
     * 借位
     */
    public static final int FLOOR = 4;

    /**
     * Private, so the class cannot be instantiated from outside; every member is static.
     */
    private NumberUtil() {
    }

    /**
     * 四舍五入
     */
    public static int round(int number, int ndigits) {
        // A non-negative ndigits returns the int as is, since it has no decimal places to drop.
        // round(1250, -2) takes unit 100, keeps 1200, finds remainder 50 >= 50 and returns 1300;
        // round(-1250, -2) gives -1300.
        if (ndigits >= 0)
            return number;
        int value1 = Math.abs(number);
        int value2 = value1;
        int sign = number < 0 ? -1 : 1;
        if (ndigits < 0) {
            int unit = new Double(Math.pow(10, -ndigits)).intValue();
            value2 = (value1 / unit) * unit;
            if ((value1 - value2) >= base * unit / 10) {
                value2 = value2 + unit;
            }
        }
        return sign * value2;
    }

    /**
     * Same steps as the int version, done in long arithmetic.
     */
    public static long round(long number, int ndigits) {
        if (ndigits >= 0)
            return number;
        long value1 = Math.abs(number);
        long value2 = value1;
        int sign = number < 0 ? -1 : 1;
        if (ndigits < 0) {
            long unit = new Double(Math.pow(10, -ndigits)).longValue();
            value2 = (value1 / unit) * unit;
            if ((value1 - value2) >= base * unit / 10L) {
                value2 = value2 + unit;
            }
        }
        return sign * value2;
    }

    /**
     * When ndigits is 0, unit is 1, so 2.5f keeps 2, has remainder 0.5 >= 0.5 and becomes 3.0f. A
     * positive ndigits scales up, truncates through a long cast and adds one last-place step when
     * the leftover is at least half a step: round(1.26f, 1) goes 12.6 to 12, leftover about 0.06
     * >= 0.05, so the result is 13 / 10 = 1.3.
     */
    public static float round(float number, int ndigits) {
        float value1 = Math.abs(number);
        float value2 = value1;
        int sign = number < 0.0f ? -1 : 1;
        float unit = new Double(Math.pow(10, Math.abs(ndigits))).floatValue();
        if (ndigits <= 0) {
            value2 = ((long) (value1 / unit)) * unit;
            if ((value1 - value2) >= base * unit / 10) {
                value2 = value2 + unit;
            }
        } else {
            value2 = (long) (value1 * unit);
            if (value1 - (value2 / unit) >= base / (unit * 10)) {
                value2 = value2 + 1;
            }
            value2 = value2 / unit;
        }


        return sign * value2;
    }

    /**
     * Works like the float version in double arithmetic. round(1.25, 1) nudges 12.5 and casts it
     * to 12, finds the nudged leftover 0.05 at least base / 100, and returns 13 / 10 = 1.3.
     */
    public static double round(double value1, int ndigits) {
        double value2 = Math.abs(value1);
        double result = value2;
        int sign = value1 < 0.0 ? -1 : 1;
        long unit = new Double(Math.pow(10, Math.abs(ndigits))).longValue();
        if (ndigits <= 0) {
            unit = new Double(Math.pow(10, -ndigits)).longValue();
            // adjustDouble returns the quotient unchanged here, because ndigits is not positive.
            result = ((long) adjustDouble(value2 / unit, ndigits)) * unit;
            if ((value2 - result) >= base * 1.0 * unit / 10.0) {
                result = result + unit;
            }
        } else {
            result = (long) adjustDouble(value2 * unit, ndigits);
            // The leftover gets the same nudge, so a remainder up to 4e-11 below half a step still
            // rounds up.
            if (adjustDouble(value2 - (result / unit), ndigits) >= base / (unit * 10.0)) {
                result = result + 1;
            }
            result = result / unit;
        }

        return sign * result;
    }

    /**
     * Drops digits toward zero: trunc(-1299, -2) keeps 1200 of the magnitude and returns -1200.
     */
    public static int trunc(int number, int ndigits) {
        if (ndigits >= 0)
            return number;
        int value1 = Math.abs(number);
        int value2 = value1;
        int sign = number < 0 ? -1 : 1;
        if (ndigits < 0) {
            int unit = new Double(Math.pow(10, -ndigits)).intValue();
            value2 = (value1 / unit) * unit;
        }
        return sign * value2;
    }

    public static long trunc(long number, int ndigits) {
        if (ndigits >= 0)
            return number;
        long value1 = Math.abs(number);
        long value2 = value1;
        int sign = number < 0 ? -1 : 1;
        if (ndigits < 0) {
            long unit = new Double(Math.pow(10, -ndigits)).longValue();
            value2 = (value1 / unit) * unit;
        }
        return sign * value2;
    }

    /**
     * trunc(2.359f, 2) scales to about 235.9, casts to 235 and divides back to about 2.35; with
     * ndigits -1, 47.8f becomes 4 tens, which is 40.0f.
     */
    public static float trunc(float value1, int ndigits) {

        float value2 = Math.abs(value1);
        float result = value2;

        int sign = value1 < 0.0f ? -1 : 1;
        float unit = new Double(Math.pow(10, Math.abs(ndigits))).floatValue();

        if (ndigits <= 0) {
            result = ((long) (value2 / unit)) * unit;
        } else {
            result = (long) (value2 * unit);

            result = result / unit;
        }
        return sign * result;
    }

    /**
     * 截取
     */
    public static double trunc(double value1, int ndigits) {
        // The positive branch nudges the scaled value before the cast, so 229.99999999999997
        // becomes 230.00000000004 and truncates to 230, not 229. trunc(-2.359, 2) returns about
        // -2.35.
        double value2 = Math.abs(value1);
        double result = value2;
        int sign = value1 < 0.0 ? -1 : 1;
        long unit = new Double(Math.pow(10, Math.abs(ndigits))).longValue();
        if (ndigits <= 0) {
            unit = new Double(Math.pow(10, -ndigits)).longValue();
            result = ((long) adjustDouble(value2 / unit, ndigits)) * unit;
        } else {
            result = (long) adjustDouble(value2 * unit, ndigits);

            result = result / unit;

        }


        return sign * result;
    }

    /**
     * ceil(1234, -2) keeps 1200, sees remainder 34 and returns 1300; -1234 gives -1300 because the
     * sign is reapplied to the magnitude.
     */
    public static int ceil(int number, int ndigits) {
        if (ndigits >= 0)
            return number;
        int value1 = Math.abs(number);
        int value2 = value1;
        int sign = number < 0 ? -1 : 1;
        if (ndigits < 0) {
            int unit = new Double(Math.pow(10, -ndigits)).intValue();
            value2 = (value1 / unit) * unit;
            if ((value1 - value2) >= unit / 10) {
                value2 = value2 + unit;
            }
        }
        return sign * value2;
    }

    /**
     * 进位
     */
    public static long ceil(long number, int ndigits) {
        if (ndigits >= 0)
            return number;
        long value1 = Math.abs(number);
        long value2 = value1;
        int sign = number < 0 ? -1 : 1;
        if (ndigits < 0) {
            long unit = new Double(Math.pow(10, -ndigits)).longValue();
            value2 = (value1 / unit) * unit;
            if ((value1 - value2) >= unit / 10L) {
                value2 = value2 + unit;
            }
        }
        return sign * value2;
    }

    /**
     * ceil(1.23f, 1) truncates 12.3 to 12, adds a step for the leftover of about 0.03, and returns
     * 1.3.
     */
    public static float ceil(float number, int ndigits) {
        float value1 = Math.abs(number);
        float value2 = value1;
        int sign = number < 0.0f ? -1 : 1;
        float unit = new Double(Math.pow(10, Math.abs(ndigits))).floatValue();
        if (ndigits <= 0) {
            value2 = ((long) ((value1) / unit)) * unit;
            if ((value1 - value2) >= unit / 10) {
                value2 = value2 + unit;
            }
        } else {
            value2 = (long) (value1 * unit);
            if (value1 - (value2 / unit) >= 1f / (unit * 10)) {
                value2 = value2 + 1;
            }
            value2 = value2 / unit;
        }


        return sign * value2;
    }

    /**
     * The truncating casts go through adjustDouble, so a product just under a whole number is
     * lifted past it first. ceil(-1.23, 1) works on 1.23, reaches 1.3 and returns -1.3.
     */
    public static double ceil(double value1, int ndigits) {
        double value2 = Math.abs(value1);
        double result = value2;
        int sign = value1 < 0.0 ? -1 : 1;
        long unit = new Double(Math.pow(10, Math.abs(ndigits))).longValue();
        if (ndigits <= 0) {
            unit = new Double(Math.pow(10, -ndigits)).longValue();
            result = ((long) adjustDouble(value2 / unit, ndigits)) * unit;
            if ((value2 - result) >= unit / 10.0) {
                result = result + unit;
            }
        } else {
            result = (long) adjustDouble(value2 * unit, ndigits);
            if (value2 - (result / unit) >= 1.0 / (unit * 10.0)) {
                result = result + 1;
            }
            result = result / unit;
        }


        return sign * result;
    }

    /**
     * Negative inputs go to ceil, which moves the magnitude up before reapplying the sign; all
     * others go to trunc. floor(-1234, -2) is -1300 and floor(1299, -2) is 1200.
     */
    public static int floor(int number, int ndigits) {
        if (number < 0)
            return ceil(number, ndigits);
        else
            return trunc(number, ndigits);
    }

    public static long floor(long number, int ndigits) {
        if (number < 0L)
            return ceil(number, ndigits);
        else
            return trunc(number, ndigits);
    }

    public static float floor(float number, int ndigits) {
        if (number < 0.0f)
            return ceil(number, ndigits);
        else
            return trunc(number, ndigits);
    }

    /**
     * -0.0 is not below 0.0, so it takes the trunc path.
     */
    public static double floor(double number, int ndigits) {
        if (number < 0.0d)
            return ceil(number, ndigits);
        else
            return trunc(number, ndigits);
    }

    /**
     * 根据参数决定去何种值
     */
    public static int getValue(int number, int ndigits, int model) {
        // A model code that matches none of the four cases falls through and returns 0, which
        // cannot be told apart from a real zero result.
        switch (model) {
            case ROUND:
                return round(number, ndigits);
            case TRUNC:
                return trunc(number, ndigits);
            case CEIL:
                return ceil(number, ndigits);
            case FLOOR:
                return floor(number, ndigits);
        }
        return 0;
    }

    /**
     * 根据参数决定去何种值
     */
    public static long getValue(long number, int ndigits, int model) {
        switch (model) {
            case ROUND:
                return round(number, ndigits);
            case TRUNC:
                return trunc(number, ndigits);
            case CEIL:
                return ceil(number, ndigits);
            case FLOOR:
                return floor(number, ndigits);
        }
        return 0;
    }

    /**
     * 根据参数决定去何种值
     */
    public static float getValue(float number, int ndigits, int model) {
        switch (model) {
            case ROUND:
                return round(number, ndigits);
            case TRUNC:
                return trunc(number, ndigits);
            case CEIL:
                return ceil(number, ndigits);
            case FLOOR:
                return floor(number, ndigits);
        }
        return 0;
    }

    /**
     * 根据参数决定去何种值
     */
    public static double getValue(double number, int ndigits, int model) {
        switch (model) {
            case ROUND:
                return round(number, ndigits);
            case TRUNC:
                return trunc(number, ndigits);
            case CEIL:
                return ceil(number, ndigits);
            case FLOOR:
                return floor(number, ndigits);
        }
        return 0;
    }

    /**
     * Gives the same result as number % modnum with truncating division: mod(-7, 3) is -7 - (-2 *
     * 3) = -1. A modnum of 0 throws ArithmeticException.
     */
    public static int mod(int number, int modnum) {
        int total = number / modnum;
        return (number - total * modnum);
    }

    /**
     * 由于double型精度不足，用此方法增加精确度
     */
    public static double adjustDouble(double value, int ndigits) {
        // Adds 4e-11 only when ndigits is 1 to 10, so other ndigits values come back untouched.
        // The nudge lifts a scaled product that falls a hair short of a whole number before it is
        // cast to long.
        if ((ndigits > 0) && (ndigits < 11))
            value = value + 0.00000000004d;
        return value;
    }
}
