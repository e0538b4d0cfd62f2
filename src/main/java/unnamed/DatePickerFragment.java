/*
 * A fragment that shows a date-input view built by a DateSelection, themed by a resource id and
 * limited by calendar constraints. It forwards each value the input view reports to every listener
 * held by the base class. newInstance stores the three settings in the arguments bundle. onCreate
 * reads them from saved state when there is any, else from the arguments, and onSaveInstanceState
 * writes them back under the same keys so they survive recreation. onCreate must run before
 * onCreateView, which needs selector and themeResId.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class DatePickerFragment<S> extends PickerFragmentBase<S> {
    public int themeResId;
    public DateSelection<S> selector;
    public com.google.android.material.datepicker.CalendarConstraints constraints;
    
    public DatePickerFragment() {
    }
    
    public static <T> DatePickerFragment<T> newInstance(DateSelection<T> selector, int theme, com.google.android.material.datepicker.CalendarConstraints constraints) {
        DatePickerFragment<T> fragment = new DatePickerFragment<>();
        Bundle args = new Bundle();
        args.putInt("THEME_RES_ID_KEY", theme);
        args.putParcelable("DATE_SELECTOR_KEY", selector);
        args.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedStateNullable) {
        super.onCreate(savedStateNullable);
        Bundle supportedArguments = savedStateNullable;
        // Saved state takes precedence after recreation. Both bundles use the same three keys, so
        // either one fills every field. This requires the fragment to come from newInstance;
        // otherwise getArguments is null on first creation.
        if (savedStateNullable == null) {
            supportedArguments = this.getArguments();
        }
        this.themeResId = supportedArguments.getInt("THEME_RES_ID_KEY");
        this.selector = (DateSelection) supportedArguments.getParcelable("DATE_SELECTOR_KEY");
        this.constraints = (com.google.android.material.datepicker.CalendarConstraints) supportedArguments.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the context in themeResId makes the input view inflate with that theme instead
        // of the host's.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(this.getContext(), this.themeResId));
        return this.selector.createInputView(themedInflater, container, savedInstanceState, this.constraints, new ResultListener2<S>() {
            @Override
            public void accept(S selected) {
                // The listener collection is read at each selection, so listeners added after the
                // view was created still get later values.
                Iterator<ResultListener2<S>> iterator = DatePickerFragment.this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().accept(selected);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads, or a recreated fragment loses its
        // settings.
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", this.selector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.constraints);
    }
}
