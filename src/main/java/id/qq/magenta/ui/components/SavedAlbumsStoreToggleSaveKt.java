/*
 * Toggles whether albumId is in savedIds, replacing the set with a copy that has the id added or
 * removed. It then calls persist so storage matches the new set.
 */
package id.qq.magenta.ui.components;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreToggleSaveKt {
    public static final void toggleSave(SavedAlbumsStore savedAlbumsStore, String albumId) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        savedAlbumsStore.setSavedIds$main(savedAlbumsStore.getSavedIds().contains(albumId) ? SetsKt.minus(savedAlbumsStore.getSavedIds(), albumId) : SetsKt.plus(savedAlbumsStore.getSavedIds(), albumId));
        SavedAlbumsStorePersistKt.persist(savedAlbumsStore);
    }
}
