/* Stand-in for the Blu-ray player's platform class org.dvb.dsmcc.DSMCCObject: a file of a mounted domain. */
package org.dvb.dsmcc;

import java.io.File;

public class DSMCCObject extends File {
    public DSMCCObject(String path) {
        super(path);
    }
}
