/*
 * A dialog with two counter actions, reset and off; tapping either closes the dialog and then
 * sends a counter update through RoomActions. newInstance builds it with an empty argument bundle,
 * onCreateView inflates the layout and wires both labels to onClick, and a back press may dismiss
 * it. addDelays sums the two transient delays with a given value and logs the total.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

//计算器设置dialog
public class CounterSetDialog extends BaseDialogFragment2 implements View.OnClickListener {

    public TextView resetView;
    public TextView offView;
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;

    public static CounterSetDialog newInstance(){
        SelsaVex.SelsaVex &= 0xe;
        Bundle args = new Bundle();
        CounterSetDialog dialog = new CounterSetDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public long addDelays(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, addDelays(100) gives 400 + 300 + 100 = 800.
        long total = secondDelay + firstDelay + value;
        logDelay(total);
        return total;
    }

    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        View view = inflater.inflate(R.layout.iguana_kroom_fragment_counter_set, container,false);
        // Both views must exist in this layout, or findViewById returns null and the setText calls
        // below throw.
        resetView = view.findViewById(R.id.iguana_tvReset);
        offView = view.findViewById(R.id.iguana_tvOff);
        resetView.setText(resolveString(R.string.iguana_reset_counter));
        resetView.setOnClickListener(this);
        offView.setText(resolveString(R.string.iguana_off_counter));
        offView.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean allowsBackDismiss() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int id = view.getId();
        if (R.id.iguana_tvReset == id) {
            // Dismissing with state loss allowed lets the tap still close the dialog after the
            // host has saved its state. The update is sent after the dismissal.
            dismissAllowingStateLoss();
            // Reset passes 1 as the first argument and off passes 0; the second argument is 1 and
            // the text is empty in both branches.
            RoomActions.updateCounter(1,1,"");
        }else if(R.id.iguana_tvOff == id){
            dismissAllowingStateLoss();
            RoomActions.updateCounter(0,1,"");
        }
    }
}
