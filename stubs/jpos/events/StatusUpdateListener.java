// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here).
package jpos.events;

import java.util.EventListener;

public interface StatusUpdateListener extends EventListener {

    void statusUpdateOccurred(StatusUpdateEvent e);
}
