/* Stand-in for the Blu-ray player's platform class javax.tv.service.selection.ServiceContextFactory:
   every Xlet gets the player's one service context. */
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

import standin.DiscServiceContext;

public class ServiceContextFactory {
    private static final ServiceContextFactory INSTANCE = new ServiceContextFactory();

    private ServiceContextFactory() {
    }

    public static ServiceContextFactory getInstance() {
        return INSTANCE;
    }

    public ServiceContext getServiceContext(XletContext ctx) throws ServiceContextException {
        if (ctx == null) {
            throw new ServiceContextException("no Xlet context");
        }
        return DiscServiceContext.getInstance();
    }
}
