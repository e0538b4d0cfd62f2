/*
 * Shows a friend list that FriendViewModel loads page by page, and lets the user filter it by
 * nickname. Each page observer callback appends every item to friendList, and all items except
 * those with level 1 to userItems, which the adapter displays. A search result replaces userItems
 * after the pre-search list is copied into cachedItems, and clearing the search text restores
 * userItems from that copy. Views are looked up through requireView on every access, so they work
 * only while the fragment's view exists. Loading starts when onVisibilityChanged(true) requests
 * page 0.
 */
package unnamed

import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity
import selraren.greater.safely.keypath.Adttangle2onsliceableexceptioncallbackinternalView
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.Picinfooptionentity
import sak.ipa.rty.R

/**
 * 好友列表页，支持按昵称搜索好友
 */
class FriendSearchFragment : BaseFragment(), ItemClickListener, android.text.TextWatcher,
    View.OnClickListener, InviteUsersListener {

    /**
     * The argument is the count of all loaded items, including hidden level-1 ones; for example,
     * after 20 items have loaded this calls requestPage(20).
     */
    override fun onLoadMore(): Unit {
        requestPage(friendList.size)
    }
    /**
     * Only deleteButton registers this listener; emptying the text triggers afterTextChanged,
     * which restores the pre-search list.
     */
    override fun onClick(v: android.view.View): Unit {
        searchEdit.setText("")
    }
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return inflater.inflate(R.layout.iguana_fragment_contacts_friends, container, false)
    }
    override fun onDestroy() : Unit {
        super.onDestroy()
        userItems.clear()
        cachedItems.clear()
    }
    override fun refresh() {
    }
    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ): Unit {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    /**
     * Positions index userItems, the list the adapter shows, and a position past its end is
     * ignored; the item's index goes out as the user id extra.
     */
    override fun onItemChildClick(group: Int, position: Int) {
      if (position >= userItems.size) return
      val item = userItems[position]
      val intent = android.content.Intent(
          activity,
          FxzoomblurparamsActivity::class.java,
      )
      intent.putExtra(FxzoomblurparamsActivity.EXTRA_USER_ID, item.index)
      startActivity(intent)
    }
    /**
     * Each getter calls findViewById again and, through requireView, throws IllegalStateException
     * before onCreateView returns or after the view is destroyed.
     */
    private val searchEdit: android.widget.EditText get() = requireView().findViewById(R.id.iguana_search_focus_friend_edittext)
    private val deleteButton: Button get() = requireView().findViewById(R.id.iguana_delete_btn)
    private val friendListView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.iguana_listview)
    private val emptyView: Picinfooptionentity get() = requireView().findViewById(R.id.iguana_emptyview)
    private val loadingView: Adttangle2onsliceableexceptioncallbackinternalView get() = requireView().findViewById(R.id.iguana_loading_view)
    /**
     * friendList holds every loaded item, userItems the displayed subset handed to the adapter,
     * and cachedItems the snapshot taken before a search.
     */
    private val friendList: MutableList<LyricLine> = mutableListOf()
    private val userItems = arrayListOf<LyricLine>()
    private val cachedItems = mutableListOf<LyricLine>()
    private val viewModel: FriendViewModel by viewModels()

    private fun setupViews() {
        searchEdit.hint = ResourceUtils.getString(R.string.iguana_search_friends_nick)
        view?.findViewById<android.view.View>(R.id.iguana_rl_search)?.setBackgroundResource(R.drawable.iguana_shape_search_bg2)
        searchEdit.addTextChangedListener(this)
        searchEdit.onFocusChangeListener = android.view.View.OnFocusChangeListener { view, hasFocus -> }
        // Returning false leaves the editor's default handling of the action in place.
        searchEdit.setOnEditorActionListener { view, actionId, event ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
            }
            false
        }
        deleteButton.setOnClickListener(this)
        deleteButton.visibility = android.view.View.INVISIBLE
        // Tapping the empty view retries loading from page 0.
        emptyView.setOnClickListener { view ->
            emptyView.visibility = android.view.View.INVISIBLE
            loadingView.show()
            requestPage(0)
        }

        // The adapter is lazy, so this first access creates it around userItems.
        adapter.setOnItemClickListener(this)
        adapter.setSearchMode(true)
        val scrollListener = ScrollOverrideLinearLayoutManager(requireActivity())
        friendListView.layoutManager = scrollListener
        friendListView.adapter = adapter
        // Page 0 clears both lists before adding; later pages append. If items is null,
        // items?.size != 0 is true, so load-more stays enabled; only an empty page disables it.
        viewModel.pagedFriends.observe(viewLifecycleOwner) { page ->
            loadingView.hide()
            if (page != null) {
                if (page.page == 0) {
                    userItems.clear()
                    friendList.clear()
                }
                page.items?.forEach { item ->
                    friendList.add(item)
                    // Level-1 items are kept in friendList but never displayed.
                    if (item.level != 1) {
                        userItems.add(item)
                    }
                }
                adapter.refresh()
                adapter.setLoadMoreEnabled(page.items?.size != 0)
            }
            if (userItems.isEmpty()) {
                emptyView.showWithIcon(0, R.string.iguana_no_friends)
            } else {
                emptyView.hide()
            }
        }

        // The snapshot is taken only while cachedItems is empty, so a second search keeps the
        // original list rather than the first search's result.
        viewModel.friendSearchResults.observe(viewLifecycleOwner) { userList ->
            loadingView.hide()
            if (userList != null) {
                if (cachedItems.isEmpty()) {
                    cachedItems.addAll(userItems)
                }
                userItems.clear()
                userItems.addAll(userList)
                // Fewer than 20 results disable load-more; 20 or more leave its state unchanged.
                if (userList.size < 20) {
                    adapter.setLoadMoreEnabled(false)
                }
                adapter.refresh()
            }
            if (userItems.isEmpty()) {
                emptyView.visibility = android.view.View.VISIBLE
                emptyView.setMessageRes(R.string.iguana_cant_find_friend)
                emptyView.showNoFriend()
            } else {
                emptyView.visibility = android.view.View.INVISIBLE
            }
        }
    }

    private fun submitSearch() {
        // The trim removes every character up to and including a space, so a keyword made only of
        // whitespace stops here.
        val keyword = searchEdit.text.toString().trim { it <= ' ' }
        if (keyword.isEmpty()) return

        loadingView.show()
        deleteButton.visibility = android.view.View.VISIBLE
        viewModel.friendSearch(keyword)
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Typing never starts a search, which runs only on the IME search action; here a non-empty
     * keyword just clears the hint.
     */
    override fun afterTextChanged(text: android.text.Editable) {
        val keyword = text.toString().trim { it <= ' ' }
        if (keyword.isEmpty()) {
            deleteButton.visibility = android.view.View.INVISIBLE
            adapter.setKeyword(null)
            // When a snapshot exists, the list is restored from it, then the snapshot is cleared
            // so the next search takes a new one.
            if (cachedItems.isNotEmpty()) {
                userItems.clear()
                userItems.addAll(cachedItems)
            }
            adapter.refresh()
            cachedItems.clear()
            if (emptyView != null) {
                if (userItems.isEmpty()) {
                    emptyView.showWithIcon(0, R.string.iguana_no_friends)
                } else {
                    emptyView.hide()
                }
            }
            searchEdit.hint = ResourceUtils.getString(R.string.iguana_search_friends_nick)
        } else {
            searchEdit.hint = ""
        }
    }

    override fun onItemSelected(position: Int) {
    }

    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * For example, charCount 5 with the initial delays gives 300 + 400 + 5 = 705, which is logged
     * and returned.
     */
    fun computeDelay(charCount: Long): Long {
        val total = baseDelay + extraDelay + charCount
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        android.util.Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * The adapter holds userItems, so every change to that list shows up after adapter.refresh().
     */
    private val adapter: FriendListAdapter by lazy { FriendListAdapter(userItems, this) }

    /**
     * Becoming active reloads from page 0 and shows the loading view only when nothing is
     * displayed yet; becoming inactive hides the loading view and the keyboard.
     */
    override fun onVisibilityChanged(active: Boolean) {
        if (active) {
            if (userItems.isEmpty()) {
                loadingView.show()
            }
            requestPage(0)
        } else {
            loadingView.hide()
            KeyboardUtils.hideKeyboard(searchEdit)
        }
    }

    private fun requestPage(page: Int) {
        viewModel.getFriendList(page)
    }
}
