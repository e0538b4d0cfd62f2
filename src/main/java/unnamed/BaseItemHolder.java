/*
 * Abstract list-item holder. Its constructor lets the superclass build the view from layoutId,
 * then calls initViews, which runs before any subclass field initializers.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 子类需实现以下两个方法完成Item的关键步骤
 */
public abstract class BaseItemHolder extends BindableViewHolder {

    public BaseItemHolder(ViewGroup root, int layoutId) {
        super(root, layoutId);
        initViews();
    }

    /**
     * 子类实现item的view初始化
     */
    public abstract void initViews();


    /**
     * 子类实现item数据的绑定
     * @param position 为当前item的position，即第几个
     */
    public abstract void bindItem(KroomMessageAdapter adapter,MenuItemData menuItemData, int position);
}
