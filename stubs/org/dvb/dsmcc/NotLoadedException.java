/* Stand-in for the Blu-ray player's platform class org.dvb.dsmcc.NotLoadedException. */
package org.dvb.dsmcc;

public class NotLoadedException extends DSMCCException {
    public NotLoadedException(String reason) {
        super(reason);
    }
}
