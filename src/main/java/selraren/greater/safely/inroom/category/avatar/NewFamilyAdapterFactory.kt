/*
 * Stateless singleton factory: each invoke() call returns a new FamilyAdapter built with no
 * arguments.
 */
package selraren.greater.safely.inroom.category.avatar

import unnamed.FamilyAdapter

/**
 * 创建 FamilyAdapter 的工厂
 */
internal object NewFamilyAdapterFactory : Function0<FamilyAdapter> {
    fun createAdapter(): FamilyAdapter = FamilyAdapter()

    override fun invoke(): FamilyAdapter {
        return createAdapter()
    }
}
