/*
 * Toggles whether songId is in savedEpIds, swapping in a new set with the id added or removed. It
 * then persists the EP set.
 */
package id.qq.magenta.ui.components;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreToggleEpSaveKt {
    public static final void toggleEpSave(SavedAlbumsStore savedAlbumsStore, String songId) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Intrinsics.checkNotNullParameter(songId, "songId");
        savedAlbumsStore.setSavedEpIds$main(savedAlbumsStore.getSavedEpIds().contains(songId) ? SetsKt.minus(savedAlbumsStore.getSavedEpIds(), songId) : SetsKt.plus(savedAlbumsStore.getSavedEpIds(), songId));
        SavedAlbumsStorePersistEpsKt.persistEps(savedAlbumsStore);
    }
}
