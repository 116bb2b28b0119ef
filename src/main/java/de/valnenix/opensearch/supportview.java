package de.valnenix.opensearch;

/**
 * The help page, shown like the privacy statement.
 */
public class supportview extends privatpolice {

    @Override
    String page() {
        return "file:///android_asset/help.html";
    }
}
