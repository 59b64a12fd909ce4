/*
 * Value object built from one parsed csv row; its fields are package visible and are never changed
 * after construction.
 */
package data;

/**
 * One row of the country code list (assets/countries.csv): name, dialling code without "+",
 * capital, currency, time zone and ISO code.
 */
public class CountryInfo {

    String name, code, capital, currency, timezone, iso;

    /**
     * Takes row entries 0 to 5 in this fixed order; a row with fewer than six entries throws
     * ArrayIndexOutOfBoundsException.
     */
    public CountryInfo(String[] row) {
        name = row[0];
        code = row[1];
        capital = row[2];
        currency = row[3];
        timezone = row[4];
        iso = row[5];
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCapital() {
        return capital;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getIso() {
        return iso;
    }

}
