/*
 * Holds the one Equalizer that the tone-control helpers share, along with the ±12 dB limit for
 * requested gains and five target center frequencies in Hz. Requested band values are matched
 * against those targets. The equalizer field stays null while nothing is attached.
 */
package id.qq.magenta.engine.audio;

import android.media.audiofx.Equalizer;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ToneControl {
    public static final int $stable = 8;
    private Equalizer equalizer;
    private final float minDb = -12.0f;
    private final float maxDb = 12.0f;
    /**
     * Element b here pairs with element b of the bandsDb list passed to applyBands.
     */
    private final int[] settingsCentersHz = {60, 230, 910, 3600, 14000};

    public final Equalizer getEqualizer$main() {
        return this.equalizer;
    }

    public final float getMaxDb$main() {
        return this.maxDb;
    }

    public final float getMinDb$main() {
        return this.minDb;
    }

    public final int[] getSettingsCentersHz$main() {
        return this.settingsCentersHz;
    }

    public final void setEqualizer$main(Equalizer equalizer) {
        this.equalizer = equalizer;
    }
}
