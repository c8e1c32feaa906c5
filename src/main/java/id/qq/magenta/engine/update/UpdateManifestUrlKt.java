package id.qq.magenta.engine.update;

public final class UpdateManifestUrlKt {
    /*
     * Default location of the version manifest.
     */
    public static final String UPDATE_MANIFEST_URL = UpdateFetchManifestKt.getUPDATE_MANIFEST_URL();
}
