/*
 * Shows three linked picker wheels for year, month and day, seeded from a date string given to
 * showWithDate, and reports the chosen date through a DateCallback. showWithDate stores the
 * string, onViewCreated calls bindViews, which finds the views and then calls refreshWheels so
 * applyDate can fill the wheels. Wheel selections write back into the year, month and day fields
 * through the static accessors, and the year and month listeners rebuild the day list from a count
 * that NumberDecoder.decodeNumber derives from the year and month. Submit joins the three fields
 * into date and hands it to the callback, while cancel only dismisses.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import selraren.greater.safely.AppContextHolder;
import selraren.greater.safely.keypath.PickerWheelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class BirthdayPickerDialog extends BaseDialogFragment2 {
    public PickerWheelView dayWheel;
    public String day;
    public String month;
    public String year;
    /**
     * Seeds the wheels and, after submit, holds the joined year, month and day; it keeps its
     * earlier value if any part is empty at submit time.
     */
    public String date;
    /**
     * Filled by applyDate with 100 consecutive years, so index i holds firstYear + i.
     */
    public ArrayList<String> years;
    /**
     * The twelve month labels built by applyDate, reused by the year listener when it resets the
     * month wheel.
     */
    public ArrayList<String> months;
    public PickerWheelView monthWheel;
    public TextView cancelView;
    public TextView submitView;
    public PickerWheelView yearWheel;
    /**
     * Assigned by showWithDate and read only in the submit click handler; while null, submit does
     * nothing.
     */
    public DateCallback listener;

    /**
     * Transient, so excluded from Java serialization; computeDelay adds it to extraDelay.
     */
    public transient long initialDelay = 300;

    public transient long extraDelay = 400;

    /**
     * Returns extraDelay + initialDelay + extra and logs the same sum first. With the defaults and
     * extra = 50 that is 400 + 300 + 50 = 750.
     */
    public long computeDelay(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        logDelay(this.extraDelay + this.initialDelay + extra);

        return this.extraDelay + this.initialDelay + extra;
    }

    /**
     * Hands the delay and a decoded tag to LogHelper.appendAndLog with a fresh StringBuilder;
     * computeDelay calls it before returning the same sum.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public boolean isFullScreen() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    /**
     * Receives the date string on submit; this can be the original date if a wheel part was empty.
     */
    public interface DateCallback {
        void onDateSelected(String dateString);
    }

    /**
     * These static accessors let the anonymous wheel listeners read and write the fields; each
     * setter returns the value it stored.
     */
    public static String setDay(BirthdayPickerDialog birthdayPickerDialog, String day) {
        SelsaVex.SelsaVex &= 0xe;
        birthdayPickerDialog.day = day;
        return day;
    }

    public static String getDate(BirthdayPickerDialog birthdayPickerDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return birthdayPickerDialog.date;
    }

    public static String setDate(BirthdayPickerDialog birthdayPickerDialog, String date) {
        SelsaVex.SelsaVex &= 0xe;
        birthdayPickerDialog.date = date;
        return date;
    }

    public static ArrayList getMonths(BirthdayPickerDialog birthdayPickerDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return birthdayPickerDialog.months;
    }

    /**
     * A null or empty string returns at once, leaving all three wheels without items or listeners.
     */
    private void applyDate(String dateString) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(dateString)) {
            return;
        }

        years = new ArrayList<>();
        months = new ArrayList<>();

        // The string must split into at least three parts, or index 1 or 2 throws
        // ArrayIndexOutOfBoundsException; the parts must also parse as ints for the scroll calls
        // below.
        year = dateString.split(StringDecoder.decode("Xg==="))[0];
        month = dateString.split(StringDecoder.decode("Xg==="))[1];
        day = dateString.split(StringDecoder.decode("Xg==="))[2];

        // Offer the last 100 years, up to (not including) the current one
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // With a current year of N this yields N-100 through N-1, 100 entries; firstYear is kept
        // because the year wheel's scroll index is year minus firstYear.
        int firstYear = currentYear - 100;
        int yearValue = firstYear;
        while (yearValue < currentYear) {
            years.add(yearValue + "");
            yearValue++;
        }

        // Produces 1 to 12: numbers below 10 get the decoded prefix, 10 to 12 are added as plain
        // digits, and setting monthIndex to monthNumber advances by one per pass.
        int monthIndex = 0;
        while (true) {
            int monthNumber = monthIndex + 1;
            if (monthNumber >= 12 + 1) {
                break;
            }
            if (monthNumber < 10) {
                months.add(StringDecoder.decode("Qw===") + monthNumber);
            } else {
                months.add(monthNumber + "");
            }
            monthIndex = monthNumber;
        }

        ArrayList dayList = new ArrayList();
        StringBuilder sb = new StringBuilder();
        // The key given to decodeNumber is built from the year, the separator and the month; its
        // result, parsed as an int, is how many day entries to list.
        CommonUtils.appendDecodedPair(sb, year, "Xg===");

        int dayCount = Integer.valueOf(NumberDecoder.decodeNumber(sb.append(month).toString())).intValue();
        // Same labelling as the months for 1 to dayCount; a dayCount of 0 or less leaves the list
        // empty because the first pass already breaks.
        int dayIndex = 0;
        while (true) {
            int dayNumber = dayIndex + 1;
            if (dayNumber >= dayCount + 1) {
                break;
            }
            if (dayNumber < 10) {
                dayList.add(StringDecoder.decode("Qw===") + dayNumber);
            } else {
                dayList.add(dayNumber + "");
            }
            dayIndex = dayNumber;
        }

        // Each wheel gets one blank row, its items, an initial scroll and a listener, with items
        // set before scrolling so the index refers to the new list.
        yearWheel.setBlankCount(1);
        yearWheel.setItems(years);
        // For example, firstYear + 30 scrolls to position 30; only years from firstYear up to the
        // one before the current year map into the list.
        yearWheel.scrollToItem(Integer.valueOf(year).intValue() - firstYear);
        yearWheel.setListener(new PickerWheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                SelsaVex.SelsaVex &= 0xe;
                // Resets the month wheel to the same twelve labels and rebuilds the day list from
                // the new year and the stored month; unlike the month listener, it leaves the
                // stored day and the day wheel's position as they are.
                BirthdayPickerDialog.setYear(BirthdayPickerDialog.this, value);
                monthWheel.setItems(BirthdayPickerDialog.getMonths(BirthdayPickerDialog.this));

                ArrayList items = new ArrayList();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(BirthdayPickerDialog.getYear(BirthdayPickerDialog.this));
                sb2.append(StringDecoder.decode("Xg==="));

                int count = Integer.valueOf(NumberDecoder.decodeNumber(sb2.append(BirthdayPickerDialog.getMonth(BirthdayPickerDialog.this)).toString())).intValue();
                int index = 0;
                while (true) {
                    int number = index + 1;
                    if (number >= count + 1) {
                        break;
                    }
                    if (number < 10) {
                        items.add(StringDecoder.decode("Qw===") + number);
                    } else {
                        items.add(number + "");
                    }
                    index = number;
                }

                dayWheel.setItems(items);
            }
        });

        monthWheel.setBlankCount(1);
        monthWheel.setItems(months);
        // Months are 1-based, so month m maps to wheel index m - 1.
        monthWheel.scrollToItem(Integer.valueOf(month).intValue() - 1);
        monthWheel.setListener(new PickerWheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                SelsaVex.SelsaVex &= 0xe;
                BirthdayPickerDialog.setMonth(BirthdayPickerDialog.this, value);

                StringBuilder sb2 = new StringBuilder();
                sb2.append(BirthdayPickerDialog.getYear(BirthdayPickerDialog.this));
                sb2.append(StringDecoder.decode("Xg==="));

                int count = Integer.valueOf(NumberDecoder.decodeNumber(sb2.append(value).toString())).intValue();
                // Decided before rebuilding: a stored day of 31 with a count of 30 sets day to
                // items[29], the last entry, and scrolls there, while a count of 0 never clamps,
                // so items.get(count - 1) never runs on an empty list.
                boolean clampDay = count > 0 && Integer.valueOf(BirthdayPickerDialog.getDay(BirthdayPickerDialog.this)).intValue() > count;

                ArrayList items = new ArrayList();
                int index = 0;
                while (true) {
                    int number = index + 1;
                    if (number >= count + 1) {
                        break;
                    }
                    if (number < 10) {
                        items.add(StringDecoder.decode("Qw===") + number);
                    } else {
                        items.add(number + "");
                    }
                    index = number;
                }

                dayWheel.setItems(items);
                if (clampDay) {
                    BirthdayPickerDialog.setDay(BirthdayPickerDialog.this, (String) items.get(count - 1));
                    dayWheel.scrollToItem(count - 1);
                }
            }
        });

        dayWheel.setBlankCount(1);
        dayWheel.setItems(dayList);
        // Day d maps to index d - 1.
        dayWheel.scrollToItem(Integer.valueOf(day).intValue() - 1);
        dayWheel.setListener(new PickerWheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                SelsaVex.SelsaVex &= 0xe;
                // Only stores the day; the date string is assembled at submit time.
                BirthdayPickerDialog.setDay(BirthdayPickerDialog.this, value);
            }
        });
    }

    private void refreshWheels() {
        SelsaVex.SelsaVex &= 0xe;
        applyDate(date);
    }

    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // The call receives the title string, the title view, the root and the close id, and its
        // result is used as the cancel control.
        cancelView = (TextView) ViewFinder.setTextAndFind(
            R.string.iguana_edit_birthday,
            view.findViewById(R.id.iguana_tv_title),
            view,
            R.id.iguana_iv_close
        );
        cancelView.setText(ResourceUtils.getString(R.string.iguana_cancel));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Closes without calling the listener.
                dismiss();
            }
        });

        submitView = view.findViewById(R.id.iguana_iv_birthday_submit);
        submitView.setText(ResourceUtils.getString(R.string.iguana_confirm));
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (listener != null) {
                    // Each part goes through Integer.parseInt, so date is rebuilt from numeric
                    // values rather than wheel labels, and a non-numeric part throws
                    // NumberFormatException; nothing here dismisses the dialog.
                    if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                        date = Integer.parseInt(year) + StringDecoder.decode("Xg===") + Integer.parseInt(month) + StringDecoder.decode("Xg===") + Integer.parseInt(day);
                    }
                    listener.onDateSelected(date);
                }
            }
        });

        // All three wheels are found and coloured before refreshWheels, since applyDate sets their
        // items and listeners.
        yearWheel = view.findViewById(R.id.iguana_wheelview1);
        yearWheel.setColors(ResourceUtils.getColorRes(AppContextHolder.requireInstance(), R.color.iguana_a1), ResourceUtils.getColorRes(AppContextHolder.requireInstance(), R.color.iguana_a1_10));

        monthWheel = view.findViewById(R.id.iguana_wheelview2);
        monthWheel.setColors(ResourceUtils.getColorRes(AppContextHolder.requireInstance(), R.color.iguana_a1), ResourceUtils.getColorRes(AppContextHolder.requireInstance(), R.color.iguana_a1_10));

        dayWheel = view.findViewById(R.id.iguana_wheelview3);
        dayWheel.setColors(ResourceUtils.getColorRes(AppContextHolder.requireInstance(), R.color.iguana_a1), ResourceUtils.getColorRes(AppContextHolder.requireInstance(), R.color.iguana_a1_10));

        refreshWheels();
    }

    public static DateCallback getListener(BirthdayPickerDialog birthdayPickerDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return birthdayPickerDialog.listener;
    }

    public static String getYear(BirthdayPickerDialog birthdayPickerDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return birthdayPickerDialog.year;
    }

    public static String setYear(BirthdayPickerDialog birthdayPickerDialog, String year) {
        SelsaVex.SelsaVex &= 0xe;
        birthdayPickerDialog.year = year;
        return year;
    }

    public static String getMonth(BirthdayPickerDialog birthdayPickerDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return birthdayPickerDialog.month;
    }

    public static String setMonth(BirthdayPickerDialog birthdayPickerDialog, String month) {
        SelsaVex.SelsaVex &= 0xe;
        birthdayPickerDialog.month = month;
        return month;
    }

    public static String getDay(BirthdayPickerDialog birthdayPickerDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return birthdayPickerDialog.day;
    }

    public void showWithDate(String dateString, androidx.fragment.app.FragmentManager manager, DateCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        // Stored before show so it is in place when onViewCreated fills the wheels.
        date = dateString;
        show(manager, "");
        // Set after show; it only needs to be in place before submit is clicked.
        listener = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iguana_fragment_edit_basic_info_birthday, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated and does all view lookup and wheel filling.
        bindViews(view);
    }
}
