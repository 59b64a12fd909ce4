/*
 * Plain holder filled from the mobilecode table, with the code in title and its description in
 * detail.
 */
package app.announcer;

/**
 * One mobile code row: the code itself (title) and what it does (detail).
 */
public class Device {

    String title;
    String detail;

    public Device(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

}
