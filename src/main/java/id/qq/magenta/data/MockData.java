/*
 * Builds a fixed in-memory music catalogue once, during static initialisation, and exposes it
 * through getters on INSTANCE. Songs, mixes, artists, albums and chart entries each carry integer
 * seeds. The helpers in the sibling classes combine those seeds with the allSongs list to derive
 * repeatable tracklists. allSongs is assembled from the other lists, so every list it reads must
 * be assigned before it; the field initialisers run before the static block, which keeps that
 * order. Lyrics are keyed by song id, with a generic list as the fallback.
 */
package id.qq.magenta.data;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Static sample catalogue the screens read from. Every item carries a deterministic seed.
 */
@StabilityInferred(parameters = 0)
public final class MockData {
    /**
     * This is the same text as the artist field of radioSong below, but the two are separate
     * literals, so changing one leaves the other as it is.
     */
    public static final java.lang.String radioSubtitle = "Curated \u00b7 Relaxing beats";
    public static final java.lang.String userHandle = "@alex";
    public static final java.lang.String userName = "Alex";
    /**
     * The constructor does no work, so creating this before the lists are assigned leaves them
     * unaffected; the getters read the static fields directly.
     */
    public static final id.qq.magenta.data.MockData INSTANCE = new MockData();
    /**
     * Featured is also appended to allSongs, and the lyrics map has lines under its id.
     */
    private static final id.qq.magenta.data.Song featured = new Song("f1", "Coastal Calm", "Lume & Tide", "3:24", 1);
    /**
     * Each mix's seed feeds songsForMix, which picks five songs from allSongs by rotation.
     */
    private static final java.util.List<id.qq.magenta.data.Mix> madeForYou = CollectionsKt.listOf(new Mix[]{
            new Mix("m1", "Rainy Day Mix", 11, 14, "52 min"), new Mix("m2", "Focus Flow", 12, 12, "48 min"),
            new Mix("m3", "Evening Chill", 13, 16, "58 min")});
    /**
     * These songs are also the fallback list for songsForArtist and form part of allSongs.
     */
    private static final java.util.List<id.qq.magenta.data.Song> topTracks = CollectionsKt.listOf(new Song[]{
            new Song("t1", "Blue Hour", "Lume & Tide", "2:41", 21), new Song("t2", "Soft Echoes", "Nolan Ridge", "3:12", 22),
            new Song("t3", "Quiet Path", "Mira Lune", "2:58", 23), new Song("t4", "Amber Skies", "Harlow", "3:05", 24),
            new Song("t5", "Slow Tide", "Quiet Waves", "3:47", 25), new Song("t6", "Night Garden", "Luna", "2:52", 26),
            new Song("t7", "Paper Planes", "Nolan Ridge", "3:33", 27),
            new Song("t8", "Velvet Morning", "Mira Lune", "4:02", 28)});
    /**
     * Artists are matched by name against song and album artist text. Kai and Noah match nothing,
     * so both receive the fallback lists.
     */
    private static final java.util.List<id.qq.magenta.data.Artist> newArtists = CollectionsKt.listOf(new Artist[]{
            new Artist("a1", "Luna", 31), new Artist("a2", "Kai", 32), new Artist("a3", "Noah", 33)});
    /**
     * The second field here holds release type and year text rather than an artist name. n1 shares
     * the title Blue Hour with t1 but has its own id, so lyricsFor gives it the generic lines.
     */
    private static final java.util.List<id.qq.magenta.data.Song> newReleases = CollectionsKt.listOf(new Song[]{
            new Song("n1", "Blue Hour", "EP \u00b7 2024", "3:24", 41),
            new Song("n2", "Night Bloom", "Single \u00b7 2024", "2:58", 42),
            new Song("n3", "Quiet Steps", "Album \u00b7 2024", "4:11", 43)});
    private static final java.util.List<id.qq.magenta.data.ChartEntry> chartEntries;
    private static final java.lang.String radioStation;
    private static final id.qq.magenta.data.Song radioSong;
    private static final java.util.List<id.qq.magenta.data.Album> albums;
    private static final java.util.List<id.qq.magenta.data.Song> allSongs;
    private static final java.util.List<java.lang.String> trending;
    private static final java.util.List<java.lang.String> categories;
    private static final java.util.Map<java.lang.String, java.util.List<java.lang.String>> lyricsById;
    private static final java.util.List<java.lang.String> genericLyrics;
    public static final int $stable;
    
