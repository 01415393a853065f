/* Stand-in for the Blu-ray player's platform class javax.tv.xlet.XletStateChangeException. */
package javax.tv.xlet;

public class XletStateChangeException extends Exception {
    public XletStateChangeException() {
    }

    public XletStateChangeException(String s) {
        super(s);
    }
}
