/* Stand-in for the Blu-ray player's platform class org.davic.net.InvalidLocatorException
   (unrelated to javax.tv.locator.InvalidLocatorException). */
package org.davic.net;

public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(String reason) {
        super(reason);
    }
}
