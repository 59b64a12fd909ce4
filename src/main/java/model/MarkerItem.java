package model;

/**
 * A marker of a saved map, held in AppUtils' marker lists; its saved form is read back with Gson.
 */
public class MarkerItem {
}
