/*
 * Receives the field a detector has just locked onto or released.
 */
package com.quatezo.quatezo.utilities;

import com.quatezo.quatezo.models.Field;

public interface HYFieldDetectorCallback {

    void fieldHasBeenLocked(Field field);

    void fieldHasBeenUnlocked(Field field);

}
