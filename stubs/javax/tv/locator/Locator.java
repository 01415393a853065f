/* Stand-in for the Blu-ray player's platform interface javax.tv.locator.Locator: a reference to content. */
package javax.tv.locator;

public interface Locator {
}
