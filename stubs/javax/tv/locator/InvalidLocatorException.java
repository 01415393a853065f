/* Stand-in for the Blu-ray player's platform class javax.tv.locator.InvalidLocatorException. */
package javax.tv.locator;

public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(Locator locator, String reason) {
        super(reason + ": " + locator);
    }
}
