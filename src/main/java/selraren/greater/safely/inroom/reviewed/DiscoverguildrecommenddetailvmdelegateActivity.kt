/*
 * Shows a wallet screen that lists purchasable products and starts a purchase when a row is
 * tapped. onCreate sets up the toolbar and list, registers the activity as a PurchaseManager
 * listener, asks it for the product configuration and requests the balance from BalanceManager.
 * Products delivered to onProductsLoaded become GItem rows in ProductAdapter, whose view holders
 * show each name and price. A tap goes through the companion's handleItemClick to
 * presenter.startPurchase with that row's product id. A purchase error requests the balance again,
 * and the balance callback writes its status value into the price view.
 */
package selraren.greater.safely.inroom.reviewed

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.Picinfooptionentity

import selsavex.SelsaVex

import unnamed.BaseAdapter2
import unnamed.BalanceManager
import unnamed.BaseListAdapter
import unnamed.Dimens
import unnamed.DiscoverBinding
import unnamed.PayApprovalItemBinding
import unnamed.ProductItem
import unnamed.PurchaseManager
import unnamed.ResourceUtils
import unnamed.StringFormatter
import unnamed.StringResolver
import unnamed.ToolbarHelper

class DiscoverguildrecommenddetailvmdelegateActivity : EmojiviewmodelActivity(),
    PurchaseManager.PurchaseListener {

    /**
     * Created on first access, which is the addListener call in onCreate; onDestroy detaches this
     * activity and then calls the presenter's own onDestroy.
     */
    private val presenter: PurchaseManager by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        PurchaseManager()
    }
    /**
     * Inflated lazily, so the first read in onCreate must come before setContentView can use
     * binding.root; the companion's setPriceText also reads it later.
     */
    private val binding: DiscoverBinding by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        DiscoverBinding.inflate(layoutInflater)
    }
    /**
     * One adapter instance serves the list, its empty view and the click handler, so items set in
     * onProductsLoaded are the ones a tap looks up.
     */
    private val adapter: ProductAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ProductAdapter()
    }
    /**
     * Read only by addOffsets.
     */
    private var firstOffset = 300L
    private var secondOffset = 400L


    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ToolbarHelper.setBackButton(
            this.toolbar,
            this,
            StringFormatter.join(
                ResourceUtils.getString(sak.ipa.rty.R.string.iguana_wallet),
                ResourceUtils.getString(
                    sak.ipa.rty.R.string.iguana_app_name
                )
            ),
            toolbarConfig
        )


        // The list and its adapter are attached before the presenter is asked for data, so
        // products can be shown as soon as they arrive.
        setupRecyclerView()
        presenter.addListener(this)
        presenter.fetchProductConfig()
        loadProducts()
    }

    private fun setupRecyclerView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        binding.recyclerView.setLayoutManager(ScrollOverrideLinearLayoutManager(this))
        val recyclerView = binding.recyclerView
        val productAdapter = adapter

        // The placeholder is set to its no-data state and handed to the adapter as the view to
        // show while there are no items.
        val emptyView = Picinfooptionentity(this)
        emptyView.showNoData()

        productAdapter.setEmptyView(emptyView)
        // The listener passes on the adapter it reports, and selectProduct reads the tapped GItem
        // from that adapter.
        productAdapter.setOnItemClickListener { clickedAdapter, view, position ->
            handleItemClick(productAdapter, this, clickedAdapter, view, position)
        }
        recyclerView.adapter = productAdapter
        binding.recyclerView.addItemDecoration(SpacingDecoration())
    }

    private fun loadProducts() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The five callback values are passed unchanged to onPriceChanged.
        BalanceManager.getInstance().requestBalance { index, status, left, right, date ->
            onPriceChanged(index, status, left, right, date)
        }
    }

    override fun onProductsLoaded(list: ArrayList<ProductItem>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // clearViews runs before the list is rebuilt.
        clearViews()
        val items = ArrayList<GItem>()
        // A null list leaves items empty, so setItems clears the rows; a missing SKU title or
        // price becomes an empty string instead of null.
        list?.forEach { product ->
            val productId = product.productId
            val productName = product.skuDetails?.title.orEmpty()
            val productPrice = product.price.orEmpty()
            items.add(GItem(productId, productName, productPrice))
        }
        adapter.setItems(items)
    }

    // Adds both offsets to the value, logs the total and returns it.
    fun addOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With value 50 the total is 400 + 300 + 50 = 750.
        val total = secondOffset + firstOffset + value
        logValue(total)
        return total
    }

    fun logValue(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The tag and format are resolved at runtime through StringResolver, with the total passed
        // as the format argument.
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    override fun onDestroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDestroy()
        presenter.removeListener(this)
        presenter.onDestroy()
    }

    override fun onPurchaseError(string: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only the balance is requested again on error; the product configuration is not fetched a
        // second time.
        loadProducts()
    }


    /**
     * Every row gets the spacing on its left, right and bottom, and only position 0 also gets it
     * on top, so with a spacing of 16 the list starts 16 from the top and neighbouring rows sit 16
     * apart, not 32.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        val spacing = Dimens.itemSpacing
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter
            // position, which gets no top inset.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) outRect.top = spacing
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }

    class ProductAdapter : BaseListAdapter<GItem>() {
        private var firstOffset = 300L
        private var secondOffset = 400L

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // View types the base class reserves, such as the empty view, are built by
            // createFixedHolder; every other type gets a product row.
            if (isFixedViewType(viewType)) return createFixedHolder(viewType)
            val itemBinding = PayApprovalItemBinding.inflate(LayoutInflater.from(parent.context))
            // Inflating without a parent leaves the root with no layout params, so width
            // MATCH_PARENT is set here to make the row span the list.
            itemBinding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ProductViewHolder(itemBinding)
        }

        override fun bindItem(
            holder: RecyclerView.ViewHolder,
            item: GItem?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // A null item binds nothing. Any holder that gets this far must be a
            // ProductViewHolder, or the cast throws ClassCastException.
            item ?: return
            (holder as ProductViewHolder).bind(item)
        }

        // Adds both offsets to the value, logs the total and returns it.
        fun addOffsets(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // With value 0 the total is 700.
            val total = secondOffset + firstOffset + value
            logValue(total)
            return total
        }

        fun logValue(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        class ProductViewHolder(
            val viewBind: PayApprovalItemBinding
        ) : RecyclerView.ViewHolder(viewBind.root) {
            private var firstOffset = 300L
            private var secondOffset = 400L

            /**
             * Only the name and price are shown; the product id is read later from the adapter
             * when the row is tapped.
             */
            fun bind(gItem: GItem) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val itemBinding = viewBind
                itemBinding.tvGold.text = gItem.getProductName()
                itemBinding.tvPrice.text = gItem.getPrice()
            }

            // Adds both offsets to the value, logs the total and returns it.
            fun addOffsets(value: Long): Long {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val total = secondOffset + firstOffset + value
                logValue(total)
                return total
            }

            fun logValue(value: Long) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
            }
        }
    }


    /**
     * Fields are private and read through the getters; as a data class, two items are equal only
     * when id, name and price all match.
     */
    data class GItem(
        private val productId: String,
        private val productName: String,
        private val price: String
    ) {
        fun getProductId(): String {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return productId
        }

        fun getProductName(): String {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return productName
        }

        fun getPrice(): String {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return price
        }
    }

    companion object {

        /**
         * Entry point for the click listener; it runs selectProduct with productAdapter as the
         * receiver.
         */
        fun handleItemClick(
            productAdapter: ProductAdapter,
            activity: DiscoverguildrecommenddetailvmdelegateActivity,
            adapter: BaseAdapter2<*, *>,
            view: View,
            position: Int
        ) {
            productAdapter.run { selectProduct(activity, adapter, view, position) }
        }

        private fun ProductAdapter.selectProduct(
            activity: DiscoverguildrecommenddetailvmdelegateActivity,
            adapter: BaseAdapter2<*, *>,
            view: View,
            position: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // runCatching swallows any exception from the cast or from startPurchase, so a failed
            // tap does nothing and reports nothing.
            runCatching {
                activity.presenter.startPurchase(
                    activity.activity,
                    (adapter.getItem(position) as GItem).getProductId()
                )
            }
        }

        /**
         * Declared as an extension so the lambda in loadProducts can call it on the activity
         * directly.
         */
        fun DiscoverguildrecommenddetailvmdelegateActivity.onPriceChanged(
            index: Int,
            status: Long,
            left: Long,
            right: Int,
            date: String?
        ) {
            setPriceText(this, index, status, left, right, date)
        }

        private fun setPriceText(
            activity: DiscoverguildrecommenddetailvmdelegateActivity,
            index: Int,
            status: Long,
            left: Long,
            right: Int,
            date: String?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The status value is shown as decimal text, so 1200 appears as "1200".
            activity.binding.priceView.setText(status.toString())
        }
    }
}
