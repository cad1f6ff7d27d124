/* Stand-in: the physics world's list of physics connectors, unnamed in the project's sources. */
package org.andengine.standin;

import java.util.ArrayList;

public class ConnectorManager extends ArrayList<org.andengine.d.a.a.b> {
    /** The connector of the shape, or null. */
    public org.andengine.d.a.a.b a(final Shape pShape) {
        for (final org.andengine.d.a.a.b connector : this) {
            if (connector.getShape() == pShape) {
                return connector;
            }
        }
        return null;
    }
}
