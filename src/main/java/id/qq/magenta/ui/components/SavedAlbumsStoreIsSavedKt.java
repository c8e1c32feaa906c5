/*
 * Reports whether albumId is in the store's savedIds, using exact string equality.
 */
package id.qq.magenta.ui.components;

import kotlin.text.RegexKt;

public final class SavedAlbumsStoreIsSavedKt {
    public static final boolean isSaved(SavedAlbumsStore savedAlbumsStore, String albumId) {
        RegexKt.checkNotNullParameter(savedAlbumsStore, "<this>");
        RegexKt.checkNotNullParameter(albumId, "albumId");
        return savedAlbumsStore.getSavedIds().contains(albumId);
    }
}
