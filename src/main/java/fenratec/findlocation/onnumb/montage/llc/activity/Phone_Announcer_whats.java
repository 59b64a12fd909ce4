/*
 * Opens the announcer settings screen with `battery` false, so the title and every setting use the
 * WhatsApp keys.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

/**
 * WhatsApp announcer settings: the battery announcer's screen over the WhatsApp* and
 * AnnouncerOfWhats settings, which service.WhatsAppAnnouncerService reads for each notification.
 */
public class Phone_Announcer_whats extends Phone_Announcer_Battery {

    public Phone_Announcer_whats() {
        // This runs before onCreate, which reads the flag.
        battery = false;
    }
}
