/*
 * Declares a realmGet$ and realmSet$ pair for each of seven parameter fields; every one is a
 * String, whatever it holds.
 */
package io.realm;

public interface ParametersRealmProxyInterface {
    public String realmGet$WebSite();
    public void realmSet$WebSite(String value);
    public String realmGet$UseActivity();
    public void realmSet$UseActivity(String value);
    public String realmGet$UseProjects();
    public void realmSet$UseProjects(String value);
    public String realmGet$CostCenterAvail();
    public void realmSet$CostCenterAvail(String value);
    public String realmGet$SecretCodeName();
    public void realmSet$SecretCodeName(String value);
    public String realmGet$SecretCodeBeginning();
    public void realmSet$SecretCodeBeginning(String value);
    /**
     * The length is a String too, so a caller that needs a number must parse it.
     */
    public String realmGet$SecretCodeLength();
    public void realmSet$SecretCodeLength(String value);
}
