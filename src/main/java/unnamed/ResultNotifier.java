/*
 * Callback that receives a dialog and the which value of the choice made in it.
 */
package unnamed;

public interface ResultNotifier {
    public void onNotify(DialogInterface2 dialog, int which);
}
