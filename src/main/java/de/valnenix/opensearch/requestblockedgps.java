package de.valnenix.opensearch;

/**
 * The hosts refused the location, blockrightrequest/"geolocation".
 */
public class requestblockedgps extends requestblocked {
    {
        key = "geolocation";
    }
}
