/* Stand-in for the Blu-ray player's platform class javax.tv.locator.MalformedLocatorException. */
package javax.tv.locator;

public class MalformedLocatorException extends Exception {
    public MalformedLocatorException(String reason) {
        super(reason);
    }
}
