/* Stand-in for the Blu-ray player's platform class org.bluray.ti.TitleType. */
package org.bluray.ti;

import javax.tv.service.ServiceType;

public class TitleType extends ServiceType {
    /** A BD-J title that plays video under an Xlet's control. */
    public static final TitleType BDJ_INTERACTIVE = new TitleType("BDJ_INTERACTIVE");

    protected TitleType(String name) {
        super(name);
    }
}
