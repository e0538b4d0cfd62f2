/*
 * Base listener with start, stop and per-item callbacks. Each callback does nothing but apply the
 * mask 0xe to the shared static SelsaVex.SelsaVex field, so subclasses override only the calls
 * they need.
 */
package unnamed;

import selsavex.SelsaVex;

/**
 * 空实现
 */
public class NoOpListener<T> {
    /**
     * 开始侦听
     */
    public void onStart(){
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * 结束侦听
     */
    public void onStop(){
        SelsaVex.SelsaVex &= 0xe;
    }
    /**
     * 每接收到一个item
     */
    public void onItem(T item){
        SelsaVex.SelsaVex &= 0xe;
    }
}
