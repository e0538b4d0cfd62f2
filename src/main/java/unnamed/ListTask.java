package unnamed;

import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;

/**
 * Hands a list to its target on a worker thread; the kind says which job: 24 is the files a web
 * page picked, which its ContactsencryptdataView compresses and uploads.
 */
public final class ListTask implements Runnable {
    public final Object target;
    public final List list;
    public final int kind;

    public ListTask(Object target, List list, int kind) {
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 24) {
            ((ContactsencryptdataView) target).onPickedFiles(list);
        }
    }
}
