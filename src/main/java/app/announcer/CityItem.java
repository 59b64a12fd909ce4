/*
 * Immutable value pair: both strings are set once in the constructor and are only read back
 * through the getters.
 */
package app.announcer;

/**
 * One row of a city search: the city name as the weather server knows it, and where it lies.
 */
public class CityItem {

    private final String title;
    private final String subtitle;

    public CityItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
