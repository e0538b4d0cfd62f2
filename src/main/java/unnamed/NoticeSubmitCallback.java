package unnamed;

import java.util.HashMap;

import selsavex.SelsaVex;

/**
 * Connects the notice editor to the save request. When the editor reports text, onTextSaved shows
 * a progress dialog and submits the family id and text. It passes a NoticeSaveCallback holding
 * this object, so the reply can reach both the fragment and the dialog.
 */
public final class NoticeSubmitCallback implements EditTextDialog.TextSaveListener {
    public final FamilyPageFragment fragment;
    public final EditTextDialog dialog;

    public NoticeSubmitCallback(FamilyPageFragment fragment, EditTextDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onTextSaved(String text) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(fragment.getActivity());
        HashMap<String, Object> params = ApiParams.Game.buildGameChat(FamilyPageFragment.getFamilyId(fragment), text);
        HttpClient2.submit(AppConfig.WORKER_URL, params, new NoticeSaveCallback(this, text));
    }
}
