/*
 * Plain constants plus one mutable static. selectedProductId is shared across the whole process
 * and is reset to the monthly id each time the process starts.
 */
package utils;

/**
 * Subscription product ids of the premium screens, the product the user has chosen there, and the
 * PremiumStore key that records whether a subscription was bought.
 */
public class PremiumConstants {

    public static final String monthlyProductId = "monthly_subscription";

    public static final String yearlyProductId = "yearly_subscription";

    /** The product the premium screens buy; the monthly and yearly buttons switch it. */
    public static String selectedProductId = monthlyProductId;

    public static final String premiumKey = "isPremium";
}
