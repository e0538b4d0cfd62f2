/*
 * Shows a room's member list with a search box and confirmation dialogs for changing admins and
 * removing members. newInstance stores the room id and type in the fragment arguments, and
 * onCreateView, createAdapter and obtainViewModel read them back. Adapter callbacks open a dialog
 * whose confirm button calls MemberListViewModel through presenter. That view model's LiveData
 * streams then update or remove rows in mAdapter.data. Search text reaches the same view model on
 * Enter or when the box is cleared. Each method and callback here first ANDs the shared
 * SelsaVex.SelsaVex with 0xe, which clears its lowest bit.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import selraren.greater.presponse.documents.rotating.octant.JxcategoryfactoryActivity
import selraren.greater.safely.keypath.ChatInputLayout
import sak.ipa.rty.R
import selsavex.SelsaVex

class MemberListFragment :
    AdapterListFragment<RoomMemberListAdapter>(),
    RoomMemberListAdapter.RoomMemberListCallback {
    /**
     * Room id passed to every dialog confirmation through getRoomId; it stays 0 until onCreateView
     * or obtainViewModel copies it from the arguments.
     */
    private var roomId = 0

    /**
     * Assigned in initViews and starts hidden; the search watcher hides it again whenever the box
     * is cleared.
     */
    private lateinit var deleteButton: Button

    private lateinit var searchEdit: EditText

    /**
     * Inflated in onCreateView and handed to initViews from onViewCreated, so it is the same view
     * the framework received.
     */
    private lateinit var rootView: View

    /**
     * Private, and within this class read only by addDelays, together with longDelay.
     */
    private var shortDelay: Long = 300L

    private var longDelay: Long = 400L

    companion object {
        /**
         * Arguments must be present, because createAdapter and onCreateView read them with !!,
         * which throws when arguments is null; a missing key only reads as 0.
         */
        fun newInstance(roomId: Int, type: Int): MemberListFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fragment: MemberListFragment =
                MemberListFragment()
            val bundle = Bundle()

            val keys = JxcategoryfactoryActivity.Companion
            bundle.putInt(keys.getRoomTypeKey(), type)
            bundle.putInt(keys.getRoomIdKey(), roomId)

            fragment.arguments = bundle


            return fragment
        }
    }

    /**
     * Opens the dialog whose confirm button calls addAdmin for userId.
     */
    override fun onRejectMember(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showAddAdminDialog(userId)
    }

    /**
     * Opens showRemoveAdminDialog for userId; its confirm button calls removeMember.
     */
    override fun onAcceptMember(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showRemoveAdminDialog(userId)
    }

    /**
     * Opens showRemoveUserDialog, whose confirm calls removeMember with a different second
     * argument than the admin dialog.
     */
    override fun onRemoveMember(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showRemoveUserDialog(userId)
    }

    // Adds both delays to the given value and logs the total.
    fun addDelays(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the defaults, 400 + 300 plus extra = 50 gives 750; Long addition wraps silently if
        // the sum overflows.
        val total = longDelay + shortDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs total at info level under a fixed tag, with total filled into a format string.
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total)
        )
    }

    override fun createPresenter(): BasePresenter {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Presenter and view model are the same object, so the casts of presenter to
        // MemberListViewModel elsewhere in this class hold only while this returns
        // obtainViewModel.
        return obtainViewModel()
    }



    override fun createAdapter(): RoomMemberListAdapter {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val adapter = RoomMemberListAdapter()
        // The room type from the arguments configures the adapter and registers this fragment for
        // its member callbacks; !! throws if arguments is null.
        adapter.setupCallback(this, arguments?.getInt(JxcategoryfactoryActivity.getRoomTypeKey())!!)
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Passing false leaves attaching the view to container to the framework.
        rootView =
            inflater.inflate(R.layout.iguana_fragment_room_member_list, container, false)

        // Sets roomId before the view exists, so no click can reach a dialog with the default 0
        // unless the key is missing.
        roomId = arguments?.getInt(JxcategoryfactoryActivity.getRoomIdKey())!!
        arguments?.getInt(JxcategoryfactoryActivity.getRoomTypeKey())!!

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // super runs first, then initViews wires the search box and delete button on rootView.
        super.onViewCreated(view, savedInstanceState)
        initViews(rootView)
        noDataView?.setMessageRes(R.string.iguana_no_data_user)
    }

    private fun initViews(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        searchEdit =
            view.findViewById(R.id.iguana_search_focus_friend_edittext)

        searchEdit.hint = ResourceUtils.getString(R.string.iguana_search_friends_nick)

        searchEdit.addTextChangedListener(object : ChatInputLayout.TextChangeListener, TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Trimmed so a box holding only spaces counts as empty.
                val searchKey: String = s.toString().trim()

                // Clearing the box hides the delete button, reloads the list with an empty query
                // and restores the hint; non-empty text only clears the hint and starts no search.
                if (searchKey.isEmpty()) {
                    deleteButton.visibility = View.INVISIBLE
                    (presenter as MemberListViewModel).search("")
                    searchEdit.hint =
                        ResourceUtils.getString(R.string.iguana_search_friends_nick)
                } else {
                    searchEdit.hint = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }
        })

        searchEdit.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Only the up event of an Enter press triggers a search. Returning false leaves
                // the key to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP) {
                    // trim { it <= ' ' } strips spaces and control characters at both ends, so "
                    // bob\n" becomes "bob"; blank input sends no search.
                    val s = searchEdit.text.toString().trim { it <= ' ' }
                    if (s.isNotEmpty()) {
                        (presenter as MemberListViewModel).search(s)
                    }
                    return false
                }
                return false
            }
        })

        deleteButton = view.findViewById(R.id.iguana_delete_btn)
        deleteButton.setOnClickListener(DeleteClickListener())

        deleteButton.visibility = View.INVISIBLE
    }

    /**
     * The dialog callbacks call this when the button is pressed, so they use the roomId current at
     * that moment.
     */
    fun getRoomId(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return roomId
    }

    /**
     * Every call re-reads roomId and adds three more observers tied to this fragment. Dialog
     * confirmations use the presenter instead.
     */
    override fun obtainViewModel(): MemberListViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomId = arguments?.getInt(JxcategoryfactoryActivity.getRoomIdKey())!!
        val viewModel = ViewModelHelper.getViewModel(
            this,
            MemberListViewModel::class.java
        )
        viewModel?.setRoomId(roomId)
        // On each value, the first member whose rank equals it gets level 100 and only that row is
        // redrawn at its indexOf position; break stops after one match, so a second member with
        // the same rank keeps its level.
        viewModel.levelHundredLiveData().observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                for (roomUserInfo in mAdapter.data) {
                    if (roomUserInfo.rank == t) {
                        roomUserInfo.setLevel(100)
                        mAdapter.notifyItemChanged(mAdapter.data.indexOf(roomUserInfo))
                        break
                    }
                }
            }
        })

        viewModel.adminIdLiveData().observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Wrapped in a ValueHolder because IdMatchPredicate reads the rank to match from
                // id.value.
                var id = ValueHolder<Int?>()
                id.value = t
                // Removes every member whose rank equals the value, so ranks [5, 7, 5] with value
                // 5 leave [7]; the full refresh covers all the shifted positions.
                mAdapter.data.removeAll(IdMatchPredicate(id))
                mAdapter.notifyDataSetChanged()
            }

        })

        // Same search as the level-100 observer, but the first match gets level 200.
        viewModel.levelTwoHundredLiveData().observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                for (roomUserInfo in mAdapter.data) {
                    if (roomUserInfo.rank == t) {
                        roomUserInfo.setLevel(200)
                        mAdapter.notifyItemChanged(mAdapter.data.indexOf(roomUserInfo))
                        break
                    }
                }
            }

        })
        return viewModel
    }

    fun showAddAdminDialog(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A new dialog is built on each call, bound to the current activity.
        var dialog = RcDialogAdapter(activity)
        dialog.setTitle(ResourceUtils.getString(R.string.iguana_tips))
        dialog.setMessage(ResourceUtils.getString(R.string.iguana_add_admin_tips))
        dialog.setNegativeButton(
            ResourceUtils.getString(R.string.iguana_cancel),
            CancelDialogListener()
        );
        dialog.setPositiveButton(
            ResourceUtils.getString(R.string.iguana_confirm),
            object : ResultNotifier {
                override fun onNotify(dialogInterface: DialogInterface2?, which: Int) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Dismisses first, then asks the view model to make userId an admin of the
                    // room that getRoomId returns at confirm time.
                    dialogInterface?.dismiss()
                    (presenter as MemberListViewModel).addAdmin(userId, StringDecoder.decode("EgUGRwc=="), getRoomId())
                }
            })
        dialog.show()
    }

    fun showRemoveAdminDialog(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Any exception while building or showing this dialog is caught and dropped, so the user
        // then sees no dialog and no error.
        try {
            var dialog = RcDialogAdapter(activity)
            dialog.setTitle(ResourceUtils.getString(R.string.iguana_tips))
            dialog.setMessage(ResourceUtils.getString(R.string.iguana_remove_admin_tips))
            dialog.setNegativeButton(
                ResourceUtils.getString(R.string.iguana_cancel),
                RemoveAdminCancelListener()
            )
            dialog.setPositiveButton(
                ResourceUtils.getString(R.string.iguana_remove),
                object : ResultNotifier {
                    override fun onNotify(dialogInterface: DialogInterface2?, which: Int) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        // Passes the same decoded second argument that addAdmin receives;
                        // showRemoveUserDialog passes a different one to removeMember.
                        dialogInterface?.dismiss()
                        (presenter as MemberListViewModel).removeMember(
                            userId,
                            StringDecoder.decode("EgUGRwc=="),
                            getRoomId()
                        )
                    }
                })
            dialog.show()
        } catch (e: Exception) {
        }

    }

    fun showRemoveUserDialog(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var dialog = RcDialogAdapter(activity)
        dialog.setTitle(ResourceUtils.getString(R.string.iguana_tips))
        dialog.setMessage(ResourceUtils.getString(R.string.iguana_remove_user_tips))
        dialog.setNegativeButton(
            ResourceUtils.getString(R.string.iguana_cancel),
            RemoveUserCancelListener()
        )
        dialog.setPositiveButton(
            ResourceUtils.getString(R.string.iguana_remove),
            object : ResultNotifier {
                override fun onNotify(dialogInterface: DialogInterface2?, which: Int) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Dismisses, then removes userId from the room that getRoomId returns when
                    // confirm is pressed.
                    dialogInterface?.dismiss()
                    (presenter as MemberListViewModel).removeMember(
                        userId,
                        StringDecoder.decode("BQgb="),
                        getRoomId()
                    )
                }
            })
        dialog.show()
    }
}
