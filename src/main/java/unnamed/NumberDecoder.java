package unnamed;

import java.util.Calendar;

/** The birthday picker's day count: the days of the month written as year, separator, month. */
public final class NumberDecoder {
    private NumberDecoder() {
    }

    /** decodeNumber("2024-02") gives 29. */
    public static int decodeNumber(String yearMonth) {
        String[] parts = yearMonth.split("\\D+");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
