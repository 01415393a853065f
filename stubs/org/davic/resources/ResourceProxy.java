/* Stand-in for the Blu-ray player's platform interface org.davic.resources.ResourceProxy: a parameter type only. */
package org.davic.resources;

public interface ResourceProxy {
}
