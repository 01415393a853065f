/* Stand-in for the Blu-ray player's platform class org.davic.net.Locator: the DAVIC form of a content locator. */
package org.davic.net;

public class Locator implements javax.tv.locator.Locator {
    protected Locator() {
    }
}
