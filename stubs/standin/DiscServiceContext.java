/* Stand-in for the Blu-ray player: its one service context, presenting title 1 with the disc player. */
package standin;

import javax.tv.service.Service;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;

public final class DiscServiceContext implements ServiceContext {
    private static final DiscServiceContext INSTANCE = new DiscServiceContext();

    private Service service;

    private DiscServiceContext() {
    }

    public static DiscServiceContext getInstance() {
        return INSTANCE;
    }

    /** The disc player playing the video, if one has been created. */
    public ServiceContentHandler[] getServiceContentHandlers() {
        DiscPlayer player = DiscPlayer.current();
        return player == null ? new ServiceContentHandler[0] : new ServiceContentHandler[] { player };
    }

    public synchronized Service getService() {
        if (service == null) {
            service = Disc.get().getTitle();
        }
        return service;
    }

    /** Only the disc's title can be presented. */
    public synchronized void select(Service s) {
        if (s != Disc.get().getTitle()) {
            throw new IllegalArgumentException("not a title of this disc: " + s);
        }
        service = s;
    }
}
