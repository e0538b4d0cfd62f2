package unnamed

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import java.nio.charset.Charset
import java.sql.Timestamp
import java.util.Collections
import selraren.greater.safely.Strategycentertadvappinfo
import org.json.JSONException
import org.json.JSONObject
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 购买管理器
 */
class PurchaseManager : PurchasesUpdatedListener {

    /**
     * TAG is resolved once, when the class is initialised, and every Log.i call in this class uses
     * it.
     */
    companion object {
        private val TAG = StringResolver.decode("OgYeTwcRMU8LGRwdFSZPBxEGSwA==")
    }

    // 回调接口
    interface PurchaseListener {
        /**
         * Receives null whenever the billing setup or the price query fails; otherwise it receives
         * the shared skuDetailsList itself, not a copy.
         */
        fun onProductsLoaded(products: ArrayList<ProductItem>?)
        /**
         * Called only from submitTransaction, when the server returns result code 1, with the
         * purchased product id; acknowledgement follows right after.
         */
        fun onPurchaseError(message: String)
    }

    // 等待账号授权后再购买的商品ID
    private lateinit var mProductId: String

    // 对话框
    private var requestDialog: AlertBuilder? = null
    /**
     * Both dialogs are created on their first show and then reused, so they stay bound to the
     * Activity that was passed the first time; onDestroy dismisses them.
     */
    private var rejectDialog: AlertBuilder? = null

    // 商品配置
    private val skuDetailsList = ArrayList<ProductItem>()
    /**
     * Holds the same ids as skuDetailsList, in the same order; handlePurchases and the price query
     * both filter on this list, so both do nothing until fetchProductConfig has filled it.
     */
    private val productIds = ArrayList<String>()

    // 带回调的listeners列表
    private val listeners = ArrayList<PurchaseListener>()

    /**
     * Built when the manager is constructed, so the application instance must already be available
     * by then; this object receives every purchase update through onPurchasesUpdated.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(Strategycentertadvappinfo.getInstance())
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * retryDelay and baseDelay are read only by computeBackoff.
     */
    private var retryDelay = 300L
    private var baseDelay = 400L


