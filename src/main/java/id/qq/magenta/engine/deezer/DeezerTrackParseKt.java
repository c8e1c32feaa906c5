/*
 * Converts Deezer API JSON objects into DeezerAlbum, DeezerArtist, DeezerPlaylist and DeezerTrack
 * values. Each parser reads fields with opt accessors, so missing keys become 0 or "", and returns
 * null if anything throws. Image URLs are chosen by walking a fixed list of size keys until one is
 * non-empty. The small image tries medium, small, big, then xl; the large image tries xl, big,
 * then medium and never falls back to small. The resulting objects carry the fields that
 * DeezerSnapshotToJsonKt stores.
 */
package id.qq.magenta.engine.deezer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeezerTrackParseKt {
    /**
     * The artist name comes from a nested "artist" object and is "" when that object is absent.
     * Track count comes from "nb_tracks" and position from "position".
     */
    public static final DeezerAlbum parseDeezerAlbum(JSONObject obj) {
        String cover;
        String coverBig;
        Intrinsics.checkNotNullParameter(obj, "obj");
        DeezerAlbum album = null;
        try {
            long id = obj.optLong("id");
            String title = obj.optString("title");
            Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
            JSONObject artistObject = obj.optJSONObject("artist");
            String artistName = (artistObject == null || (artistName = artistObject.optString("name")) == null) ? "" : artistName;
            // Prefer the medium cover, falling back through the other sizes.
            cover = obj.optString("cover_medium");
            // For example, with only "cover_big" present, cover skips medium and small and takes
            // the big URL, and coverBig also ends on that URL once xl is found empty.
            if (cover.length() == 0) {
                cover = obj.optString("cover_small");
            }
            if (cover.length() == 0) {
                cover = obj.optString("cover_big");
            }
            if (cover.length() == 0) {
                cover = obj.optString("cover_xl");
            }
            Intrinsics.checkNotNullExpressionValue(cover, "ifEmpty(...)");
            // The large-cover walk leaves out "cover_small", so if only a small cover exists,
            // coverBig stays "".
            coverBig = obj.optString("cover_xl");
            if (coverBig.length() == 0) {
                coverBig = obj.optString("cover_big");
            }
            if (coverBig.length() == 0) {
                coverBig = obj.optString("cover_medium");
            }
            Intrinsics.checkNotNullExpressionValue(coverBig, "ifEmpty(...)");
            album = new DeezerAlbum(id, title, artistName, cover, coverBig, obj.optInt("nb_tracks"), obj.optInt("position"));
            return album;
        } catch (Exception e) {
            return album;
        }
    }

    /**
     * Same URL selection as for albums but with "picture_*" keys; for example, only
     * "picture_small" set gives picture = that URL and pictureBig = "".
     */
    public static final DeezerArtist parseDeezerArtist(JSONObject obj) {
        String picture;
        String pictureBig;
        Intrinsics.checkNotNullParameter(obj, "obj");
        DeezerArtist artist = null;
        try {
            long id = obj.optLong("id");
            String name = obj.optString("name");
            Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
            picture = obj.optString("picture_medium");
            if (picture.length() == 0) {
                picture = obj.optString("picture_small");
            }
            if (picture.length() == 0) {
                picture = obj.optString("picture_big");
            }
            if (picture.length() == 0) {
                picture = obj.optString("picture_xl");
            }
            Intrinsics.checkNotNullExpressionValue(picture, "ifEmpty(...)");
            pictureBig = obj.optString("picture_xl");
            if (pictureBig.length() == 0) {
                pictureBig = obj.optString("picture_big");
            }
            if (pictureBig.length() == 0) {
                pictureBig = obj.optString("picture_medium");
            }
            Intrinsics.checkNotNullExpressionValue(pictureBig, "ifEmpty(...)");
            artist = new DeezerArtist(id, name, picture, pictureBig, obj.optInt("position"));
            return artist;
        } catch (Exception e) {
            return artist;
        }
    }

    /**
     * Owner name and owner id are chosen by different rules, traced below.
     */
    public static final DeezerPlaylist parseDeezerPlaylist(JSONObject obj) {
        String fallbackOwner;
        String pictureBig;
        long ownerId;
        Intrinsics.checkNotNullParameter(obj, "obj");
        DeezerPlaylist playlist = null;
        try {
            long id = obj.optLong("id");
            String title = obj.optString("title");
            Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
            JSONObject creator = obj.optJSONObject("creator");
            // optString returns "" rather than null for a missing name, so owner is null here only
            // when "creator" itself is absent.
            String owner = creator != null ? creator.optString("name") : null;
            fallbackOwner = "";
            if (owner == null) {
                owner = "";
            }
            // Fall back to the "user" object when the creator has no name.
            if (owner.length() == 0) {
                JSONObject user = obj.optJSONObject("user");
                String userName = user != null ? user.optString("name") : null;
                if (userName != null) {
                    fallbackOwner = userName;
                }
                owner = fallbackOwner;
            }
            // The id follows a different rule from the name. Any "creator" object wins even if it
            // has no id, which gives 0, and "user" is used only when there is no creator. For
            // example, creator {"name":""} plus user {"name":"A","id":5} gives owner "A" but
            // ownerId 0.
            JSONObject creatorForId = obj.optJSONObject("creator");
            if (creatorForId != null) {
                ownerId = creatorForId.optLong("id");
            } else {
                JSONObject userForId = obj.optJSONObject("user");
                ownerId = userForId != null ? userForId.optLong("id") : 0L;
            }
            // Track count and picture URLs use the same keys and fallback order as artist
            // pictures.
            int trackCount = obj.optInt("nb_tracks");
            String picture = obj.optString("picture_medium");
            if (picture.length() == 0) {
                picture = obj.optString("picture_small");
            }
            if (picture.length() == 0) {
                picture = obj.optString("picture_big");
            }
            if (picture.length() == 0) {
                picture = obj.optString("picture_xl");
            }
            Intrinsics.checkNotNullExpressionValue(picture, "ifEmpty(...)");
            pictureBig = obj.optString("picture_xl");
            if (pictureBig.length() == 0) {
                pictureBig = obj.optString("picture_big");
            }
            if (pictureBig.length() == 0) {
                pictureBig = obj.optString("picture_medium");
            }
            Intrinsics.checkNotNullExpressionValue(pictureBig, "ifEmpty(...)");
            playlist = new DeezerPlaylist(id, title, owner, ownerId, trackCount, picture, pictureBig);
            return playlist;
        } catch (Exception e) {
            return playlist;
        }
    }

    /**
     * The title falls back to "title_short" when "title" is empty. Artist and album names and ids
     * come from the nested "artist" and "album" objects, defaulting to "" and 0 when those objects
     * are absent.
     */
    public static final DeezerTrack parseDeezerTrack(JSONObject obj) {
        String coverMedium;
        String coverXl;
        String preview;
        Intrinsics.checkNotNullParameter(obj, "obj");
        DeezerTrack track = null;
        try {
            JSONObject artistObject = obj.optJSONObject("artist");
            JSONObject albumObject = obj.optJSONObject("album");
            long id = obj.optLong("id");
            String title = obj.optString("title");
            if (title.length() == 0) {
                title = obj.optString("title_short");
            }
            Intrinsics.checkNotNullExpressionValue(title, "ifEmpty(...)");
            String artistName = (artistObject == null || (artistName = artistObject.optString("name")) == null) ? "" : artistName;
            long artistId = artistObject != null ? artistObject.optLong("id") : 0L;
            String albumTitle = (albumObject == null || (albumTitle = albumObject.optString("title")) == null) ? "" : albumTitle;
            long albumId = albumObject != null ? albumObject.optLong("id") : 0L;
            int duration = obj.optInt("duration");
            long rank = obj.optLong("rank");
            String coverCandidate = null;
            // Cover URLs come from the nested "album" object, not from the track itself, so
            // without an album object both cover and coverBig are "".
            if (albumObject != null && (coverMedium = albumObject.optString("cover_medium")) != null) {
                coverCandidate = coverMedium;
                if (coverCandidate.length() == 0) {
                    coverCandidate = albumObject.optString("cover_small");
                }
                if (coverCandidate != null) {
                    if (coverCandidate.length() == 0) {
                        coverCandidate = albumObject.optString("cover_big");
                    }
                    if (coverCandidate != null) {
                        if (coverCandidate.length() == 0) {
                            coverCandidate = albumObject.optString("cover_xl");
                        }
                    }
                }
            }
            String cover = coverCandidate == null ? "" : coverCandidate;
            String coverBigCandidate;
            if (albumObject == null || (coverXl = albumObject.optString("cover_xl")) == null) {
                coverBigCandidate = null;
            } else {
                coverBigCandidate = coverXl;
                if (coverBigCandidate.length() == 0) {
                    coverBigCandidate = albumObject.optString("cover_big");
                }
                if (coverBigCandidate != null) {
                    if (coverBigCandidate.length() == 0) {
                        coverBigCandidate = albumObject.optString("cover_medium");
                    }
                }
            }
            String coverBig = coverBigCandidate == null ? "" : coverBigCandidate;
            // With no "preview" key, the track carries an empty preview string.
            preview = obj.optString("preview");
            Intrinsics.checkNotNullExpressionValue(preview, "optString(...)");
            track = new DeezerTrack(id, title, artistName, artistId, albumTitle, albumId, duration, rank, cover, coverBig, preview, obj.optInt("position"));
            return track;
        } catch (Exception e) {
            // track is still null here, so any parse failure returns null.
            return track;
        }
    }
}
