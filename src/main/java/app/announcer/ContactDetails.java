/*
 * Holds one contact's name, phone, email, address and notes, which the constructor takes in that
 * order. The fields are package-visible, so code in this package can change them after
 * construction.
 */
package app.announcer;

public class ContactDetails {

    String name;
    String phone;
    String email;
    String address;
    String notes;

    public ContactDetails(String name, String phone, String email, String address, String notes) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.notes = notes;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getNotes() {
        return notes;
    }

}
