/*
 * Fixed leg length of the fold triangle in dp; the crease follows as its hypotenuse.
 */
package id.qq.magenta.ui.player;

/**
 * Ukuran segitiga lipat FullPlayer (dp).
 *
 * Kedua kaki siku-siku = ini; crease = hipotenusa.
 */
public final class FullPlayerFoldSizeKt {
    public static final int FULL_PLAYER_FOLD_SIZE_DP = 80;
}
