/*
 * Applies equalizer bands when possible: directly if the tone control is attached, or by attaching
 * it with them if the player is prepared. Otherwise the bands are only kept.
 */
package id.qq.magenta.engine.audio;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceSetEqualizerKt {
    public static final void setEqualizer(PlayerService service, List<Float> bandsDb) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(bandsDb, "bandsDb");
        // The bands are stored first in every case, so the latest values survive even when nothing
        // can be applied yet.
        service.setPendingBands$main(bandsDb);
        if (ToneControlIsAttachedKt.isAttached(service.getToneControl$main())) {
            ToneControlApplyBandsKt.applyBands(service.getToneControl$main(), bandsDb);
        } else if (service.getPrepared$main()) {
            ToneControlAttachKt.attach(service.getToneControl$main(), bandsDb);
        }
    }
}
