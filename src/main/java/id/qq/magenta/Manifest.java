/*
 * Holds one permission name as a compile-time string constant, nested inside a permission class.
 */
package id.qq.magenta;

public final class Manifest {

    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "id.qq.magenta.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
