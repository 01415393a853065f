/* Stand-in for the Blu-ray player's platform class org.bluray.net.BDLocator: a "bd://" locator of
   a title, playlist (with play item and mark), disc JAR or interactive sound.
   Form: bd://[disc-id.][title.]PLAYLIST:nnnnn[.ITEM:nnnnn][.MARK:nnnnn] | bd://[title.]JAR:nnnnn | bd://SOUND:hh
   (title decimal, the 5-digit numbers decimal, the sound id two hex digits; -1 = "not given"). */
package org.bluray.net;

import org.davic.net.InvalidLocatorException;

public class BDLocator extends org.davic.net.Locator {
    private String disc;
    private int title = -1;
    private int playList = -1;
    private int playItem = -1;
    private int mark = -1;
    private int jar = -1;
    private int sound = -1;

    public BDLocator(String url) throws InvalidLocatorException {
        if (url == null || !url.startsWith("bd://")) {
            throw new InvalidLocatorException("not a bd:// locator: " + url);
        }
        String rest = url.substring(5);
        String discId = null;
        int[] v = { -1, -1, -1, -1, -1, -1 }; // title, playlist, item, mark, jar, sound
        String[] parts = rest.isEmpty() ? new String[0] : rest.split("\\.", -1);
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int colon = part.indexOf(':');
            if (colon < 0 && i == 0 && part.length() == 32) {
                discId = part;
            } else if (colon < 0 && v[0] < 0) {
                v[0] = number(part, 10, url);
            } else {
                String key = colon < 0 ? part : part.substring(0, colon);
                String value = colon < 0 ? "" : part.substring(colon + 1);
                int slot = "PLAYLIST".equals(key) ? 1 : "ITEM".equals(key) ? 2 : "MARK".equals(key) ? 3
                        : "JAR".equals(key) ? 4 : "SOUND".equals(key) ? 5 : -1;
                if (slot < 0 || v[slot] >= 0) {
                    throw new InvalidLocatorException("bad part '" + part + "' in " + url);
                }
                v[slot] = number(value, slot == 5 ? 16 : 10, url);
            }
        }
        set(discId, v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    public BDLocator(String disc, int titleNum, int playList) throws InvalidLocatorException {
        set(disc, titleNum, playList, -1, -1, -1, -1);
    }

    public BDLocator(String disc, int titleNum, int jar, int soundID) throws InvalidLocatorException {
        set(disc, titleNum, -1, -1, -1, jar, soundID);
    }

    public BDLocator(String disc, int titleNum, int playList, int playItem, int mark, String[] componentTags)
            throws InvalidLocatorException {
        // Stream selection by component tags is not modelled by the stand-in player: the tags are ignored.
        set(disc, titleNum, playList, playItem, mark, -1, -1);
    }

    private static int number(String s, int radix, String url) throws InvalidLocatorException {
        try {
            if (s.isEmpty() || s.startsWith("-") || s.startsWith("+")) {
                throw new NumberFormatException();
            }
            return Integer.parseInt(s, radix);
        } catch (NumberFormatException e) {
            throw new InvalidLocatorException("bad number '" + s + "' in " + url);
        }
    }

    private static void check(String what, int value, int max) throws InvalidLocatorException {
        if (value < -1 || value > max) {
            throw new InvalidLocatorException("invalid " + what + " number " + value);
        }
    }

    private void set(String disc, int title, int playList, int playItem, int mark, int jar, int sound)
            throws InvalidLocatorException {
        if (disc != null && !disc.matches("[0-9A-Fa-f]{32}")) {
            throw new InvalidLocatorException("invalid disc id " + disc);
        }
        check("title", title, 999);
        check("playlist", playList, 99999);
        check("play item", playItem, 99999);
        check("mark", mark, 99999);
        check("JAR", jar, 99999);
        check("sound", sound, 255);
        if (playList < 0 && (playItem >= 0 || mark >= 0)) {
            throw new InvalidLocatorException("play item or mark without a playlist");
        }
        if ((jar >= 0 || sound >= 0) && playList >= 0 || jar >= 0 && sound >= 0) {
            throw new InvalidLocatorException("a locator names one of playlist, JAR or sound");
        }
        this.disc = disc;
        this.title = title;
        this.playList = playList;
        this.playItem = playItem;
        this.mark = mark;
        this.jar = jar;
        this.sound = sound;
    }

    public int getTitleNumber() {
        return title;
    }

    public int getPlayListId() {
        return playList;
    }

    public int getMarkId() {
        return mark;
    }

    /** Used by the stand-in player's ServiceDomain. */
    public int getJarId() {
        return jar;
    }

    /** Used by the stand-in player's sound player. */
    public int getSoundId() {
        return sound;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        if (disc != null) {
            b.append('.').append(disc);
        }
        if (title >= 0) {
            b.append('.').append(title);
        }
        if (playList >= 0) {
            b.append(String.format(".PLAYLIST:%05d", playList));
        }
        if (playItem >= 0) {
            b.append(String.format(".ITEM:%05d", playItem));
        }
        if (mark >= 0) {
            b.append(String.format(".MARK:%05d", mark));
        }
        if (jar >= 0) {
            b.append(String.format(".JAR:%05d", jar));
        }
        if (sound >= 0) {
            b.append(String.format(".SOUND:%02X", sound));
        }
        return "bd://" + (b.length() > 0 ? b.substring(1) : "");
    }
}
