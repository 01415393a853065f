/* Stand-in for the Blu-ray player's platform class org.dvb.dsmcc.ServiceDomain: mounts a disc JAR.
   A JAR locator (bd://JAR:nnnnn) mounts the directory ${bluray.vfs.root}/BDMV/JAR/nnnnn (root default "."). */
package org.dvb.dsmcc;

import java.io.File;
import java.io.InterruptedIOException;

import org.bluray.net.BDLocator;

public class ServiceDomain {
    private DSMCCObject mountPoint;

    public ServiceDomain() {
    }

    public synchronized boolean isAttached() {
        return mountPoint != null;
    }

    public synchronized void attach(org.davic.net.Locator locator) throws DSMCCException, InterruptedIOException {
        // The stub checks for an interrupt only once, before it starts, and never blocks while
        // attaching, unlike the player's attach, which can wait for the JAR to load and be
        // interrupted during that wait.
        if (Thread.interrupted()) {
            throw new InterruptedIOException("attach interrupted");
        }
        if (!(locator instanceof BDLocator) || ((BDLocator) locator).getJarId() < 0) {
            throw new DSMCCException("not a disc JAR locator: " + locator);
        }
        String jar = String.format("%05d", ((BDLocator) locator).getJarId());
        File dir = new File(System.getProperty("bluray.vfs.root", "."), "BDMV" + File.separator + "JAR"
                + File.separator + jar);
        if (!dir.isDirectory()) {
            throw new DSMCCException("JAR " + jar + " is not on the disc (" + dir + ")");
        }
        mountPoint = new DSMCCObject(dir.getAbsolutePath());
    }

    public synchronized void detach() throws NotLoadedException {
        if (mountPoint == null) {
            throw new NotLoadedException("service domain is not attached");
        }
        mountPoint = null;
    }

    public synchronized DSMCCObject getMountPoint() {
        return mountPoint;
    }
}
