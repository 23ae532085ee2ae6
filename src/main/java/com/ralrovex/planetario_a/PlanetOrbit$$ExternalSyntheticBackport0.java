/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.ralrovex.planetario_a;

public final class PlanetOrbit$$ExternalSyntheticBackport0
{

    public PlanetOrbit$$ExternalSyntheticBackport0()
    {
    }
}
