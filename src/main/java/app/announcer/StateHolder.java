package app.announcer;

/**
 * level is a public field with a setter but no getter. label is package-visible and read through
 * getLabel.
 */
public class StateHolder {

    public int level;
    String label;

    public String getLabel() {
        return label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLabel(String value) {
        label = value;
    }

}
