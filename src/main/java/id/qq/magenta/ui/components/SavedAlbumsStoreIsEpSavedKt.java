/*
 * Reports whether songId is in the store's savedEpIds, using exact string equality.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreIsEpSavedKt {
    public static final boolean isEpSaved(SavedAlbumsStore savedAlbumsStore, String songId) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Intrinsics.checkNotNullParameter(songId, "songId");
        return savedAlbumsStore.getSavedEpIds().contains(songId);
    }
}
