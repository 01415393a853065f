/* Stand-in for the Blu-ray player's platform interface javax.tv.xlet.XletContext: only passed around. */
package javax.tv.xlet;

public interface XletContext {
}
