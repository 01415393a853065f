/* Stand-in for the Blu-ray player's platform class javax.tv.locator.LocatorFactory: turns bd:// URLs into locators. */
package javax.tv.locator;

import org.bluray.net.BDLocator;

public class LocatorFactory {
    private static final LocatorFactory INSTANCE = new LocatorFactory();

    private LocatorFactory() {
    }

    public static LocatorFactory getInstance() {
        return INSTANCE;
    }

    /** The stand-in player knows only disc locators ("bd://..."). */
    public Locator createLocator(String url) throws MalformedLocatorException {
        try {
            return new BDLocator(url);
        } catch (org.davic.net.InvalidLocatorException e) {
            throw new MalformedLocatorException(e.getMessage());
        }
    }
}
