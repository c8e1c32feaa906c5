package id.qq.magenta.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * A stateless singleton used as the receiver for storage-size helper functions.
 */
@StabilityInferred(parameters = 1)
public final class StorageStats {
    public static final int $stable = 0;
    public static final StorageStats INSTANCE = new StorageStats();

    private StorageStats() {
    }
}
