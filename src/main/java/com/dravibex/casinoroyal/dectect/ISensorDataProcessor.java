/*
 * Maps a two-dimensional float array, sensorData, to one boolean isEmulator answer.
 */
package com.dravibex.casinoroyal.dectect;

public interface ISensorDataProcessor {
    boolean isEmulator(float[][] sensorData);
}
