/* Stand-in for the Blu-ray player's platform class org.dvb.dsmcc.DSMCCException. */
package org.dvb.dsmcc;

public class DSMCCException extends Exception {
    public DSMCCException(String reason) {
        super(reason);
    }
}
