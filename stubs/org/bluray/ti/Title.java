/* Stand-in for the Blu-ray player's platform interface org.bluray.ti.Title. */
package org.bluray.ti;

import javax.tv.service.Service;

public interface Title extends Service {
    PlayList[] getPlayLists();
}
