// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): the base of
// the events a JavaPOS device sends to its listeners.
package jpos.events;

import java.util.EventObject;

public abstract class JposEvent extends EventObject {

    protected JposEvent(Object source) {
        super(source);
    }
}
