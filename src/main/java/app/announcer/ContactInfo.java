/*
 * Holds one contact's id, name, address, phone and email. The no-argument constructor leaves all
 * five null. The five-argument constructor takes them as id, name, address, phone, email, an order
 * that differs from the getters.
 */
package app.announcer;

public class ContactInfo {

    private String id;
    private String name;
    private String address;
    private String phone;
    private String email;

    public ContactInfo(){

    }

    public String getId(){
        return id;
    }

    public String getPhone(){
        return phone;
    }

    public String getAddress(){
        return address;
    }

    public String getEmail(){
        return email;
    }

    public String getName(){
        return name;
    }

    public ContactInfo(String pid, String pname, String padress,
                       String pphone, String pemail){

        id = pid;
        name = pname;
        address=padress;
        phone = pphone;
        email = pemail;
    }
}
