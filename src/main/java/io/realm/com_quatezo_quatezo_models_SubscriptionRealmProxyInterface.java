/*
 * Declares the Realm accessor pairs for the Subscription model. The dates and isTrial are Strings,
 * so isTrial is tested as text rather than as a Boolean, and dates compare as text unless parsed.
 */
package io.realm;

public interface com_quatezo_quatezo_models_SubscriptionRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$source();
    void realmSet$source(String value);
    String realmGet$plan();
    void realmSet$plan(String value);
    String realmGet$planFrequency();
    void realmSet$planFrequency(String value);
    String realmGet$originalPurchaseDate();
    void realmSet$originalPurchaseDate(String value);
    String realmGet$expiryDate();
    void realmSet$expiryDate(String value);
    String realmGet$isTrial();
    void realmSet$isTrial(String value);
    String realmGet$productId();
    void realmSet$productId(String value);
}
