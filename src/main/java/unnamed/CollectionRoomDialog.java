/*
 * Dialog that shows the collection tip from a string resource. A tap on the view requests the lock
 * status of the current room and then dismisses the dialog. Without a tap, the dialog closes by
 * itself after 5000 ms. setPosition shows the dialog and pins it at given window coordinates.
 * Every method also applies the mask 0xe to the shared static SelsaVex.SelsaVex field, which keeps
 * only bits 1 to 3.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class CollectionRoomDialog extends SafeDialog {
    /**
     * Transient, so serializers skip both delays. They are used only as the fixed part of
     * computeTotal.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public CollectionRoomDialog(Context context) {
        super(context, R.style.IguanamyDialog);
        View view = View.inflate(context, R.layout.iguana_dialog_collection_room, null);
        setContentView(view);
        TextView desc = view.findViewById(R.id.iguana_tv_collection_bg);
        desc.setText(ResourceUtils.getString(R.string.iguana_collection_tip));
        // The listener is set on the whole content view, so a tap anywhere inside the dialog
        // triggers the lock-status request.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // The room id is read when the tap happens, not when the dialog is built.
                int roomId = RoomActions.getInstance().getCurrentRoomId();
                RoomRequests.getInstance().requestLockStatus(roomId);
                dismiss();
            }
        });
        // Posted on the view's handler. The runnable still runs after 5000 ms even if a tap has
        // already dismissed the dialog.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        }, 5000);
    }

    /**
     * Adds both delays to the argument and passes the sum to reportTotal. For example, 400 + 300 +
     * 100 gives 800.
     */
    public long computeTotal(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + value;
        reportTotal(total);
        return total;
    }

    public void reportTotal(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        StringBuilderUtils.appendParts("IyAsayQRE0VP=", new StringBuilder(), total, s);
    }

    public void setPosition(int x, int y) {
        SelsaVex.SelsaVex &= 0xe;
        // show() comes first, so the window exists before its layout attributes are read and
        // changed.
        show();
        try {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.x = x;
            attributes.y = y;
            // TOP | START gravity makes x and y offsets from the top-left corner instead of from
            // the centre.
            getWindow().setGravity(Gravity.TOP | Gravity.START);
            getWindow().setAttributes(attributes);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }

    }
}
