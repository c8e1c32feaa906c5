/*
 * Reports whether songId is in the store's savedEpIds, using exact string equality.
 */
package id.qq.magenta.ui.components;

import kotlin.text.RegexKt;

public final class SavedAlbumsStoreIsEpSavedKt {
    public static final boolean isEpSaved(SavedAlbumsStore savedAlbumsStore, String songId) {
        RegexKt.checkNotNullParameter(savedAlbumsStore, "<this>");
        RegexKt.checkNotNullParameter(songId, "songId");
        return savedAlbumsStore.getSavedEpIds().contains(songId);
    }
}
