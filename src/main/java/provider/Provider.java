package provider;

import og.y_2;

/**
 * Supplies a y_2 each time provide is called.
 */
public interface Provider {
    y_2 provide();
}