    static {
        // Some entries pass null as the second argument, and others pass positive or negative
        // numbers, so readers of these entries must handle all three cases.
        chartEntries = CollectionsKt.listOf(new ChartEntry[]{
                new ChartEntry(new Song("ch1", "Golden Coast", "Rivers", "3:24", 51), Integer.valueOf(2), 0),
                new ChartEntry(new Song("ch2", "Midnight Drive", "Harlow", "2:58", 52), Integer.valueOf(-1), 0),
                new ChartEntry(new Song("ch3", "Soft Light", "Luna", "4:11", 53), null, 0),
                new ChartEntry(new Song("ch4", "Amber Skies", "Harlow", "3:05", 54), Integer.valueOf(1), 0),
                new ChartEntry(new Song("ch5", "Slow Tide", "Quiet Waves", "3:47", 55), Integer.valueOf(-2), 0),
                new ChartEntry(new Song("ch6", "Night Garden", "Luna", "2:52", 56), null, 0),
                new ChartEntry(new Song("ch7", "Paper Planes", "Nolan Ridge", "3:33", 57), Integer.valueOf(3), 0),
                new ChartEntry(new Song("ch8", "Velvet Morning", "Mira Lune", "4:02", 58), Integer.valueOf(-1), 0)});
        radioStation = "Chill Radio";
        // It is appended last to allSongs, so it can appear in rotated tracklists, and its
        // duration text is Live instead of a time.
        radioSong = new Song("r1", "Chill Radio", "Curated \u00b7 Relaxing beats", "Live", 71);
        // Album seeds drive songsForAlbum, and albumsForArtist matches on the artist field.
        albums = CollectionsKt.listOf(new Album[]{new Album("al1", "Golden Hour", "Lume & Tide", 81, 10),
                new Album("al2", "Night Bloom", "Nolan Ridge", 82, 8),
                new Album("al3", "Quiet Steps", "Mira Lune", 83, 12)});
        // The order is newReleases, then topTracks, then featured, which gives 3 + 8 + 1 = 12
        // songs.
        List<Song> releaseAndTopSongs = CollectionsKt.plus((Iterable<Song>) newReleases,
                (Collection<Song>) CollectionsKt.plus((Iterable<Song>) topTracks,
                        (Collection<Song>) CollectionsKt.listOf(featured)));
        // Pulls the song out of each chart entry in chart order; the size argument only sets the
        // initial capacity.
        List<Song> chartSongs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chartEntries, 10));
        for (ChartEntry entry : chartEntries) {
            chartSongs.add(entry.getSong());
        }
        // The final order is 8 chart songs, then the 12 release, top and featured songs, then
        // radioSong, for 21 entries. Titles repeat under different ids, such as Amber Skies as t4
        // and ch4, so a song is identified by its id and not its title. rotated indexes into this
        // list by position, so reordering or adding songs changes every seeded tracklist.
        allSongs = CollectionsKt.plus(CollectionsKt.plus((Iterable<Song>) chartSongs,
                (Collection<Song>) releaseAndTopSongs), radioSong);
        trending = CollectionsKt.listOf(new String[]{"Lo-fi", "Indie Pop", "Chill Beats", "Acoustic"});
        categories = CollectionsKt.listOf(new String[]{"Pop", "Rock", "Hip-hop", "Jazz", "R&B", "Electronic", "Indie",
                "Classical", "K-Pop", "Lo-Fi", "Metal", "Folk"});
        // Only the ids listed here get dedicated lines, and lyricsFor uses genericLyrics for every
        // other song.
        @SuppressWarnings("unchecked")
        Pair<String, List<String>>[] pairs = new Pair[5];
        pairs[0] = new Pair<>("t1", CollectionsKt.listOf(new String[]{"Blue hour falling, soft and slow",
                "City lights are turning low", "We walk where the evening goes", "Nothing left that we need to know"}));
        pairs[1] = new Pair<>("t2", CollectionsKt.listOf(new String[]{"Soft echoes down an empty hall",
                "Every whisper, every call", "Fading gently through it all", "Soft echoes, hear them fall"}));
        pairs[2] = new Pair<>("t3", CollectionsKt.listOf(new String[]{"Quiet path beneath the trees",
                "Carried home upon the breeze", "Every step a memory", "Quiet path, come walk with me"}));
        pairs[3] = new Pair<>("f1", CollectionsKt.listOf(new String[]{"Coastal calm, the tide is near",
                "Salt and sunlight, crystal clear", "Waves keep time, the shore is here",
                "Coastal calm, the world is near"}));
        pairs[4] = new Pair<>("c1", CollectionsKt.listOf(new String[]{"Morning drift, the day begins",
                "Golden light on quiet skins", "Let the slow hours settle in", "Morning drift, we start again"}));
        lyricsById = MapsKt.mapOf(pairs);
        genericLyrics = CollectionsKt.listOf(new String[]{"La la la, the melody goes", "Where it ends, nobody knows",
                "Sing it soft, sing it low", "La la la, and on it goes"});
        $stable = 8;
    }
    
    private MockData() {
        super();
    }
    
    public final java.util.List<id.qq.magenta.data.Album> getAlbums() {
        return albums;
    }
    
    /**
     * Returns the same list object on every call; rotated, songsForArtist and songsForRelease all
     * read it.
     */
    public final java.util.List<id.qq.magenta.data.Song> getAllSongs() {
        return allSongs;
    }
    
    public final java.util.List<java.lang.String> getCategories() {
        return categories;
    }
    
    public final java.util.List<id.qq.magenta.data.ChartEntry> getChartEntries() {
        return chartEntries;
    }
    
    public final id.qq.magenta.data.Song getFeatured() {
        return featured;
    }
    
    /**
     * lyricsFor reads this as the fallback when a song id has no map entry.
     */
    public final java.util.List<java.lang.String> getGenericLyrics$main() {
        return genericLyrics;
    }
    
    public final java.util.Map<java.lang.String, java.util.List<java.lang.String>> getLyricsById$main() {
        return lyricsById;
    }
    
    public final java.util.List<id.qq.magenta.data.Mix> getMadeForYou() {
        return madeForYou;
    }
    
    public final java.util.List<id.qq.magenta.data.Artist> getNewArtists() {
        return newArtists;
    }
    
    public final java.util.List<id.qq.magenta.data.Song> getNewReleases() {
        return newReleases;
    }
    
    public final id.qq.magenta.data.Song getRadioSong() {
        return radioSong;
    }
    
    public final java.lang.String getRadioStation() {
        return radioStation;
    }
    
    public final java.util.List<id.qq.magenta.data.Song> getTopTracks() {
        return topTracks;
    }
    
    public final java.util.List<java.lang.String> getTrending() {
        return trending;
    }
}
