/* Stand-in for the Blu-ray player's platform interface org.davic.resources.ResourceClient; the stand-in never calls back. */
package org.davic.resources;

public interface ResourceClient {
    boolean requestRelease(ResourceProxy proxy, Object requestData);

    void release(ResourceProxy proxy);

    void notifyRelease(ResourceProxy proxy);
}
