/*
 * Stateless singleton factory; every invoke() call builds and returns a brand-new
 * GiftFriendsAdapter instance.
 */
package selraren.greater.safely.inroom.category.avatar

import unnamed.GiftFriendsAdapter

/**
 * 创建 GiftFriendsAdapter 的工厂
 */
internal object NewGiftFriendsAdapterFactory : Function0<GiftFriendsAdapter> {
    fun createAdapter(): GiftFriendsAdapter = GiftFriendsAdapter()

    override fun invoke(): GiftFriendsAdapter {
        return createAdapter()
    }
}
