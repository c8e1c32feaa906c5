/*
 * Holds the whole user agreement as one constant. It covers registration by NPM against an allowed
 * list, server sync of library, history and settings, in-app use of listening history, third-party
 * content, an as-is disclaimer, and removal of accounts that are misused.
 */
package id.qq.magenta.ui.profile;

public final class UserAgreementKt {
    /**
     * Sections are separated by a blank line, and each heading sits on its own line directly above
     * its paragraph.
     */
    public static final String USER_AGREEMENT = "User Agreement\n\nMagenta is a personal music app for listening to music, building your library, and seeing your listening stats.\n\nAccount\nAn account uses your NPM, and only NPMs on the allowed list can register. One account per NPM. Keep your password secret — anyone who knows it can log in as you. If you forget your password, contact the developer to reset it.\n\nYour data\nWhen you log in, your data (liked songs, playlists, saved albums, followed artists, listening history, profile, and settings) is synced to the server so it can be restored on your device. Your data is stored only for this purpose; it is not sold or shared with anyone else.\n\nListening stats\nYour listening history is used inside the app for your Snapshot stats, Home recommendations, and the star badge on your profile. It is not used for advertising or tracking outside the app.\n\nContent\nSong information, covers, and audio are provided by third-party services. Availability of songs can change or stop at any time, and some songs may not play.\n\nNo warranty\nMagenta is provided as-is, without warranty of any kind. The developer is not responsible for lost data or for problems caused by using the app.\n\nFair use\nDo not register or log in with someone else's NPM. Accounts that impersonate another person or misuse the service may be removed.";
}
