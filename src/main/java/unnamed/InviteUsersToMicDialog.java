/*
 * A bottom list of users that can be invited to a given mic seat, filled page by page from the
 * server. newInstance packs the room id, current mic user ids, seat index and mode into arguments.
 * onViewCreated builds the adapter, reads those arguments back and loads the first page;
 * onLoadMore asks for the next page from the adapter's start index. Tapping a row's action invites
 * that user to the seat, the submit button takes the seat for the current user, and either path
 * dismisses the dialog, which also notifies the caller's dismiss listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.ListLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

//邀请用户上麦Cdialog
public class InviteUsersToMicDialog extends BaseDialogFragment2 implements View.OnClickListener, ItemClickListener,
        InviteUsersListener {

    /**
     * These four keys are shared by newInstance, which writes the bundle, and onViewCreated, which
     * reads it back.
     */
    public static final String ARG_ROOM_ID = StringResolver.decode("AwAZTwQvE0EdGSYaBQ===");
    public static final String ARG_USER_LIST = StringResolver.decode("AwAZTwQvE0EdGSYGCA9d=");
    public static final String ARG_MIC_INDEX = StringResolver.decode("AwAZTwQvE0EdGSYDDhhHHRkOQA===");
    public static final String ARG_MODE = StringResolver.decode("AwAZTwQvE0EdGSYeCAh6EAAE=");

    /**
     * Stays 0 when no arguments are given, and loadUsers then makes no request.
     */
    public long roomId;
    /**
     * Passed unchanged to both inviteToMic and takeMic.
     */
    public int mode = 0;

    public RecyclerView recyclerView;
    public RoomInviteUserAdapter adapter;
    /**
     * -1 stays when no argument is given. Seat 0 accepts only admins, as checked in
     * onItemChildClick.
     */
    public int micIndex = -1;
    /**
     * Held in a field, not in the bundle, so onDismiss checks it for null before calling it.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;


    public static InviteUsersToMicDialog newInstance(long roomId, ArrayList<Long> micUserIds, int micIndex, int mode,
                                                     DialogInterface.OnDismissListener onDismissListener){
        SelsaVex.SelsaVex &= 0xe;
        Bundle args = new Bundle();
        args.putLong(ARG_ROOM_ID, roomId);
        args.putSerializable(ARG_USER_LIST,micUserIds);
        args.putInt(ARG_MIC_INDEX,micIndex);
        args.putInt(ARG_MODE,mode);
        InviteUsersToMicDialog dialog = new InviteUsersToMicDialog();
        dialog.setArguments(args);
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * With the default delays, addDelays(50) gives 400 + 300 + 50 = 750.
     */
    public long addDelays(long value) {
        SelsaVex.SelsaVex &= 0xe;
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
        return inflater.inflate(R.layout.iguana_fragment_room_invite_users, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SelsaVex.SelsaVex &= 0xe;
        // The base dismissal runs first, then the caller's listener, with the same dialog
        // interface.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view,savedInstanceState);
        view.findViewById(R.id.iguana_ivClose).setOnClickListener(this);
        TextView tvSubmit = view.findViewById(R.id.iguana_tvSubmit);
        tvSubmit.setText(getStringById(R.string.iguana_oneself_to_mic));
        tvSubmit.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.iguana_recyclerview);
        TextView tvTitle = view.findViewById(R.id.iguana_tvTitle);
        tvTitle.setText(getStringById(R.string.iguana_invite_user_to_mic));

        recyclerView.setLayoutManager(new ListLayoutManager(view.getContext()));
        // The adapter has to exist before the arguments are read, because the mic user ids go
        // straight into it.
        adapter = new RoomInviteUserAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setItemActionListener(this);

        if (getArguments() != null) {
            roomId = getArguments().getLong(ARG_ROOM_ID, 0);
            mode = getArguments().getInt(ARG_MODE, 0);
            // A missing key yields null, which is handed to the adapter as it is.
            List<Long> userIds = (ArrayList<Long>)getArguments().getSerializable(ARG_USER_LIST);
            adapter.setMicUserIds(userIds);
            micIndex = getArguments().getInt(ARG_MIC_INDEX, -1);
        }

        // Runs after roomId is read; called earlier, it would see roomId 0 and stop after clearing
        // the list.
        loadUsers(0);

    }

    @Override
    public void onIndexChanged(int index) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // The adapter tracks how far the list has loaded, so each call requests the page after the
        // rows already shown.
        loadUsers(adapter.getNextStartIndex());
    }

    @Override
    public void onItemChildClick(int id, int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (R.id.iguana_tvAction == id) {
            // The dialog closes before the checks, so it also closes when the row has no user or
            // the user is refused.
            dismiss();
            UserProfile userProfile = adapter.getItem(position);
            if (userProfile != null) {
                // For example, micIndex 0 with a non-admin role shows the admin-only toast and
                // sends no invite; any other seat, including the default -1, skips this check.
                if(micIndex == 0 && !GiftUser.isAdmin(userProfile.getRole())) {
                    ToastHelper.show(getContext(), ResourceUtils.getString(R.string.iguana_only_admin_can_join));
                    return;
                }
                RoomActions.inviteToMic(userProfile.getUidValue(), micIndex, mode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int id = view.getId();
        if (R.id.iguana_ivClose == id) {
            dismiss();
        }else if(R.id.iguana_tvSubmit == id){
            // The current user takes the seat given in the arguments, with 0 as the third
            // argument.
            RoomActions.takeMic(Strategycentertadvappinfo.requireInstance().getUserId(), micIndex,0, mode);
            dismiss();
        }

    }

    public void loadUsers(int startIndex){
        SelsaVex.SelsaVex &= 0xe;
        // A start index of 0 means a fresh load: the list is cleared before the roomId check, so a
        // missing room leaves it empty.
        if(startIndex == 0){
            adapter.clear();
        }
        if(roomId == 0){
            return;
        }
        HashMap<String, Object> param = RoomApi.inviteUsersParams((int) roomId,startIndex);
        HttpClient2.post(AppConfig.baseLogPath, param, new HttpClient2.ResponseCallback() {
            public void handleResponse(int id, String result, int statusCode, Object responseHeader) {
                SelsaVex.SelsaVex &= 0xe;
                // Only a first argument of 200 is parsed; any other value shows the no-network
                // toast.
                if (id == 200) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // When the success check fails, nothing changes and no message is shown.
                        if (JsonResponseHelper.isSuccess(json)) {
                            JSONObject data = JsonResponseHelper.getData(json);
                            List<UserProfile> users = UserProfile.parseList(data.getJSONArray(StringResolver.decode("BhIOXBo==")));
                            // An empty page turns load-more off, so paging stops at the first
                            // empty response. Any non-empty page keeps it on.
                            adapter.setLoadMoreEnabled(users.size() != 0);
                            adapter.addItems(users);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and the list keeps its current rows.
                        e.printStackTrace();
                    }

                } else {
                    ToastHelper.show(getContext(), ResourceUtils.getString(R.string.iguana_no_net));
                }
            }

            @Override
            public void onResponse(int id, Object response, int statusCode, Object responseHeader) {
                SelsaVex.SelsaVex &= 0xe;
                // The response is cast to String, so a response of another type throws
                // ClassCastException here.
                handleResponse(id, (String) response, statusCode, responseHeader);
            }
        });
    }
}
