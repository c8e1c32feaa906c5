/*
 * Supplies a Compose indication that shows no visual feedback for interactions. The single shared
 * instance hands out an empty modifier node from create. The older composable path returns the
 * library's no-op indication instance, so both indication APIs render nothing.
 */
package id.qq.magenta;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.DelegatableNode;

/** An indication that draws neither a ripple nor an overlay. */
final class NoRippleIndication implements IndicationNodeFactory {
    /**
     * This is the only instance, because the constructor is private, so the identity-based equals
     * below holds across every use.
     */
    public static final id.qq.magenta.NoRippleIndication INSTANCE = new NoRippleIndication();
    
    private NoRippleIndication() {
        super();
    }
    
    @java.lang.Override()
    public DelegatableNode create(InteractionSource interactionSource) {
        return new NoRippleNode();
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        // Identity equality fits the single-instance design, and hashCode agrees with it.
        return this == other;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return System.identityHashCode(this);
    }
    
    @java.lang.Deprecated()
    @Composable()
    @java.lang.Override()
    public IndicationInstance rememberUpdatedInstance(InteractionSource interactionSource, Composer $composer,
            int $changed) {
        // The interface default returns the library's no-op indication instance.
        return IndicationNodeFactory.super.rememberUpdatedInstance(interactionSource, $composer, $changed);
    }
    
    /** Node that renders nothing. */
    public static final class NoRippleNode extends androidx.compose.ui.Modifier.Node {
        
        public NoRippleNode() {
            super();
        }
    }
}
