/*
 * Holds the location of the announcement messages list as one shared constant.
 */
package id.qq.magenta.engine.announcement;

public final class AnnouncementMessagesUrlKt {
    public static final String ANNOUNCEMENT_MESSAGES_URL = AnnouncementFetchMessagesTextKt.getANNOUNCEMENT_MESSAGES_URL();
}
