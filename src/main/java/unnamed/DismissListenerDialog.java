package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import sak.ipa.rty.R;

import selraren.greater.safely.inroom.recyler.PrivateChatFragment;

/**
 * The room's message dialog (RoomDialogManager.showImDialog): the room's chat list
 * (ChatListFragment2); a tapped conversation opens its private chat (PrivateChatFragment) in its
 * place. It tells onDismissListener when it goes away.
 */
public class DismissListenerDialog extends BaseDialogFragment2 implements ChatListFragment2.OnMessageClickListener {
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A chat list made again by the fragment manager gets the listener too. It is attached
        // during super.onCreate, so the listener is added before.
        getChildFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof ChatListFragment2) {
                ((ChatListFragment2) fragment).setListener(this);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.iguana_flContent);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.iguana_flContent, new ChatListFragment2()).commit();
        }
    }

    @Override
    public void onMessageClick(ChatMessage msg) {
        PrivateChatFragment chat = new PrivateChatFragment();
        Bundle args = new Bundle();
        args.putInt(PrivateChatFragment.ARG_PEER_USER_ID, msg.userId);
        chat.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.iguana_flContent, chat).addToBackStack(null).commit();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
