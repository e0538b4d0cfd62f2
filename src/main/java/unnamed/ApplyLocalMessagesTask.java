package unnamed;

import java.util.ArrayList;

import sak.ipa.rty.R;

/**
 * Runs on the main thread. It replaces the fragment's rows with the loaded ones, updates the empty
 * view, and after one second fetches missing profiles if the fragment is still active.
 */
public final class ApplyLocalMessagesTask implements Runnable {
    public final LoadLocalMessagesTask loader;
    public final ArrayList messages;

    public ApplyLocalMessagesTask(LoadLocalMessagesTask loader, ArrayList messages) {
        this.loader = loader;
        this.messages = messages;
    }


    @Override
    public void run() {
        // The list is cleared and refilled instead of reassigned, so the adapter keeps the list
        // instance it holds.
        loader.fragment.messages.clear();
        loader.fragment.messages.addAll(messages);
        loader.fragment.adapter.moveSelfToTop();

        if (loader.fragment.adapter.getItems().size() == 0)
            loader.fragment.emptyView.showWithIcon(R.drawable.iguana_load_no_data, R.string.iguana_no_msg);
        else {
            loader.fragment.emptyView.hide();
        }
        loader.fragment.recyclerView.postDelayed(() -> refreshIfActive(), 1000L);
    }

    private void refreshIfActive() {
        if (loader.fragment.isActive()) {
            loader.fragment.fetchMissingUserInfo();
        }
    }
}