    /**
     * Runs after a successful billing setup, so purchases left over from earlier sessions also
     * reach handlePurchases; a non-zero (non-OK) response is dropped without logging.
     */
    private fun queryPurchases() {
        // Keeps only bits 1 to 3 of the shared SelsaVex.SelsaVex field (mask 0xe); every method in
        // this class starts with the same step, and nothing shown here reads the value.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        billingClient?.let { client ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
            client.queryPurchasesAsync(params) { billingResult, purchaseList ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A response code of 0 is BillingResponseCode.OK; any other code is ignored.
                if (billingResult.responseCode == 0) {
                    handlePurchases(purchaseList)
                }
            }
        }
    }

    /**
     * Looks up details for every id in productIds and copies each price onto the matching
     * ProductItem, so that findSkuDetails can later give launchBillingFlow what it needs.
     */
    private fun querySkuDetails() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Logger2.log(TAG, StringResolver.decode("AhQOXBAjCls2EQ0SCAdd="))

        billingClient?.let { client ->
            val params = SkuDetailsParams.newBuilder()
                .setType("inapp")
                .setSkusList(productIds)
                .build()
            client.querySkuDetailsAsync(params,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList1: MutableList<SkuDetails>?) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        val responseCode = billingResult.responseCode
                        val debugMessage = billingResult.debugMessage
                        Log.i(TAG, StringResolver.format("HA84RRw0BFoTHRUAMw5dGR8PXRdOWRoGHk8HET4NQ1JIUwgMWwgeAHFRRl9B=", responseCode, debugMessage))
                        if (responseCode == 0) {
                            if (skuDetailsList1 == null) {
                                Log.i(TAG, StringResolver.decode("HA84RRw0BFoTHRUAMw5dGR8PXRdOWR0UB0JJIwpbNhENEggHXUkcCF0G="))
                                AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="),
                                    StringResolver.decode("HA84RRw0BFoTHRUAMw5dGR8PXRdOWR0UB0JJIwpbNhENEggHXUkcCF0G="))
                                listeners.forEach { listener -> listener.onProductsLoaded(null) }
                            } else {
                                // 将查询到的商品详情填入对应的商品配置
                                skuDetailsList.forEach { sku ->
                                    val it = skuDetailsList1.iterator()
                                    var item: SkuDetails? = null
                                    while (it.hasNext()) {
                                        val e = it.next()
                                        if (e.sku == sku.productId) {
                                            item = e
                                            break
                                        }
                                    }
                                    if (item != null) {
                                        // priceMicros is the price in millionths of the currency
                                        // unit; for example, 1990000 means 1.99.
                                        sku.priceMicros = item.priceAmountMicros
                                        sku.price = item.price
                                        sku.skuDetails = item
                                    }
                                }
                            }
                            listeners.forEach { listener -> listener.onProductsLoaded(skuDetailsList) }
                        } else {
                            listeners.forEach { listener -> listener.onProductsLoaded(null) }
                            AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="),
                                StringResolver.format("HA84RRw0BFoTHRUAMw5dGR8PXRdOWRoGHk8HET4NQ1JIUwgMWwgeAHFRRl9B=", responseCode, debugMessage))
                        }
                    }
                }
            )
        }
    }

    /**
     * Play calls this after a billing flow ends; a successful result goes on to verification, and
     * a failed one only produces a toast and an upload.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        val msg = StringResolver.format("HA87WxsTCU8BEQomEQ9PHRUFFFIdHgYABU82U1AIQ1QQFBQKQAgvQhxURg===", responseCode, debugMessage)
        Log.i(TAG, msg)
        if (responseCode == 0) {
            if (list == null) {
                Log.i(TAG, StringResolver.decode("HA87WxsTCU8BEQomEQ9PHRUFFFIaDB8NS14cAgJGEwccUw0CXR0=="))
            } else {
                handlePurchases(list)
            }
        } else {
            // Shows the store's own debug text to the user when there is any; an empty message
            // shows nothing.
            if (!TextUtils.isEmpty(debugMessage)) {
                ToastHelper.show(
                    Strategycentertadvappinfo.getInstance(),
                    debugMessage
                )
            }
            // Uploads one report per returned purchase, carrying its order id, or a single report
            // without one when the list is null or empty.
            if (list != null && !list.isEmpty()) {
                list.forEach { purchase ->
                    AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="),
                        StringResolver.format("HA87WxsTCU8BEQomEQ9PHRUFFFIdHgYABU82U1AIQ1QQFBQKQAgvQhxURlkDABlbChgEXRdJEBQUCkAIL0IdVEc==",
                            responseCode, debugMessage, purchase.orderId))
                }
            } else {
                AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="),
                    StringResolver.format("HA87WxsTCU8BEQomEQ9PHRUFFFIdHgYABU82U1AIQ1QQFBQKQAgvQhxURg===", responseCode, debugMessage))
            }
        }
    }

    /**
     * verifyPurchase runs once for each configured SKU a purchase contains, so a purchase that
     * holds two configured SKUs is verified and submitted twice.
     */
    fun handlePurchases(list: List<Purchase>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        list?.let { purchases ->
            purchases.forEach { purchase ->
                purchase.skus.forEach { item ->
                    if (productIds.contains(item)) {
                        verifyPurchase(purchase)
                    }
                }
            }
        }
    }

    /**
     * Only purchases in state 1 (PURCHASED) are sent to the server; null or pending purchases are
     * only logged through the else branch.
     */
    private fun verifyPurchase(purchase: Purchase?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (purchase != null && purchase.purchaseState == 1) {
            val identifiers = purchase.accountIdentifiers
            var profileId: String? = null
            if (identifiers != null) {
                profileId = identifiers.obfuscatedProfileId
            }
            // The profile id is the JSON payload that launchBillingFlow attached; a purchase made
            // without one is ignored and not reported.
            if (profileId == null) {
                return
            }
            // parseBooleanField returns false when the flag is missing or cannot be parsed, so
            // such a purchase is processed only when AppConfig.isTestEnv is false; this keeps test
            // and live purchases apart.
            if (AppConfig.isTestEnv != parseBooleanField(profileId)) {
                return
            }
            val now = System.currentTimeMillis()
            val t = Timestamp(now)
            val transactionInfo = ProfileData2()
            // The ProfileData2 fields serve as slots here: nickname holds the original JSON, phone
            // the first SKU, address the order id, region the signature and score the number from
            // the payload; submitTransaction reads them back under the same mapping.
            transactionInfo.nickname = purchase.originalJson
            transactionInfo.phone = purchase.skus.get(0) as String
            transactionInfo.address = purchase.orderId
            transactionInfo.region = purchase.signature
            // parseIntField returns -1 when the number is missing, so the server receives -1 for
            // payloads without it.
            transactionInfo.score = parseIntField(profileId)
            val identifiers1 = purchase.accountIdentifiers
            if (identifiers1 != null) {
                val accountId = identifiers1.obfuscatedAccountId
                if (accountId != null) {
                    // Reverses the Base64 encoding of the account name applied in
                    // launchBillingFlow, using the charset named by the resolved string; token
                    // stays null if there is no account id, and submitTransaction then sends "".
                    val bytes = Base64Util.decodeBase64(accountId)
                    val charset = Charset.forName(StringResolver.decode("BhUNA1E=="))
                    transactionInfo.token = String(bytes, charset)
                }
            }
            transactionInfo.setLevel(-1)
            // The remark is the local time of verification in Timestamp.toString form, and the
            // level is fixed at -1.
            transactionInfo.setRemark(t.toString())
            submitTransaction(transactionInfo, purchase)
        } else {
            val format1 = StringResolver.format("AAAdSygeBXgXBhAVGFEOGRETWxEcHAAEVkcOBQBAEytaQkda=", purchase?.orderId)
            AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="), format1)
        }
    }

    /**
     * Posts the purchase to the server. Only a successful HTTP response whose result object has
     * code 1 leads to acknowledgement; every other outcome ends in a failure toast and a log
     * upload.
     */
    private fun submitTransaction(transactionInfo: ProfileData2, purchase: Purchase) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val requestMap = HashMap<String, Any?>()
        requestMap[StringResolver.decode("BggP=")] = Strategycentertadvappinfo.getInstance().getUserId()
        requestMap[StringResolver.decode("Bw4ASwc==")] = Strategycentertadvappinfo.getInstance().getCachedToken()
        requestMap[StringResolver.decode("AAgMQB0FE0s==")] = transactionInfo.region
        requestMap[StringResolver.decode("AAgMQB0FE0stEBgHAA===")] = transactionInfo.address
        requestMap[StringResolver.decode("BxMKQBoRAlobGxcsCA8==")] = transactionInfo.nickname
        requestMap[StringResolver.decode("AxMEShwTFXEbEA===")] = transactionInfo.phone
        requestMap[StringResolver.decode("BxMKSgw5BQ===")] = transactionInfo.score
        requestMap[StringResolver.decode("EgIIQRweFQ===")] = transactionInfo.token ?: ""
        requestMap[StringResolver.decode("EhEb=")] = Strategycentertadvappinfo.getInstance().getPackageName()
        requestMap[StringResolver.decode("EhEbQAgdBA===")] = AppConfig.appName
        requestMap[StringResolver.decode("HQQcbxkA=")] = StringResolver.decode("Qg===")
        requestMap[StringResolver.decode("FwQdRwoVCEo==")] = AppInfo.read(Strategycentertadvappinfo.getInstance())
        // The full request, including the purchase signature and the token, is uploaded as a log
        // before the request is sent.
        AnalyticsReporter.uploadLog(StringResolver.decode("AwAScRoFAk0=="), GsonUtils.toJson(requestMap))
        HttpClient2.request(AppConfig.yamlPath,
            StringResolver.decode("JjMncT81M2c0LSY0LiRpJTU+fjMt="),
            HttpClient2.RequestMethod.POST,
            requestMap,
            object : HttpClient2.ResponseCallback<String> { override fun onResult(code: Int, body: String?, headers: Int, useTime: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                var message = body
                val tradeAlert: Int

                // tradeAlert records which failure path was taken: 1 for response code 0, 2 for an
                // HTTP status other than 200, and 3 for a 200 response without result 1.
                if (code != 0) {
                    if (code != 200) {
                        message = StringResolver.format("GxUfXkEZBlsTGhgsQloIWFk==", code)
                        tradeAlert = 2
                    } else {
                        try {
                            val jSONObject = JSONObject(body)
                            // A body without the result object, or one that fails to parse, falls
                            // through to tradeAlert 3 with the raw body as the message.
                            if (jSONObject.has(StringResolver.decode("AQQYXgYeEkstEBgHAA==="))) {
                                val jSONObject2 = jSONObject.getJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="))
                                // A missing code field becomes -1, which matches no branch of the
                                // when below.
                                val resultCode: Int = if (jSONObject2.has(StringResolver.decode("EA4GXgUVFUstBw0SFR5d="))) {
                                    jSONObject2.getInt(StringResolver.decode("EA4GXgUVFUstBw0SFR5d="))
                                } else {
                                    -1
                                }
                                when (resultCode) {
                                    0 -> {
                                        ToastHelper.show(
                                            Strategycentertadvappinfo.getInstance(),
                                            ResourceUtils.getString(R.string.iguana_buy_in_failure)
                                        )
                                    }
                                    1 -> {
                                        listeners.forEach { listener -> listener.onPurchaseError(transactionInfo.phone) }
                                        // The return skips the failure toast and the log that
                                        // follow, so a successful purchase shows no failure toast
                                        // and produces no failure report.
                                        acknowledgePurchase(purchase)
                                        return
                                    }
                                    2 -> {
                                        ToastHelper.show(
                                            Strategycentertadvappinfo.getInstance(),
                                            ResourceUtils.getString(R.string.iguana_buy_no_product)
                                        )
                                    }
                                    4 -> {
                                        ToastHelper.show(
                                            Strategycentertadvappinfo.getInstance(),
                                            ResourceUtils.getString(R.string.iguana_buy_no_price)
                                        )
                                    }
                                }
                            }
                        } catch (je: JSONException) {
                            je.printStackTrace()
                        }
                        message = StringResolver.format("AAQZWAwCSUcVARgdADQNWFZQBw===", body)
                        tradeAlert = 3
                    }
                } else {
                    tradeAlert = 1
                }
                ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_buy_in_failure))


                // Repeats the main request fields without the device and app entries, so that the
                // failure log can identify the order; a JSONException only drops the remaining
                // fields.
                val tdJson2 = JSONObject()
                try {
                    tdJson2.put(StringResolver.decode("BggP="), Strategycentertadvappinfo.getInstance().getUserId())
                    tdJson2.put(StringResolver.decode("Bw4ASwc=="), Strategycentertadvappinfo.getInstance().getCachedToken())
                    tdJson2.put(StringResolver.decode("AAgMQB0FE0s=="), transactionInfo.region)
                    tdJson2.put(StringResolver.decode("AAgMQB0FE0stEBgHAA==="), transactionInfo.address)
                    tdJson2.put(StringResolver.decode("BxMKQBoRAlobGxcsCA8=="), transactionInfo.nickname)
                    tdJson2.put(StringResolver.decode("AxMEShwTFXEbEA==="), transactionInfo.phone)
                    tdJson2.put(StringResolver.decode("BxMKSgw5BQ==="), transactionInfo.score)
                } catch (je: JSONException) {
                    je.printStackTrace()
                }
                val format2 = StringResolver.format("FAQffAwTBEcCAFVTBBlcBgIiQRYRQxoGHk8HET4NQ1JIX0EOXBs9EklIHR4GAAVPNlNTCEBYWRoPDUFTGQZbExoYLEJYCFo==", tradeAlert, message, tdJson2)
                AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="), StringResolver.format("AQQISwAAFXEEEQsaBxJxDxEIQlIdHgYABU82U1AIQw===", format2))
            }},
            0,
            null
        )
    }

    /**
     * Acknowledges with the purchase token. AcknowledgeListener ignores the result, so a failed
     * acknowledgement is neither retried nor reported here.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val r = PurchaseToken.newBuilder().setToken(purchase.purchaseToken).build()
        billingClient?.let { client ->
            val acknowledgeListener = AcknowledgeListener()
            client.acknowledgePurchase(r, acknowledgeListener)
        }
    }

    /**
     * Entry point for a purchase. When no account is available, it saves productId and shows the
     * request dialog, and the flow resumes from onActivityResult or onRequestPermissionsResult.
     */
    fun startPurchase(activity: Activity, productId: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // From API 26 on, the check is whether an account of the required type is visible; older
        // versions check the GET_ACCOUNTS permission instead, where 0 is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 26) {
            if (TextUtils.isEmpty(getAccountName())) {
                showRequestDialog(activity)
                mProductId = productId
                return
            }
        } else {
            val permissionState = ContextCompat.checkSelfPermission(activity, "android.permission.GET_ACCOUNTS")
            if (permissionState != 0) {
                showRequestDialog(activity)
                mProductId = productId
                return
            }
        }
        // On the older path, the account name can still be "" if no account of that type exists,
        // and it is sent as it is.
        requestPurchaseOrder(activity, productId, getAccountName())
    }

    /**
     * Asks the server to create an order before the store flow opens. A progress dialog covers the
     * request, and the callback always dismisses it.
     */
    private fun requestPurchaseOrder(activity: Activity, productId: String, accountName: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        DialogHelper.showDialog(activity)
        val requestMap = HashMap<String, Any?>()
        requestMap[StringResolver.decode("BggP=")] = Strategycentertadvappinfo.getInstance().getUserId()
        requestMap[StringResolver.decode("Bw4ASwc==")] = Strategycentertadvappinfo.getInstance().getCachedToken()
        requestMap[StringResolver.decode("AxMEShwTFXEbEA===")] = productId
        requestMap[StringResolver.decode("EgIIQRweFQ===")] = accountName
        requestMap[StringResolver.decode("EhEb=")] = Strategycentertadvappinfo.getInstance().getPackageName()
        requestMap[StringResolver.decode("EhEbQAgdBA===")] = AppConfig.appName
        val clientLabel = ClientInfo.label
        requestMap[StringResolver.decode("FgweQggEDlw==")] = Integer.valueOf(0)
        requestMap[StringResolver.decode("HQQcbxkA=")] = StringResolver.decode("Qg===")
        // Network type is 2 on Wi-Fi, 1 on mobile data, and 0 in every other case, for example
        // when offline.
        var networkType = 0
        if (NetworkUtils.isWifi(Strategycentertadvappinfo.getInstance())) {
            networkType = 2
        } else {
            if (NetworkUtils.isMobile(Strategycentertadvappinfo.getInstance())) {
                networkType = 1
            }
        }
        requestMap[StringResolver.decode("GhI7XAYIGA===")] = Integer.valueOf(networkType)
        HttpClient2.request(AppConfig.webLogPath, StringResolver.decode("JjMncS41NXE9Jj02Mw==="), HttpClient2.RequestMethod.POST, requestMap, object : HttpClient2.ResponseCallback<String> { override fun onResult(code: Int, body: String?, headers: Int, useTime: Any?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            DialogHelper.dismissDialog()
            // Results that arrive after the Activity has finished or been destroyed are dropped,
            // so the billing flow is never launched on a dead Activity.
            if (!activity.isDestroyed && !activity.isFinishing) {
                if (code == 200) {
                    try {

                        val data = JsonResponseHelper.extractData(JSONObject(body))
                        if (data != null) {
                            val userId = data.optInt(StringResolver.decode("BggP="))
                            val extraJson = buildRequestJson(data.optInt(StringResolver.decode("BxMKSgw5BQ===")))
                            if (extraJson == null) {
                                return
                            }
                            // The flow starts only when the user id returned by the server equals
                            // the local one; on a mismatch nothing happens and the user sees no
                            // message.
                            if (userId == Strategycentertadvappinfo.getInstance().getUserId()) {
                                val s5 = accountName.replace(StringResolver.decode("XQ==="), "", false)
                                val s6 = extraJson.toString()
                                launchBillingFlow(activity, productId, s5, s6)
                            }
                        }
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                } else {
                    ToastHelper.show(
                        Strategycentertadvappinfo.getInstance(),
                        StringResolver.format("HQQfDgwCE0EAXBAUFApACC9CH1RFUA===", code)
                    )
                    val format = StringResolver.format("FAQfYRsUBFxeVBcWFUtLGwIOXF5UGhwFDg4AFxRPHBUmUFBNHw===", code)
                    AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="), format)
                }
            }
        }}, 0, null)
    }

    private fun buildRequestJson(i : Int) : JSONObject? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val jsonObject = JSONObject()
        try {
            jsonObject.put(StringResolver.decode("BxMKSgw5BQ==="), i)
            jsonObject.put(StringResolver.decode("BwQYWg==="), AppConfig.isTestEnv)
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        return jsonObject
    }

    /**
     * Returns silently when the product's store details have not been loaded; otherwise it
     * attaches the Base64 UTF-8 account name and the JSON payload, so that both come back on the
     * Purchase.
     */
    private fun launchBillingFlow(activity: Activity, productId: String, accountId : String, payload : String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val builder = BillingFlowParams.newBuilder()
        val skuDetails = findSkuDetails(productId)
        if (skuDetails == null) {
            return
        }
        builder.setSkuDetails(skuDetails)
        builder.setObfuscatedAccountId(Base64Util.encodeBase64(accountId.toByteArray(Charsets.UTF_8)))
        builder.setObfuscatedProfileId(payload)
        val billingFlowParams = builder.build()
        billingClient?.let { client ->
            val result = client.launchBillingFlow(activity, billingFlowParams)
            if (result != null) {
                val responseCode = result.responseCode
                val debugMessage = result.debugMessage
                val format = StringResolver.format("HwAeQAoYI0ceGBAdBi1CBgdbDjAdFR8IBUk7FRJeHRoKFkECSRwRD08tV0hVUEtHDgUAQBMrWkFHWQ===", responseCode, debugMessage)
                Log.i(TAG, format)
                // Only a launch failure is shown here; the result of the purchase itself arrives
                // later through onPurchasesUpdated.
                if (responseCode != 0) {
                    ToastHelper.show(
                        Strategycentertadvappinfo.getInstance(),
                        StringResolver.format("MQgHQgAeBnwXBwkcDxhLSRkGWxMaGCxCWghYUAhJBxUXEj5IHE9C=", responseCode, debugMessage)
                    )
                }
            }
        }
    }

    /**
     * Returns the store details of the first configured item with this id, or null when the id is
     * not configured or its details never arrived.
     */
    fun findSkuDetails(productId : String) : SkuDetails? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        skuDetailsList.forEach { sku ->
            if (sku.productId == productId) {
                return sku.skuDetails
            }
        }
        return null
    }

    /**
     * Request code 1 is the code used by the account chooser in showRequestDialog, and resultCode
     * -1 is RESULT_OK. The method returns true for any request with code 1, even a cancelled one,
     * so the caller knows the result was handled; mProductId must already have been set by
     * startPurchase.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) : Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var handled = false
        if (requestCode == 1) {
            handled = true
            if (resultCode == -1) {
                startPurchase(activity, mProductId)
            }
        }
        return handled
    }

    /**
     * Returns false on any JSON error, including a missing key or a value that is not a boolean,
     * and logs the stack trace.
     */
    private fun parseBooleanField(json : String) : Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var field = false
        return try {
            field = JSONObject(json).getBoolean(StringResolver.decode("BwQYWg==="))
            field
        } catch (je: JSONException) {
            je.printStackTrace()
            field
        }
    }

    /**
     * Returns the name of the first account of the required type, or "" when there is none or when
     * AccountManager throws, for example because permission is missing.
     */
    private fun getAccountName() : String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val name = ""
        return try {
            val am = Strategycentertadvappinfo.getInstance().getSystemService("account") as AccountManager
            am.accounts.forEach { account ->
                if (account.type == StringResolver.decode("EA4GAA4fDkkeEQ===")) {
                    return account.name
                }
            }
            name
        } catch (e: Exception) {
            name
        }
    }

    /**
     * The dialog cannot be cancelled and has no negative button, so the user can only continue to
     * the chooser or to the permission prompt.
     */
    private fun showRequestDialog(activity : Activity) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (requestDialog == null) {
            val alertBuilder = AlertBuilder(activity)
            requestDialog = alertBuilder
            alertBuilder.setCancelable(false)
            alertBuilder.setCanceledOnTouchOutside(false)
            alertBuilder.setTitle(ResourceUtils.getString(R.string.iguana_tip))
            alertBuilder.setMessage(ResourceUtils.getString(R.string.iguana_request_account_permission_tip))
            alertBuilder.setPositiveButton(
                ResourceUtils.getString(R.string.iguana_i_know)
            ) { _, _ ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // 8.0 起通过账号选择页获取账号，之前版本申请 GET_ACCOUNTS 权限
                if (Build.VERSION.SDK_INT >= 26) {
                    // Request code 1 ties this result to onActivityResult, and the same code is
                    // used for the permission request below.
                    activity.startActivityForResult(
                        AccountManager.newChooseAccountIntent(null, null,
                            arrayOf(StringResolver.decode("EA4GAA4fDkkeEQ==")), null, null, null, null), 1
                    )
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.GET_ACCOUNTS"), 1)
                }
            }
            alertBuilder.hideNegativeButton()
        }
        requestDialog!!.show()
    }

    /**
     * Only the first grant result is checked, and requestCode is not; an empty array or a refusal
     * opens the reject dialog, which offers the app settings.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>?, grantResults: IntArray, activity: Activity) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val grantedValue = 0
        if (grantResults.size > 0 && grantResults[0] == grantedValue) {
            startPurchase(activity, mProductId)
        } else {
            showRejectDialog(activity)
        }
    }

    /**
     * Shown after a refusal; the positive button opens the app's system settings so the user can
     * grant the permission by hand.
     */
    private fun showRejectDialog(activity : Activity) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (rejectDialog == null) {
            val alertBuilder = AlertBuilder(activity)
            rejectDialog = alertBuilder
            alertBuilder.setCancelable(false)
            alertBuilder.setCanceledOnTouchOutside(false)
            alertBuilder.setAutoDismiss(false)
            alertBuilder.setTitle(ResourceUtils.getString(R.string.iguana_tip))
            alertBuilder.setMessage(ResourceUtils.getString(R.string.iguana_reject_account_permission_tip))
            alertBuilder.setPositiveButton(
                ResourceUtils.getString(R.string.iguana_allow_permission)
            ) { _, _ ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                AppSettingsUtils.openAppSettings(activity.applicationContext, activity.packageName)
            }
            alertBuilder.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel)) { dialog, _ ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                dialog.cancel()
            }
        }
        rejectDialog!!.show()
    }

    /**
     * Duplicates are ignored, so each listener is notified once per event.
     */
    fun addListener(listener : PurchaseListener) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Null or unregistered listeners are accepted and leave the list unchanged.
     */
    fun removeListener(listener : PurchaseListener?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        listeners.remove(listener)
    }

    /**
     * Opens the billing connection. Setup with response 0 runs the purchase and price queries; any
     * other result tells listeners null. A disconnection is only logged, and nothing here
     * reconnects.
     */
    fun startConnection() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val client = billingClient
        val listener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                val format = StringResolver.format("HA8pRwUcCEAVJxwHFBtoAB4IXRoRHUlBAkkcEQ9PLVdIVVBLRw4FAEATK1pBR1k==", responseCode, debugMessage)
                Log.i(TAG, format)
                if (responseCode == 0) {
                    queryPurchases()
                    querySkuDetails()
                } else {
                    listeners.forEach { listener -> listener.onProductsLoaded(null) }
                    AnalyticsReporter.uploadLog(StringResolver.decode("AwAScQ8RCEI=="), format)
                }
            }

            override fun onBillingServiceDisconnected() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                Log.i(TAG, StringResolver.decode("HA8pRwUcCEAVJxwBFwJNDDQIXREbFx0ECFoMFA==="))
            }
        }
        client.startConnection(listener)
    }

    /**
     * Returns -1 when the JSON cannot be parsed or the number is missing.
     */
    private fun parseIntField(json : String) : Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var field = -1
        return try {
            field = JSONObject(json).getInt(StringResolver.decode("BxMKSgw5BQ==="))
            field
        } catch (je: JSONException) {
            je.printStackTrace()
            field
        }
    }

    /**
     * After endConnection this client cannot be used again, so the manager must not be reused
     * after onDestroy.
     */
    fun onDestroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        billingClient?.let { client ->
            client.endConnection()
        }
        requestDialog?.dismiss()
        rejectDialog?.dismiss()
    }

    /**
     * Loads the product configuration. Each top-level key of the response becomes a product id,
     * with an optional sort number; a non-200 status, a null body or invalid JSON leaves the
     * earlier configuration unchanged.
     */
    fun fetchProductConfig() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val requestMap = HashMap<String, Any?>()
        requestMap[StringResolver.decode("BggP=")] = Strategycentertadvappinfo.getInstance().getUserId()
        requestMap[StringResolver.decode("Bw4ASwc==")] = Strategycentertadvappinfo.getInstance().getCachedToken()
        requestMap[StringResolver.decode("EhEb=")] = Strategycentertadvappinfo.getInstance().getPackageName()
        requestMap[StringResolver.decode("HQQcbxkA=")] = StringResolver.decode("Qg===")
        HttpClient2.request(AppConfig.xmlPath,
            StringResolver.decode("JjMncTkiLmonNy0sLSJ9PQ==="),
            HttpClient2.RequestMethod.POST,
            requestMap,
            object : HttpClient2.ResponseCallback<String> { override fun onResult(code: Int, body: String?, headers: Int, useTime: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (code == 200 && body != null) {
                    try {
                        val jsonObject = JSONObject(body)
                        val orders = ArrayList<Int>()
                        val items = ArrayList<ProductItem>()
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val item = ProductItem()
                            val key = keys.next()
                            item.productId = key
                            // Entries whose value is not an object, or that have no sort number,
                            // add nothing to orders, so they are kept only if their default
                            // sortOrder equals one of the listed numbers.
                            if (jsonObject.get(key) is JSONObject) {
                                val itemJson = jsonObject.get(key) as JSONObject
                                if (itemJson.has(StringResolver.decode("EA4CQBo=="))) {
                                    item.sortOrder = itemJson.getInt(StringResolver.decode("EA4CQBo=="))
                                    orders.add(item.sortOrder)
                                }
                            }
                            items.add(item)
                        }
                        // The current lists are cleared only after the whole response has parsed,
                        // so a JSONException before this point keeps the old configuration.
                        Collections.sort(orders)
                        skuDetailsList.clear()
                        productIds.clear()
                        // 按排序序号依次放入商品配置，每个序号只取第一个匹配的商品
                        val size = orders.size
                        // Example: a {2}, b {1}, c {2} gives orders [1, 2, 2], so b is placed
                        // first, then a, then c; each occurrence of a number removes one matching
                        // item, and setting i3 to items.size ends the inner loop.
                        for (i2 in 0 until size) {
                            var i3 = 0
                            while (i3 < items.size) {
                                if (items[i3].sortOrder == orders[i2]) {
                                    skuDetailsList.add(items[i3])
                                    productIds.add(items[i3].productId)
                                    items.removeAt(i3)
                                    i3 = items.size
                                }
                                i3++
                            }
                        }
                        // The connection starts only after productIds has been rebuilt, so the
                        // price query that follows setup uses the new ids.
                        startConnection()
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                }
            }},
            0,
            null
        )
    }

    /**
     * Adds the fixed base and retry delays to the argument; for example, computeBackoff(5) returns
     * 400 + 300 + 5 = 705 and logs that value.
     */
    fun computeBackoff(maxRetries : Long) : Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val result = baseDelay + retryDelay + maxRetries
        logDelay(result)
        return result
    }

    fun logDelay(max : Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", max))
    }

    /**
     * The acknowledgement result is received here but not inspected.
     */
    class AcknowledgeListener : AcknowledgeResponseListener {
        override fun onAcknowledgeResponse(result: BillingResult, purchaseToken: String) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        }
    }

}
