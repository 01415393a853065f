/* Stand-in for the Blu-ray player's platform class javax.tv.service.SIManager: looks titles up on the disc. */
package javax.tv.service;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;

import org.bluray.net.BDLocator;

import standin.Disc;

public class SIManager {
    private SIManager() {
    }

    public static SIManager createInstance() {
        return new SIManager();
    }

    /** The stand-in disc has one title, title 1, which holds every playlist. */
    public Service getService(Locator locator) throws InvalidLocatorException {
        if (locator instanceof BDLocator && ((BDLocator) locator).getTitleNumber() == Disc.TITLE_NUMBER) {
            return Disc.get().getTitle();
        }
        throw new InvalidLocatorException(locator, "no such title on the disc");
    }
}
