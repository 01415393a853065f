/* Stand-in for the Blu-ray player: title 1 of the disc, which holds every playlist. */
package standin;

import javax.tv.service.ServiceType;

import org.bluray.ti.PlayList;
import org.bluray.ti.Title;
import org.bluray.ti.TitleType;

public final class DiscTitle implements Title {
    private final String name;
    private final PlayList[] playLists;

    DiscTitle(String name, PlayList[] playLists) {
        this.name = name;
        this.playLists = playLists.clone();
    }

    public String getName() {
        return name;
    }

    public ServiceType getServiceType() {
        return TitleType.BDJ_INTERACTIVE;
    }

    /** Indexed by playlist number. */
    public PlayList[] getPlayLists() {
        return playLists.clone();
    }
}
