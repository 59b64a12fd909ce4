package app.announcer;

/**
 * stdCode is a public field with a setter but no getter. city is package-visible and read through
 * getCity.
 */
public class StateHolder {

    public int stdCode;
    String city;

    public String getCity() {
        return city;
    }

    public void setStdCode(int stdCode) {
        this.stdCode = stdCode;
    }

    public void setCity(String value) {
        city = value;
    }

}
