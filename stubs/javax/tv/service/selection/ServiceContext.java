/* Stand-in for the Blu-ray player's platform interface javax.tv.service.selection.ServiceContext. */
package javax.tv.service.selection;

import javax.tv.service.Service;

public interface ServiceContext {
    ServiceContentHandler[] getServiceContentHandlers();

    Service getService();

    void select(Service service);
}
