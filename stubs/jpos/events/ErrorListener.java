// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here).
package jpos.events;

import java.util.EventListener;

public interface ErrorListener extends EventListener {

    void errorOccurred(ErrorEvent e);
}
