/* Stand-in for the Blu-ray player's platform interface javax.tv.xlet.Xlet: the launcher drives the lifecycle. */
package javax.tv.xlet;

public interface Xlet {
    void initXlet(XletContext ctx) throws XletStateChangeException;

    void startXlet() throws XletStateChangeException;

    void pauseXlet();

    void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
