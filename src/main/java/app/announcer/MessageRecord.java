/*
 * Mutable message record whose string fields all start empty and whose volume starts at zero.
 */
package app.announcer;

public class MessageRecord {

    public int volume=0;
    public String name = "";
    public String phone = "";
    public String message = "";
    public String time = "";
    public String date = "";
    public String id = "";
    public String text = "";
    public String status = "";

}
