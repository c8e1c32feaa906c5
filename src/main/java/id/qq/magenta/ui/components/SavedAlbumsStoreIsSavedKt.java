/*
 * Reports whether albumId is in the store's savedIds, using exact string equality.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreIsSavedKt {
    public static final boolean isSaved(SavedAlbumsStore savedAlbumsStore, String albumId) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        return savedAlbumsStore.getSavedIds().contains(albumId);
    }
}
